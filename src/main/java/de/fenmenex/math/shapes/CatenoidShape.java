package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Catenoid: the minimal surface r(y) = c*cosh((y - height/2)/c) about the vertical axis. */
public final class CatenoidShape implements Shape {
    @Override public String name() { return "catenoid"; }
    @Override public String category() { return "IX. Minimal Surfaces"; }
    @Override public String description() { return "Catenoid: hourglass minimal surface of a rotated catenary."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=20   - waist diameter",
            "height=26 - height (at most 3 x size)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(2, params.getInt("size", 20));
        // Capped so the rim, c*cosh(height/size), stays within about 5 x size.
        int height = Math.max(2, Math.min(3 * size, params.getInt("height", 26)));
        // This is the waist radius, reached at y = height/2, where u = 0.
        double c = size / 2.0;
        for (int y = 0; y < height; y++) {
            // For size 20 and height 26, y = 0 gives u = -1.3 and a radius of about 19.7.
            double u = (y - height / 2.0) / c;
            double r = c * Math.cosh(u);
            // The surface slopes by sinh(u) per block of height, so the band is widened by
            // sqrt(1 + sinh^2) = cosh(u) to stay one block thick across the surface.
            double band = 0.5 * Math.cosh(u);
            // Wide enough to hold the outer edge of the band.
            int m = (int) Math.ceil(r + band);
            for (int x = -m; x <= m; x++)
                for (int z = -m; z <= m; z++)
                    if (Math.abs(Math.sqrt((double) x * x + (double) z * z) - r) <= band)
                        grid.add(x, y, z);
        }
    }
}
