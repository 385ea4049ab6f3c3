/*
 * Scatters small solid balls over a sphere surface along a golden-angle spiral. generate walks the
 * seed index from top to bottom and turns each index into a height band and a rotation angle.
 * addSphere then stamps a ball of voxels at each rounded centre.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class FibonacciSphereShape implements Shape {
    @Override public String name() { return "fibonaccisphere"; }
    @Override public String category() { return "X. Organic & Other"; }
    @Override public String description() { return "Points arranged on a sphere via Fibonacci spiral (seedheads, sunflower)."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Yellow"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=30      - sphere diameter", "points=200   - number of seed points", "seedRadius=1.5 - radius of each seed sphere"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double r = Math.max(5, params.getInt("size", 30)) * 0.5;
        // At least 20 seeds, which also keeps points - 1 nonzero in the height formula below.
        int points = Math.max(20, params.getInt("points", 200));
        double seedR = Math.max(0.5, params.getDouble("seedradius", 1.5));
        // The golden angle in radians, about 2.39996; each seed rotates by this much from the
        // previous one.
        double golden = Math.PI * (3 - Math.sqrt(5));
        for (int i = 0; i < points; i++) {
            // Unit height runs from 1 for the first seed to -1 for the last; rad is the ring
            // radius at that height and is 0 at both poles.
            double y = 1 - (i / (double) (points - 1)) * 2;
            double rad = Math.sqrt(1 - y * y);
            double theta = golden * i;
            // The centre is raised by r so the sphere rests on y = 0; with size 30, seed 0 sits at
            // (0, 30, 0).
            addSphere(grid, Math.cos(theta) * rad * r, y * r + r, Math.sin(theta) * rad * r, seedR);
        }
    }

    /**
     * Fills the integer offsets within r of the rounded centre; r = 1.5 gives a = 2 and keeps the
     * 19 offsets whose squared length is at most 2.
     */
    private static void addSphere(BlockGrid grid, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        int a = (int) Math.ceil(r);
        for (int i = -a; i <= a; i++) {
            for (int j = -a; j <= a; j++) {
                for (int k = -a; k <= a; k++) {
                    if (i * i + j * j + k * k <= r2) {
                        grid.add((int) Math.round(cx) + i, (int) Math.round(cy) + j, (int) Math.round(cz) + k);
                    }
                }
            }
        }
    }
}
