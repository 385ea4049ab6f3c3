/*
 * Builds a cube of 3^level cells and keeps each cell that isMenger accepts, with x and z centred
 * on zero and y starting at 0. isMenger reads the cell's base-3 digits from least to most
 * significant. It rejects the cell if, at any digit, at least two axes sit on the middle digit 1.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Menger sponge: classic cube-based fractal. Built by recursively removing
 * the center third along each axis. Final voxel grid is {@code 3^level}
 * blocks wide.
 */
public final class MengerSpongeShape implements Shape {
    @Override public String name() { return "menger"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() { return "Menger sponge: classic cube-based fractal."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("level=3 - iteration depth (result edge = 3^level blocks)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Level is clamped to 1..5, so the edge n runs from 3 to 243 blocks.
        int level = Math.max(1, Math.min(5, params.getInt("level", 3)));
        int n = (int) Math.pow(3.0, level);
        for (int x = 0; x < n; x++) {
            for (int y = 0; y < n; y++) {
                for (int z = 0; z < n; z++) {
                    if (isMenger(x, y, z, level)) {
                        grid.add(x - n / 2, y, z - n / 2);
                    }
                }
            }
        }
    }

    /** Returns true if (x,y,z) survives the recursive cross-removal. */
    private static boolean isMenger(int x, int y, int z, int levels) {
        for (int i = 0; i < levels; i++) {
            // Example: (4,4,0) has lowest digits (1,1,0), so x and y are both 1 and the cell is
            // removed.
            int xm = x % 3, ym = y % 3, zm = z % 3;
            if ((xm == 1 && ym == 1) || (ym == 1 && zm == 1) || (xm == 1 && zm == 1)) {
                return false;
            }
            // Drops the lowest base-3 digit so the next pass checks the next coarser level.
            x /= 3; y /= 3; z /= 3;
        }
        return true;
    }
}
