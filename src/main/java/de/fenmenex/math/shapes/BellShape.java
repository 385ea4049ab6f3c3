package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Bell: solid of revolution, rounded crown on top, flaring out to the mouth at the bottom. */
public final class BellShape implements Shape {
    @Override public String name() { return "bell"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Church bell: rounded crown flaring out to a wide mouth."; }
    @Override public String defaultMaterial() { return "Metal_Copper"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=20   - mouth diameter",
                "height=24 - height");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(4, params.getInt("size", 20));
        int height = Math.max(4, params.getInt("height", 24));
        double mouth = size * 0.5;
        for (int y = 0; y < height; y++) {
            // t stops at (height - 1) / height, below 1, so the top row keeps a nonzero radius.
            double t = y / (double) height;   // 0 = mouth, towards 1 = crown
            // The waist narrows from the full mouth to 0.55 of it; the top quarter rounds off the
            // crown along a quarter ellipse.
            double r = mouth * (0.55 + 0.45 * Math.pow(1 - t, 2.5));
            // The factor is 1 at t = 0.75, so the crown joins the waist without a step.
            if (t > 0.75) r *= Math.sqrt(1 - Math.pow((t - 0.75) / 0.25, 2));
            // Wide enough for the circle of radius r in this row.
            int ext = (int) Math.ceil(r);
            for (int x = -ext; x <= ext; x++)
                for (int z = -ext; z <= ext; z++)
                    if (x * x + z * z <= r * r) grid.add(x, y, z);
        }
    }
}
