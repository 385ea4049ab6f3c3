/*
 * Scans the x-z plane around the vertical axis and computes, for each column, a radial offset u
 * from the ring of radius R. It then fills the y layers whose (u, y) point lies inside the
 * cross-section curve of exponent e1. e2 changes how u is measured per direction, which reshapes
 * the ring's outline. Layers are stored shifted up by rb.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Super-toroid: torus with super-ellipsoid cross-section.
 */
public final class SuperToroidShape implements Shape {

    @Override public String name() { return "supertoroid"; }

    @Override public String category() { return "VII. Parametric Exotica"; }

    @Override public String description() {
        return "Super-toroid: torus with super-ellipsoid cross-section.";
    }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "majorRadius=18 - ring radius",
            "minorRadius=6  - cross-section radius",
            "e1=2.0         - cross-section squircle exponent (1=diamond, 2=circle, >2=square)",
            "e2=2.0         - revolution squircle exponent"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double R = Math.max(3, p.getDouble("majorradius", 18.0));
        double r = Math.max(1, p.getDouble("minorradius", 6.0));
        double e1 = Math.max(0.3, p.getDouble("e1", 2.0));
        double e2 = Math.max(0.3, p.getDouble("e2", 2.0));

        int bound = (int) Math.ceil(R + r) + 1;
        int rb = (int) Math.ceil(r) + 1;
        for (int x = -bound; x <= bound; x++)
            for (int z = -bound; z <= bound; z++) {
                double dxz = Math.sqrt((double) x * x + z * z);
                // Integer columns have dxz of 0 or at least 1, so this drops only the column on
                // the axis, where xhat and zhat would divide by zero.
                if (dxz < 0.5) continue;
                double xhat = x / dxz;
                double zhat = z / dxz;
                double r1 = Math.pow(Math.abs(xhat), e2) + Math.pow(Math.abs(zhat), e2);
                // u is the signed radial distance from the ring centre line, measured in the
                // e2-norm (|x|^e2 + |z|^e2)^(1/e2), which plays the role of the cross-section's
                // horizontal axis.
                double u = dxz * Math.pow(r1, 1.0 / e2) - R;
                for (int y = -rb; y <= rb; y++) {
                    double v = Math.pow(Math.abs(u / r), e1) + Math.pow(Math.abs(y / r), e1);
                    // The defaults R = 18 and r = 6 give rb = 7. The column at (18, 0) has u = 0,
                    // fills y from −6 to 6, and stores those layers at 1 to 13.
                    if (v <= 1.0 && r1 > 0) grid.add(x, y + rb, z);
                }
            }
    }
}
