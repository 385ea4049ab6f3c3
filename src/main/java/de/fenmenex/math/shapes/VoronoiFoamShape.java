/*
 * Carves a foam of thin walls out of a ball. Seeded random sites are scattered in a cube, and a
 * cell is kept when its distances to the nearest and second-nearest site differ by at most the
 * wall thickness, so it lies near a boundary between two Voronoi regions. Only cells inside the
 * inscribed ball are tested, and kept cells are shifted so x and z centre on the origin while y
 * starts at 0.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

public final class VoronoiFoamShape implements Shape {

    @Override public String name() { return "voronoi"; }
    @Override public String category() { return "X. Organic & Other"; }
    @Override public String description() {
        return "3D Voronoi foam: random sites, cell walls visible (bone-like).";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList(
        "size=30          - cube edge (also trimmed to sphere)",
        "sites=18         - number of random sites",
        "seed=11          - RNG seed",
        "wallThickness=0.9 - (d2 - d1) threshold for wall"); }

    @Override public void generate(Params p, BlockGrid grid) {
        int size = Math.max(8, p.getInt("size", 30));
        int sitesN = Math.max(4, p.getInt("sites", 18));
        long seed = p.getInt("seed", 11);
        double thick = Math.max(0.2, p.getDouble("wallthickness", 0.9));
        // java.util.Random with a fixed seed yields the same sequence on every run, so equal
        // parameters reproduce the same foam.
        Random rnd = new Random(seed);
        double[][] sites = new double[sitesN][3];
        for (int i = 0; i < sitesN; i++) {
            // Each site coordinate lies in [2, size - 2), keeping sites 2 units in from every cube
            // face.
            sites[i][0] = 2.0 + rnd.nextDouble() * (size - 4);
            sites[i][1] = 2.0 + rnd.nextDouble() * (size - 4);
            sites[i][2] = 2.0 + rnd.nextDouble() * (size - 4);
        }
        double cx = size / 2.0, cy = size / 2.0, cz = size / 2.0;
        // A radius of cx - 0.5 keeps the ball inside the cube; at size 30, r2 = 14.5² = 210.25, so
        // cell (15, 0, 15) with off = 225 is skipped.
        double r2 = (cx - 0.5) * (cx - 0.5);
        for (int x = 0; x < size; x++)
            for (int y = 0; y < size; y++)
                for (int z = 0; z < size; z++) {
                    double off = (x - cx) * (x - cx) + (y - cy) * (y - cy) + (z - cz) * (z - cz);
                    if (off > r2) continue;
                    // d1 and d2 track the nearest and second-nearest distances; with at least four
                    // sites d2 always ends finite, and a distance equal to d1 becomes d2, so a tie
                    // makes the cell part of a wall.
                    double d1 = Double.MAX_VALUE, d2 = Double.MAX_VALUE;
                    for (int i = 0; i < sitesN; i++) {
                        double dx = x - sites[i][0];
                        double dy = y - sites[i][1];
                        double dz = z - sites[i][2];
                        double d = Math.sqrt(dx * dx + dy * dy + dz * dz);
                        if (d < d1) { d2 = d1; d1 = d; }
                        else if (d < d2) d2 = d;
                    }
                    if (d2 - d1 <= thick) grid.add(x - size / 2, y, z - size / 2);
                }
    }
}
