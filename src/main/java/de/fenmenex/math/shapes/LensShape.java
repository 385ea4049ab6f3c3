/*
 * Fills an axis-aligned oblate spheroid by testing each lattice point of its bounding box against
 * the ellipsoid equation. The result is then shifted up so that its lowest layer starts at y = 0.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Oblate spheroid — "flat lens", flat in X/Z, squashed in Y.
 * Parameters: size (disc diameter X/Z), thickness (lens thickness Y).
 */
public final class LensShape implements Shape {

    @Override public String name() { return "lens"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() {
        return "Oblate spheroid (flat lens): flat in X/Z, squashed in Y.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=30      - disc diameter (X and Z)",
            "thickness=6  - lens thickness at the center (Y)"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double rxz = Math.max(3, p.getInt("size", 30)) / 2.0;
        double ry = Math.max(1, p.getInt("thickness", 6)) / 2.0;
        int rxi = (int) Math.ceil(rxz), ryi = (int) Math.ceil(ry);
        double rxz2 = rxz * rxz, ry2 = ry * ry;

        for (int x = -rxi; x <= rxi; x++)
            for (int y = -ryi; y <= ryi; y++)
                for (int z = -rxi; z <= rxi; z++) {
                    double s = (x * x + z * z) / rxz2 + y * y / ry2;
                    // Shifting by ryi moves y from -ryi..ryi to 0..2·ryi. With thickness 5, ry =
                    // 2.5 and ryi = 3, the layers y = ±3 fail the test (9/6.25 > 1), so layer 0
                    // stays empty.
                    if (s <= 1.0) grid.add(x, y + ryi, z);
                }
    }
}
