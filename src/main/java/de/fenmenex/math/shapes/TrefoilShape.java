/*
 * Builds a trefoil knot by walking a closed parametric curve in small steps of t and stamping a
 * solid ball of blocks at each sampled point, so the overlapping balls form a tube. generate
 * clamps the parameters and traces the curve, addSphere stamps each ball, and
 * PolyhedronHelper.liftToGround is called once after the whole knot is in the grid.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class TrefoilShape implements Shape {

    @Override public String name() { return "trefoil"; }
    @Override public String category() { return "VI. Spirals & Knots"; }
    @Override public String description() { return "Trefoil knot: the simplest non-trivial knot."; }
    @Override public String defaultMaterial() { return "Metal_Gold"; }
    @Override public List<String> paramDocs() { return Arrays.asList(
        "size=20    - overall size (controls curve scale)",
        "tube=2.0   - knot tube radius"); }

    @Override public void generate(Params p, BlockGrid grid) {
        int size = Math.max(6, p.getInt("size", 20));
        double tube = Math.max(0.5, p.getDouble("tube", 2.0));
        // The raw curve spans only a few units, so s scales it to the size parameter; at size 20,
        // s = 2.5 and the first sample (t = 0) lands at (0, -2.5, 0).
        double s = size / 8.0;
        // Steps of 0.005 over t in [0, 2π) give about 1257 samples per loop.
        double dt = 0.005;
        for (double t = 0.0; t < 2 * Math.PI; t += dt) {
            double cx = (Math.sin(t) + 2 * Math.sin(2 * t)) * s;
            double cy = (Math.cos(t) - 2 * Math.cos(2 * t)) * s;
            double cz = (-Math.sin(3 * t)) * s;
            addSphere(grid, cx, cy, cz, tube);
        }
        PolyhedronHelper.liftToGround(grid);
    }

    private static void addSphere(BlockGrid grid, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        // The centre is rounded to a cell and only integer offsets up to rr are tested, so at the
        // minimum tube of 0.5 only the centre cell passes, because any other offset has a squared
        // length of at least 1.
        int rr = (int) Math.ceil(r);
        for (int dx = -rr; dx <= rr; dx++)
            for (int dy = -rr; dy <= rr; dy++)
                for (int dz = -rr; dz <= rr; dz++)
                    if (dx * dx + dy * dy + dz * dz <= r2)
                        grid.add((int) Math.round(cx) + dx,
                                 (int) Math.round(cy) + dy,
                                 (int) Math.round(cz) + dz);
    }
}
