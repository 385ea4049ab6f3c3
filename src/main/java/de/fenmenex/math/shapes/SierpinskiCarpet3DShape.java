/*
 * Builds a vertical slab of a Sierpinski carpet: each cell of a 3^level square is kept unless
 * isCarpet finds a hole, then extruded depth blocks along Z, with x shifted so the square is
 * centred.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** 2D Sierpinski carpet extruded to a 3D slab (depth blocks). */
public final class SierpinskiCarpet3DShape implements Shape {
    @Override public String name() { return "sierpinskicarpet"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() { return "Sierpinski carpet extruded into 3D: vertical slab with self-similar holes."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "level=3 - iteration depth (edge = 3^level)",
            "depth=5 - extrude depth (Z direction)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int level = Math.max(1, Math.min(4, params.getInt("level", 3)));
        int depth = Math.max(1, params.getInt("depth", 5));
        int size  = (int) Math.pow(3, level);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                if (isCarpet(x, y, level)) {
                    // Runs from -depth/2 to depth-depth/2-1, exactly depth layers; depth 5 gives z
                    // = -2..2.
                    for (int z = -depth/2; z < depth - depth/2; z++) {
                        grid.add(x - size/2, y, z);
                    }
                }
            }
        }
    }

    private static boolean isCarpet(int x, int y, int level) {
        for (int i = 0; i < level; i++) {
            // A cell is a hole if, at any base-3 digit position, both coordinates have digit 1;
            // x=4, y=1 fails at the first digit, and x=y=3 fails at the second.
            if (x % 3 == 1 && y % 3 == 1) return false;
            x /= 3;
            y /= 3;
        }
        return true;
    }
}
