/*
 * Fills a ramp whose columns rise linearly with z, from a single block at the front row to h + 1
 * blocks at the back, with the footprint centred on the origin in x and z.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class WedgeShape implements Shape {

    @Override public String name() { return "wedge"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() {
        return "Triangular wedge / ramp: rectangular base rising linearly in Z.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList(
        "size=30   - base width (X)",
        "length=30 - base depth (Z) - height rises along +Z",
        "height=20 - maximum height at the high end"); }

    @Override public void generate(Params p, BlockGrid grid) {
        int w = Math.max(2, p.getInt("size", 30));
        int len = Math.max(2, p.getInt("length", 30));
        int h = Math.max(1, p.getInt("height", 20));
        int ox = w / 2;
        for (int x = -ox; x < w - ox; x++)
            for (int z = 0; z < len; z++) {
                // z is scaled to [0, 1] by len - 1, so the last row reaches exactly h; with len 30
                // and h 20, z = 15 gives round(15/29·20) = round(10.34) = 10.
                int top = (int) Math.round((z / (double) Math.max(1, len - 1)) * h);
                // Columns start at y = 0 and include top, so the z = 0 row is one block high;
                // subtracting len/2 centres the ramp in z.
                for (int y = 0; y <= top; y++) grid.add(x, y, z - len / 2);
            }
    }
}
