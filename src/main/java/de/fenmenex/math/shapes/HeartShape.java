/*
 * Samples the Taubin heart inequality over a cube of integer points around the origin. Coordinates
 * are scaled so the normalised values span about -1..1, and the result is stood upright and
 * lifted.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class HeartShape implements Shape {
    @Override public String name() { return "heart"; }
    @Override public String category() { return "X. Organic & Other"; }
    @Override public String description() { return "3D heart (Taubin equation)."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Red"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=20 - bounding box edge"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Half the size, floored at 3; the default 20 gives h = 10 and a scan of -10..10.
        double h = Math.max(6, params.getInt("size", 20)) * 0.5;
        int a = (int) Math.ceil(h);
        for (int x = -a; x <= a; x++) {
            for (int y = -a; y <= a; y++) {
                for (int z = -a; z <= a; z++) {
                    double nx = x / h;
                    double ny = y / h;
                    double nz = z / h;
                    // q is the inner term of (x² + 2.25y² + z² - 1)³; at the origin q = -1 and the
                    // whole expression is -1, so the centre is inside.
                    double q = nx * nx + 2.25 * ny * ny + nz * nz - 1;
                    // 0.1125 is 9/80, the coefficient on y²z³.
                    if (q * q * q - nx * nx * nz * nz * nz - 0.1125 * ny * ny * nz * nz * nz <= 0) {
                        grid.add(x, z + a, y); // stand the heart upright: z becomes height, shifted by a
                    }
                }
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }
}
