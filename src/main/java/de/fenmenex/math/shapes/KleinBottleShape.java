/*
 * Traces a figure-eight Klein bottle by stepping u and v over 0..2π and placing a small ball of
 * blocks at each sample point. Once every sample is placed, the whole grid is passed to the shared
 * ground-lifting helper.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Klein bottle — non-orientable surface, intersecting itself; the surface is
 * sampled parametrically and thickened by a sphere of blocks at every sample.
 * Parameters: size (overall), tube (sphere radius around each sample).
 */
public final class KleinBottleShape implements Shape {

    @Override public String name() { return "kleinbottle"; }
    @Override public String category() { return "VII. Parametric Exotica"; }

    @Override
    public String description() {
        return "Klein bottle: a non-orientable self-intersecting surface.";
    }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Purple"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=30  - overall scale",
            "tube=1.5 - shell thickness (sphere around surface samples)"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        int size = Math.max(6, p.getInt("size", 30));
        double ratio = Math.max(0.5, p.getDouble("tube", 1.5));
        // The unit-scale coordinates are multiplied by size / 8, so the default size of 30 gives s
        // = 3.75.
        double s = size / 8.0;
        double step = 0.03;
        for (double u = 0; u < 2 * Math.PI; u += step) {
            // The half angle u/2 gives the twist that joins the tube back to itself with its
            // orientation flipped after one full turn of u.
            double cu = Math.cos(u / 2.0), su = Math.sin(u / 2.0);
            double cuu = Math.cos(u), suu = Math.sin(u);
            for (double v = 0; v < 2 * Math.PI; v += 0.05) {
                double sv = Math.sin(v), s2v = Math.sin(2 * v);
                double r = (2.0 + cu * sv - su * s2v) * s;
                double x = r * cuu;
                double z = r * suu;
                double y = (su * sv + cu * s2v) * s;
                addSphere(grid, x, y, z, ratio);
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }

    /**
     * Adds every integer offset within distance r of the rounded centre. For r = 1.5 that is the
     * centre, its 6 face neighbours and its 12 edge neighbours, 19 blocks in all. At the minimum r
     * = 0.5, only the centre is added.
     */
    private static void addSphere(BlockGrid g, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        int ri = (int) Math.ceil(r);
        for (int x = -ri; x <= ri; x++)
            for (int y = -ri; y <= ri; y++)
                for (int z = -ri; z <= ri; z++)
                    if (x * x + y * y + z * z <= r2)
                        g.add((int) Math.round(cx) + x, (int) Math.round(cy) + y, (int) Math.round(cz) + z);
    }
}
