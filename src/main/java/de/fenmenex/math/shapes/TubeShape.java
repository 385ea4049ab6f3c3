/*
 * Stacks identical rings of blocks from y = 0 up to height - 1. Each ring is a disc of radius
 * size/2 around the y axis with the inner disc removed, so the wall is the band between the two
 * radii.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class TubeShape implements Shape {

    @Override public String name() { return "tube"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Hollow vertical cylinder with configurable wall thickness."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList(
        "size=20          - outer diameter",
        "height=30        - height",
        "wallThickness=2  - wall thickness in blocks"); }

    @Override public void generate(Params p, BlockGrid grid) {
        int size = Math.max(2, p.getInt("size", 20));
        int height = Math.max(2, p.getInt("height", 30));
        double wall = Math.max(1.0, p.getDouble("wallthickness", 2.0));
        // The wall is at least 1, and innerR is floored at 0, so a wall wider than the radius
        // gives a solid cylinder instead of a negative inner radius.
        double r = size * 0.5;
        double innerR = Math.max(0, r - wall);
        double r2 = r * r;
        double i2 = innerR * innerR;
        // Using ceil covers odd sizes: size 5 gives r = 2.5 and a scan from -3 to 3.
        int m = (int) Math.ceil(r);
        for (int h = 0; h < height; h++)
            for (int x = -m; x <= m; x++)
                for (int z = -m; z <= m; z++) {
                    // With size 20 and wall 2 (r = 10, innerR = 8), cell (9, 0) has d2 = 81 and is
                    // kept, while (8, 0) has d2 = 64 and falls in the hollow.
                    double d2 = x * x + z * z;
                    // Strict lower bound keeps cells exactly on the inner radius out of the wall,
                    // so the hollow is open; with no hollow the axis cell is kept too.
                    if (d2 <= r2 && (d2 > i2 || innerR == 0)) grid.add(x, h, z);
                }
    }
}
