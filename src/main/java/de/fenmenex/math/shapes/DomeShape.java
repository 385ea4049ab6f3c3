/*
 * Fills the upper half of a voxel ball centered on the origin by testing each integer point in the
 * bounding box against the squared radius.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class DomeShape implements Shape {
    @Override public String name() { return "dome"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Hemisphere dome (top half of a sphere)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=30   - diameter in blocks"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = params.getInt("size", 30);
        if (size < 2) size = 2;
        double r = size / 2.0;
        double r2 = r * r;
        int R = (int) Math.ceil(r);
        // Because y starts at 0, the equator layer is kept and nothing below it. For size 5, r2 is
        // 6.25 and R is 3, so the y = 3 layer stays empty since 9 > 6.25.
        for (int x = -R; x <= R; x++)
            for (int y = 0; y <= R; y++)
                for (int z = -R; z <= R; z++)
                    if (x * x + y * y + z * z <= r2)
                        grid.add(x, y, z);
    }
}
