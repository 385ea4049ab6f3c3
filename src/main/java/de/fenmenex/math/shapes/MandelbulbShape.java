/*
 * Samples a cube of side 2.5 centred on the origin at size³ grid points. It keeps each point whose
 * power iteration in spherical coordinates stays within radius 2 for maxIter steps. Kept points
 * are written with x and z centred on zero and y running from 0 to size-1, so the result already
 * rests on the ground. Each sample is computed on its own, so no state is shared between points.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Mandelbulb: 3D Mandelbrot set using spherical-coordinate power iteration
 * {@code z^power + c} (power = 8). Voxelised by sampling membership in the
 * set on a grid.
 */
public final class MandelbulbShape implements Shape {
    @Override public String name() { return "mandelbulb"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() { return "3D Mandelbrot set (power-8). Alien volumetric fractal."; }
    @Override public String defaultMaterial() { return "Rock_Slate"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=40   - voxel grid edge (larger = more detail)",
                "power=8   - iteration exponent",
                "maxIter=12 - membership iterations");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Clamped to 10..80, so the loops take at most 512000 samples and size-1 is never zero in
        // the mappings below.
        int size = Math.max(10, Math.min(80, params.getInt("size", 40)));
        double power = params.getDouble("power", 8.0);
        int maxIter = Math.max(6, params.getInt("maxiter", 12));
        double bound = 1.25;
        double escape = 2.0;
        for (int px = 0; px < size; px++) {
            // Maps index 0 to -1.25 and size-1 to +1.25; with size 40, px 20 gives -1.25 +
            // 2.5*20/39 ≈ 0.032.
            double cx = -bound + 2.0 * bound * px / (size - 1);
            for (int py = 0; py < size; py++) {
                double cy = -bound + 2.0 * bound * py / (size - 1);
                for (int pz = 0; pz < size; pz++) {
                    double cz = -bound + 2.0 * bound * pz / (size - 1);
                    double zx = cx, zy = cy, zz = cz;
                    boolean inside = true;
                    for (int it = 0; it < maxIter; it++) {
                        double r = Math.sqrt(zx * zx + zy * zy + zz * zz);
                        if (r > escape) { inside = false; break; }
                        // Keeps r away from zero so the division for theta is defined at the
                        // origin; the clamp to [-1,1] keeps acos from returning NaN on rounding
                        // error.
                        double radg = Math.max(r, 1e-12);
                        double theta = Math.acos(Math.max(-1.0, Math.min(1.0, zz / radg)));
                        double phi = Math.atan2(zy, zx);
                        // Raises the radius to the power and multiplies both angles by it, then
                        // converts back to Cartesian form and adds the sample point c.
                        double rp = Math.pow(radg, power);
                        double nt = theta * power;
                        double np = phi * power;
                        double sinT = Math.sin(nt);
                        zx = rp * sinT * Math.cos(np) + cx;
                        zy = rp * sinT * Math.sin(np) + cy;
                        zz = rp * Math.cos(nt) + cz;
                    }
                    if (inside) {
                        // A point counts as inside when it has not escaped after all maxIter
                        // steps.
                        grid.add(px - size / 2, py, pz - size / 2);
                    }
                }
            }
        }
    }
}
