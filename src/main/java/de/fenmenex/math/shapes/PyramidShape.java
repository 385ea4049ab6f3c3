/*
 * Stacks square layers centred on x=z=0 from y=0 up to height-1, each with a half-width that
 * shrinks linearly from size/2 toward zero.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Square-base pyramid. Apex sits directly above the center of the base, height
 * defaults to {@code size * 0.63}. Base sits on y=0.
 */
public final class PyramidShape implements Shape {
    @Override public String name() { return "pyramid"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Square-base pyramid with pointed apex."; }
    @Override public String defaultMaterial() { return "Rock_Sandstone"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=40   - base edge length",
                "height=0  - if 0, use size/2 (egyptian-style ratio)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(3, params.getInt("size", 40));
        int height = params.getInt("height", 0);
        // A non-positive height falls back to size*0.63 rounded; size 40 gives 25 layers.
        if (height <= 0) height = (int) Math.round(size * 0.63);
        // Integer division: sizes 40 and 41 both give half-width 20, so the bottom layer is 41
        // blocks wide.
        int base = size / 2;
        for (int y = 0; y < height; y++) {
            double t = y / (double) height;
            // With base 20 and height 25, layer 24 gets round(20*0.04) = round(0.8) = 1, so the
            // top layer is 3×3.
            int r = (int) Math.round(base * (1.0 - t));
            for (int x = -r; x <= r; x++) {
                for (int z = -r; z <= r; z++) {
                    grid.add(x, y, z);
                }
            }
        }
    }
}
