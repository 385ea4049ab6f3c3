/*
 * Fills one sphere through VoxelFill, with the diameter taken from size; no later shift is
 * applied.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/** Solid sphere. Use hollow=true for a shell. */
public final class SphereShape implements Shape {

    @Override public String name() { return "sphere"; }

    @Override public String category() { return "I. Simple Solids"; }

    @Override public String description() { return "Solid sphere. Use hollow=true for a shell."; }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList("size=20   - diameter in blocks");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // Dividing by 2.0 keeps the half block of odd sizes: 20 gives r = 10.0, 7 gives 3.5, and
        // anything below 1 gives 0.5.
        double r = Math.max(1, p.getInt("size", 20)) / 2.0;
        VoxelFill.sphere(grid, 0, r, 0, r);
    }
}
