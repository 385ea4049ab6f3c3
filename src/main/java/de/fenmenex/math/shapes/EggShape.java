/*
 * Stacks one horizontal disk per layer from y = 0 upward. Each disk's radius follows half a sine
 * wave, scaled by a factor that falls linearly from 1 at the bottom to taper at the top.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class EggShape implements Shape {
    @Override public String name() { return "egg"; }
    @Override public String category() { return "X. Organic & Other"; }
    @Override public String description() { return "3D egg shape: asymmetric tapered ellipsoid."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=20    - width (horizontal diameter)",
            "height=28  - vertical length",
            "taper=0.6  - top-to-bottom width ratio (<1 = narrower top)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(4, params.getInt("size", 20));
        int height = Math.max(6, params.getInt("height", 28));
        double taper = Math.max(0.1, params.getDouble("taper", 0.6));

        double a = size * 0.5;  // horizontal semi-axis
        double c = height;       // total vertical length

        // Layers run up to height − 1, so t stays below 1 and the top layer keeps a small nonzero
        // radius.
        for (int y = 0; y < c; y++) {
            double t = y / c; // 0=bottom, 1=top
            // Linear taper: full width at bottom, scaled by taper at top
            double taperAtY = 1.0 - (1.0 - taper) * t;
            // Circular cross-section at this height
            double rx = a * Math.sin(Math.PI * t) * taperAtY;
            double rx2 = rx * rx;
            int R = (int) Math.ceil(rx);
            for (int x = -R; x <= R; x++)
                for (int z = -R; z <= R; z++)
                    if (x * x + z * z <= rx2)
                        grid.add(x, y, z);
        }
    }
}
