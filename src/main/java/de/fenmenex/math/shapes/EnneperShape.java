/*
 * Samples Enneper's surface over a square grid of parameters, scales each point into world units
 * and stamps a small voxel ball there, so the overlapping balls form a thickened surface.
 * liftToGround is called once every sample is stamped.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Enneper's minimal surface, a self-intersecting parametric surface.
 * Parametrization: x = u - u^3/3 + u*v^2, y = u^2 - v^2, z = v - v^3/3 + v*u^2
 */
public final class EnneperShape implements Shape {
    @Override public String name() { return "enneper"; }
    @Override public String category() { return "IX. Minimal Surfaces"; }
    @Override public String description() { return "Enneper surface: self-intersecting minimal surface."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=6   - parameter range [-size, size] / 4",
            "scale=5  - world scale multiplier",
            "tube=1.2 - sample sphere radius");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // The default size of 6 gives a range of 1.5, so u and v each take about 76 values and
        // roughly 5,800 balls are stamped.
        double range = Math.max(1.0, params.getDouble("size", 6.0)) / 4.0;
        double scale = Math.max(1.0, params.getDouble("scale", 5.0));
        double tube  = Math.max(0.5, params.getDouble("tube", 1.2));

        double step = 0.04;

        for (double u = -range; u <= range; u += step) {
            for (double v = -range; v <= range; v += step) {
                double ex = u - u*u*u / 3.0 + u * v * v;
                // ey spans −range² to range², here −2.25 to 2.25, or about ±11 blocks after
                // scaling. At u = v = 1.5, ex and ez both reach 3.75, which is 18.75 blocks.
                double ey = u * u - v * v;
                double ez = v - v*v*v / 3.0 + v * u * u;

                addSphere(grid, ex * scale, ey * scale, ez * scale, tube);
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }

    /**
     * With the default tube of 1.2, the extent is 2 but r2 is 1.44. Only the center and its six
     * face neighbors pass the test.
     */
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
