/*
 * Fills a round column from y = 0 to height - 1, layer by layer, choosing either the end radius or
 * the shaft radius for each layer.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Round column: shaft with a wider base and a wider capital. */
public final class ColumnShape implements Shape {
    @Override public String name() { return "column"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Classical column: round shaft with a wider base and capital."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=8      - shaft diameter",
                "height=32   - total height",
                "endHeight=3 - height of the base and of the capital (each 4 blocks wider)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(2, params.getInt("size", 8));
        int height = Math.max(3, params.getInt("height", 32));
        int endHeight = Math.max(1, params.getInt("endheight", 3));
        double shaftR = size / 2.0;
        double endR = shaftR + 2;
        // m is sized for the wider end radius so one scan square covers every layer; the default
        // size=8 gives shaftR=4, endR=6, m=6.
        int m = (int) Math.ceil(endR);
        for (int y = 0; y < height; y++) {
            // The bottom endHeight layers and the top endHeight layers get the wider radius. When
            // 2 * endHeight reaches height, as with height=5 and endHeight=3, no shaft layer is
            // left.
            double r = y < endHeight || y >= height - endHeight ? endR : shaftR;
            for (int x = -m; x <= m; x++)
                for (int z = -m; z <= m; z++)
                    if (x * x + z * z <= r * r) grid.add(x, y, z);
        }
    }
}
