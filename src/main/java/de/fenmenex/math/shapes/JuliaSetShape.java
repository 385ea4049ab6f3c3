/*
 * Samples an n-cubed lattice over -1.5..1.5 on each axis and iterates the quaternion map q → q² +
 * c from each point, with the fourth component starting at zero. A block is added for every point
 * whose orbit stays within radius 2 for maxIter steps. The lattice index becomes the block
 * position, centred in x and z and rising from zero in y.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * 4D quaternion Julia set (iterate z → z² + c in the quaternion). The 3D
 * cross-section at w = 0 gives intricate filigree structures.
 * Parameters: size, cx, cy, cz, cw, maxIter.
 */
public final class JuliaSetShape implements Shape {

    @Override public String name() { return "julia3d"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() {
        return "3D Julia set (quaternion-based). Psychedelic volumetric structures.";
    }
    @Override public String defaultMaterial() { return "Rock_Slate"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=40     - voxel grid edge",
            "cx=-0.4     - julia constant real part",
            "cy=0.6      - julia constant imag part",
            "cz=0.0",
            "cw=0.0",
            "maxIter=15"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // Clamped to 10..80, so n - 1 is never zero in the sample spacing below and the work stays
        // at most 80³ orbits.
        int n = Math.max(10, Math.min(80, p.getInt("size", 40)));
        double cx = p.getDouble("cx", -0.40);
        double cy = p.getDouble("cy", 0.60);
        double cz = p.getDouble("cz", 0.0);
        double cw = p.getDouble("cw", 0.0);
        int maxIter = Math.max(6, p.getInt("maxiter", 15));
        double scale = 1.5;
        double escapeR2 = 4.0;
        for (int ix = 0; ix < n; ix++) {
            // Maps index 0..n-1 linearly onto -1.5..1.5; with n = 40, ix = 0 gives -1.5 and ix =
            // 39 gives 1.5.
            double x0 = -scale + 2.0 * scale * ix / (n - 1);
            for (int iy = 0; iy < n; iy++) {
                double y0 = -scale + 2.0 * scale * iy / (n - 1);
                for (int iz = 0; iz < n; iz++) {
                    double z0 = -scale + 2.0 * scale * iz / (n - 1);
                    double a = x0, b = y0, c = z0, d = 0.0; // w starts at 0
                    boolean inSet = true;
                    for (int it = 0; it < maxIter; it++) {
                        // The quaternion square of (a, b, c, d) is (a² − b² − c² − d², 2ab, 2ac,
                        // 2ad). With cw = 0 the fourth part stays zero, so the orbit never leaves
                        // the w = 0 slice.
                        double na = a * a - b * b - c * c - d * d + cx;
                        double nb = 2 * a * b + cy;
                        double nc = 2 * a * c + cz;
                        double nd = 2 * a * d + cw;
                        a = na; b = nb; c = nc; d = nd;
                        if (a * a + b * b + c * c + d * d > escapeR2) { inSet = false; break; }
                    }
                    if (inSet) {
                        grid.add(ix - n / 2, iy, iz - n / 2);
                    }
                }
            }
        }
    }
}
