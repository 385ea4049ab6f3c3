/*
 * Samples an n-cubed lattice over -3..3 on each axis and runs the box-fold, sphere-fold,
 * scale-and-add iteration from each point. A block is added wherever the point stays within radius
 * 4 for maxIter steps. Blocks are centred in x and z and rise from zero in y.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Mandelbox fractal — box-fold + sphere-fold iteration.
 * Parameters: size (voxel grid edge), scale, maxIter.
 */
public final class MandelboxShape implements Shape {

    @Override public String name() { return "mandelbox"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() {
        return "Mandelbox fractal: box-folded Mandelbrot. Very alien shapes.";
    }
    @Override public String defaultMaterial() { return "Rock_Slate"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=40      - voxel grid edge",
            "scale=2.0    - fold scale factor (-2..3 interesting range)",
            "maxIter=12   - membership iterations"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // Clamped to 10..80, so the spacing divisor n - 1 is never zero.
        int n = Math.max(10, Math.min(80, p.getInt("size", 40)));
        double scale = p.getDouble("scale", 2.0);
        int maxIter = Math.max(6, p.getInt("maxiter", 12));
        double range = 3.0;
        double foldL = 1.0;

        for (int ix = 0; ix < n; ix++) {
            double x0 = -range + 2 * range * ix / (n - 1);
            for (int iy = 0; iy < n; iy++) {
                double y0 = -range + 2 * range * iy / (n - 1);
                for (int iz = 0; iz < n; iz++) {
                    double z0 = -range + 2 * range * iz / (n - 1);
                    double x = x0, y = y0, z = z0;
                    boolean inSet = true;
                    for (int it = 0; it < maxIter; it++) {
                        // box fold
                        if (x > foldL) x = 2 * foldL - x; else if (x < -foldL) x = -2 * foldL - x;
                        if (y > foldL) y = 2 * foldL - y; else if (y < -foldL) y = -2 * foldL - y;
                        if (z > foldL) z = 2 * foldL - z; else if (z < -foldL) z = -2 * foldL - z;
                        // sphere fold
                        double r2 = x * x + y * y + z * z;
                        // Points with radius below 0.5 are scaled by the fixed factor 4. This
                        // equals 1/r² at r² = 0.25, so it joins the inversion branch without a
                        // jump; a point with r² = 0.5 is scaled by 2 instead.
                        if (r2 < 0.25) { x *= 4; y *= 4; z *= 4; }
                        else if (r2 < 1.0) { double m = 1.0 / r2; x *= m; y *= m; z *= m; }
                        x = scale * x + x0;
                        y = scale * y + y0;
                        z = scale * z + z0;
                        // The escape test uses a squared length of 16, which is a radius of 4.
                        if (x * x + y * y + z * z > 16.0) { inSet = false; break; }
                    }
                    if (inSet) grid.add(ix - n / 2, iy, iz - n / 2);
                }
            }
        }
    }
}
