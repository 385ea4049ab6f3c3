/*
 * Draws a spiral ramp by giving each column inside a disc the heights where the helix angle
 * matches the column's polar angle. pitch converts angle to height, so one full turn rises
 * height/turns blocks. Every column gets one ramp layer per turn below height, and each layer is
 * thick blocks tall.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class HelicoidShape implements Shape {
    @Override public String name() { return "helicoid"; }
    @Override public String category() { return "IX. Minimal Surfaces"; }
    @Override public String description() { return "Helicoid: ruled minimal surface - infinite spiral ramp."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=20   - ramp outer radius", "height=30 - total height", "turns=2   - number of turns", "thickness=1 - ramp thickness"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(4, params.getInt("size", 20));
        int height = Math.max(8, params.getInt("height", 30));
        double turns = Math.max(0.5, params.getDouble("turns", 2));
        int thick = Math.max(1, params.getInt("thickness", 1));
        // With the defaults this is 30/(2·2π) ≈ 2.387 blocks per radian, or 15 blocks per turn.
        double pitch = height / (turns * 2 * Math.PI);
        for (int x = -size; x <= size; x++) {
            for (int z = -size; z <= size; z++) {
                // Keeps only the columns within the disc of radius size.
                if (Math.sqrt((double) x * x + z * z) > size) {
                    continue;
                }
                // atan2 ranges over -π..π, so y can start negative, and the loop adds whole turns
                // until it is not. For column (0, -5) the angle -π/2 gives -3.75, then 11.25.
                double y = pitch * Math.atan2(z, x);
                while (y < 0) {
                    y += pitch * 2 * Math.PI;
                }
                // That column continues to 26.25 and stops at 41.25 when the height is the default
                // 30.
                while (y < height) {
                    int yi = (int) Math.round(y);
                    // Layers stack upward from the rounded height, so the top layers may exceed
                    // height.
                    for (int t = 0; t < thick; t++) {
                        grid.add(x, yi + t, z);
                    }
                    y += pitch * 2 * Math.PI;
                }
            }
        }
    }
}
