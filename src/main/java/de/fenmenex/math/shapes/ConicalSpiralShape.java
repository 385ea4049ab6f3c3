/*
 * Traces a logarithmic spiral that climbs by a fixed amount per turn and stamps a small voxel ball
 * at each sample. generate picks a start radius so the curve ends at the requested outer radius,
 * then walks the angle in fixed steps and calls addSphere at each point.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class ConicalSpiralShape implements Shape {
    @Override public String name() { return "conicalspiral"; }
    @Override public String category() { return "VI. Spirals & Knots"; }
    @Override public String description() { return "Conical (snail shell) spiral: logarithmic spiral rising upward."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=30      - final horizontal radius (top of spiral)",
            "windings=4   - number of turns",
            "growth=0.15  - spiral growth rate",
            "tube=2.0     - tube radius",
            "pitch=6      - vertical rise per turn");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double finalR   = Math.max(5, params.getInt("size", 30)) / 2.0;
        double windings = Math.max(0.5, params.getDouble("windings", 4.0));
        double growth   = params.getDouble("growth", 0.15);
        double tube     = Math.max(0.5, params.getDouble("tube", 2.0));
        double pitch    = Math.max(2, params.getDouble("pitch", 6.0));

        double theta0 = windings * 2 * Math.PI;
        // startR is chosen so that startR * exp(growth * theta0) equals finalR. For size 30, 4
        // windings and growth 0.15, theta0 is 8π ≈ 25.13 and exp(3.77) ≈ 43.4, so startR ≈ 0.35
        // and the spiral ends at radius 15. Growth 0 keeps the radius constant.
        double startR = finalR / Math.exp(growth * theta0);
        double step = 0.01;

        for (double theta = 0; theta <= theta0; theta += step) {
            double r = startR * Math.exp(growth * theta);
            double x = r * Math.cos(theta);
            double z = r * Math.sin(theta);
            // Height rises by pitch on each full turn, so the defaults end at 4 × 6 = 24 blocks.
            double y = theta * pitch / (2 * Math.PI);

            addSphere(grid, x, y, z, tube);
        }
    }

    /**
     * Rounds the center to the nearest block and adds every integer offset within r of it. For r =
     * 2 the extent is 2, which gives 33 cells.
     */
    private static void addSphere(BlockGrid grid, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        int extent = (int) Math.ceil(r);
        for (int dx = -extent; dx <= extent; dx++)
            for (int dy = -extent; dy <= extent; dy++)
                for (int dz = -extent; dz <= extent; dz++)
                    if (dx*dx + dy*dy + dz*dz <= r2)
                        grid.add((int) Math.round(cx) + dx, (int) Math.round(cy) + dy, (int) Math.round(cz) + dz);
    }
}
