/*
 * Sweeps two strands around a vertical axis, half a turn apart, and joins them with straight
 * rungs. generate advances theta and maps it linearly to a height between 0 and the total height.
 * At each step it places both strand balls through addSphere, and it draws a rung with
 * VoxelFill.line whenever the rounded height has climbed far enough since the last rung.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

public final class DoubleHelixShape implements Shape {
    @Override public String name() { return "doublehelix"; }
    @Override public String category() { return "VI. Spirals & Knots"; }
    @Override public String description() { return "DNA-style double helix with rungs (base pairs)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=10        - helix radius",
            "height=60      - total height",
            "turns=5        - number of full turns",
            "tube=1.5       - strand tube radius",
            "rungStep=4     - block spacing between rungs (0 = no rungs)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double radius   = Math.max(2, params.getInt("size", 10));
        double height   = Math.max(8, params.getInt("height", 60));
        double turns    = Math.max(0.5, params.getDouble("turns", 5.0));
        double tube     = Math.max(0.5, params.getDouble("tube", 1.5));
        int rungStep    = params.getInt("rungstep", 4);

        double totalAngle = turns * 2 * Math.PI;
        // At the default radius of 10, one step moves about 0.2 blocks along a strand, far less
        // than the ball width. With 5 turns this gives 10π / 0.02 ≈ 1571 samples.
        double step = 0.02;
        // Starting one rung step below 0 makes the first sample, at iy 0, place a rung; iy is never
        // negative, so the subtraction cannot overflow.
        int lastRungY = -rungStep;

        for (double theta = 0; theta <= totalAngle; theta += step) {
            double y = height * theta / totalAngle;
            int iy = (int) Math.round(y);

            double x0 = radius * Math.cos(theta);
            double z0 = radius * Math.sin(theta);
            addSphere(grid, x0, y, z0, tube);

            // Adding π places the second strand opposite the first, at the same height.
            double x1 = radius * Math.cos(theta + Math.PI);
            double z1 = radius * Math.sin(theta + Math.PI);
            addSphere(grid, x1, y, z1, tube);

            // Rung between the two strands
            if (rungStep > 0 && iy - lastRungY >= rungStep) {
                VoxelFill.line(grid, (int) Math.round(x0), iy, (int) Math.round(z0),
                                     (int) Math.round(x1), iy, (int) Math.round(z1));
                lastRungY = iy;
            }
        }
    }

    private static void addSphere(BlockGrid grid, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        int extent = (int) Math.ceil(r);
        for (int dx = -extent; dx <= extent; dx++)
            for (int dy = -extent; dy <= extent; dy++)
                for (int dz = -extent; dz <= extent; dz++)
                    if (dx*dx + dy*dy + dz*dz <= r2)
                        grid.add((int) Math.round(cx) + dx, (int) Math.round(cy) + dy, (int) Math.round(cz) + dz);
    }
}
