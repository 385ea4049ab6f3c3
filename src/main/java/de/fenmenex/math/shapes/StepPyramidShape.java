/*
 * Stacks square slabs centred on the y axis, starting at y = 0. Each step is stepH layers tall and
 * is narrower than the one below by inset on every side.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Ziggurat / stepped pyramid (Mesoamerican style). */
public final class StepPyramidShape implements Shape {

    @Override public String name() { return "steppyramid"; }

    @Override public String category() { return "I. Simple Solids"; }

    @Override public String description() { return "Ziggurat / stepped pyramid (Mesoamerican style)."; }

    @Override public String defaultMaterial() { return "Rock_Sandstone"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=32      - base edge length",
            "steps=6      - number of steps",
            "stepHeight=3 - height of each step");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        int size = Math.max(4, p.getInt("size", 32));
        int steps = Math.max(1, p.getInt("steps", 6));
        int stepH = Math.max(1, p.getInt("stepheight", 3));

        // The defaults give inset = 32 / 12 = 2 and half = 16, so the steps span 33, 29, 25, 21,
        // 17 and 13 blocks over 18 layers.
        int inset = Math.max(1, size / (steps * 2));
        int half = size / 2;

        int y = 0;
        for (int s = 0; s < steps; s++) {
            for (int h = 0; h < stepH; h++, y++) {
                for (int x = -half; x <= half; x++)
                    for (int z = -half; z <= half; z++)
                        grid.add(x, y, z);
            }
            // Clamping at 1 keeps every upper step at least 3×3 once the insets would use up the
            // base.
            half = Math.max(1, half - inset);
        }
    }
}
