/*
 * Keeps each voxel in a cube around the origin whose distance from the origin is at most a
 * superformula-derived radius for its direction, scaled by size. liftToGround then runs on the
 * result. The direction is split into an elevation angle theta, shaped with m1, and an azimuth
 * phi, shaped with m2. Both share the exponents n1, n2 and n3.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Gielis superformula in 3D: flowers, stars, fruits - parametric volume.
 */
public final class SuperShapeShape implements Shape {

    @Override public String name() { return "supershape"; }

    @Override public String category() { return "VII. Parametric Exotica"; }

    @Override public String description() {
        return "Gielis superformula in 3D: flowers, stars, fruits - parametric volume.";
    }

    @Override public String defaultMaterial() { return "Plant_Coral_Block_Orange"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=25 - overall scale",
            "m1=7    - symmetry count for latitude",
            "m2=6    - symmetry count for longitude",
            "n1=0.2  - shape exponent (small => star-like)",
            "n2=1.7",
            "n3=1.7"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double size = Math.max(6, p.getInt("size", 25));
        double m1 = p.getDouble("m1", 7.0);
        double m2 = p.getDouble("m2", 6.0);
        double n1 = p.getDouble("n1", 0.2);
        double n2 = p.getDouble("n2", 1.7);
        double n3 = p.getDouble("n3", 1.7);

        // The cast happens before the integer division, so an integer size s gives bound s + 2,
        // e.g. 27 for the default 25.
        int bound = (int) Math.ceil(size * 2 + 4) / 2;
        for (int x = -bound; x <= bound; x++)
            for (int y = -bound; y <= bound; y++)
                for (int z = -bound; z <= bound; z++) {
                    // The tiny offset keeps z / r defined at the origin, where the quotient
                    // becomes 0.
                    double r = Math.sqrt((double) x * x + y * y + z * z) + 1e-12;
                    // Clamping guards asin against quotients pushed just past ±1 by rounding.
                    double theta = Math.asin(Math.max(-1, Math.min(1, z / r)));
                    double phi = Math.atan2(y, x);
                    double r1 = superFormulaRadius(theta, m1, n1, n2, n3);
                    double r2 = superFormulaRadius(phi, m2, n1, n2, n3);
                    double ux = r1 * Math.cos(theta) * r2;
                    double uy = r1 * Math.sin(theta);
                    // The voxel's distance is compared with size times the length of (ux, uy).
                    if (r <= Math.sqrt(Math.pow(ux, 2.0) + Math.pow(uy, 2.0)) * size) grid.add(x, y, z);
                }
        PolyhedronHelper.liftToGround(grid);
    }

    /** Gielis superformula: r(phi) = (|cos(m*phi/4)|^n2 + |sin(m*phi/4)|^n3)^(-1/n1). */
    private static double superFormulaRadius(double phi, double m, double n1, double n2, double n3) {
        double a = Math.abs(Math.cos(m * phi / 4.0));
        double b = Math.abs(Math.sin(m * phi / 4.0));
        // At angle 0 the cosine term is 1 and the sine term is 0, so the radius is 1 for any
        // positive exponents. With n1 = 0.2 the outer power is −5, so sums below 1 give radii
        // above 1.
        return Math.pow(Math.pow(a, n2) + Math.pow(b, n3), -1.0 / n1);
    }
}
