/*
 * Fills a vertical capsule about the y axis, one layer at a time from y = 0 up, keeping each cell
 * within r of the segment joining the two hemisphere centres.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Vertical cylinder with hemispherical ends (a pill). */
public final class CapsuleShape implements Shape {
    @Override public String name() { return "capsule"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Capsule: vertical cylinder with hemispherical ends."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=14   - diameter in blocks",
                "height=32 - total height including both rounded ends");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(2, params.getInt("size", 14));
        int height = Math.max(2, params.getInt("height", 32));
        double r = size / 2.0;
        // Centres of the two hemispheres; a height below the diameter leaves a single sphere.
        double low = r;
        // With size=14 and height=32, r=7 puts the centres at y=7 and y=24, so the top cell is
        // y=31. With height=10, high stays 7 and the result is one sphere 15 layers tall, taller
        // than asked.
        double high = Math.max(low, height - 1 - r);
        int m = (int) Math.ceil(r);
        for (int y = 0; y <= (int) Math.ceil(high + r); y++) {
            // dy is the height above or below the nearer centre and is 0 between them, so the
            // cylinder and both caps share one test.
            double dy = y < low ? y - low : y > high ? y - high : 0;
            for (int x = -m; x <= m; x++)
                for (int z = -m; z <= m; z++)
                    if (x * x + z * z + dy * dy <= r * r) grid.add(x, y, z);
        }
    }
}
