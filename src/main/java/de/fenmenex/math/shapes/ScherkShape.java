/*
 * Voxelizes a band around Scherk's first surface inside a cube: each cell where e^(kz)*cos(ky)
 * lies within thickness of cos(kx) is added, with k = 2*pi/period. x and z are centred on zero
 * while y runs from 0 up to size-1.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Scherk's first surface, e^z * cos(y) = cos(x) (periodic minimal).
 */
public final class ScherkShape implements Shape {
    @Override public String name() { return "scherk"; }
    @Override public String category() { return "IX. Minimal Surfaces"; }
    @Override public String description() { return "Scherk's first surface: e^z cos(y) = cos(x) (periodic minimal)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=30    - cube edge",
            "period=12  - base wavelength of pattern",
            "thickness=0.6");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(10, params.getInt("size", 30));
        double period = Math.max(4, params.getDouble("period", 12));
        double thickness = params.getDouble("thickness", 0.6);
        double k = 2 * Math.PI / period;
        int R = size / 2;
        for (int x = -R; x < size - R; x++)
            for (int y = 0; y < size; y++)
                for (int z = -R; z < size - R; z++) {
                    double cy = Math.cos(k*y);
                    double cx = Math.cos(k*x);
                    // Rows where cos(ky) is within 1e-6 of zero are skipped entirely; with period
                    // 12, y = 3 gives cos(pi/2) and is never filled.
                    if (Math.abs(cy) < 1e-6) continue;
                    double lhs = Math.exp(k*z) * cy;
                    // The band is measured in function value, not in distance; at the origin lhs =
                    // 1 and cos(0) = 1, so that cell is added.
                    if (Math.abs(lhs - cx) <= thickness) {
                        grid.add(x, y, z);
                    }
                }
    }
}
