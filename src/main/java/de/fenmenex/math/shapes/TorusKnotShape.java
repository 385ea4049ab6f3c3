/*
 * Samples a (p, q) torus-knot curve over one full parameter turn, stamps a voxel ball of radius
 * tube at each rounded sample, then runs liftToGround. The curve lies on a torus around the y axis
 * with ring radius majorRadius and tube radius minorRadius. Before the shift it therefore spans y
 * from −r to r, widened by the tube. addSphere is the same lattice-ball routine the solenoid uses.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** (p,q) torus knot: wraps p times around major, q times around minor axis. */
public final class TorusKnotShape implements Shape {

    @Override public String name() { return "torusknot"; }

    @Override public String category() { return "VI. Spirals & Knots"; }

    @Override public String description() {
        return "(p,q) torus knot: wraps p times around major, q times around minor axis.";
    }

    @Override public String defaultMaterial() { return "Metal_Copper"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "majorRadius=14  - torus major radius",
            "minorRadius=5   - torus minor radius",
            "tube=1.6        - knot tube radius",
            "p=2             - wraps around major axis",
            "q=3             - wraps around minor axis");
    }

    @Override
    public void generate(Params prm, BlockGrid grid) {
        double R = Math.max(4, prm.getDouble("majorradius", 14.0));
        double r = Math.max(1, prm.getDouble("minorradius", 5.0));
        double tubeR = Math.max(0.5, prm.getDouble("tube", 1.6));
        int p = Math.max(1, prm.getInt("p", 2));
        int q = Math.max(1, prm.getInt("q", 3));

        double step = 0.005;
        // With integer p and q the curve closes after 2π. The 0.005 step gives about 1257 samples,
        // and the default (2, 3) traces a trefoil.
        for (double t = 0; t < 2 * Math.PI; t += step) {
            // The angle p·t goes around the y axis while q·t goes around the tube. At t = 0 the
            // point is (R + r, 0, 0), e.g. (19, 0, 0) for the defaults.
            double sx = (R + r * Math.cos(q * t)) * Math.cos(p * t);
            double sy = r * Math.sin(q * t);
            double sz = (R + r * Math.cos(q * t)) * Math.sin(p * t);
            addSphere(grid, sx, sy, sz, tubeR);
        }
        PolyhedronHelper.liftToGround(grid);
    }

    private static void addSphere(BlockGrid grid, double cx, double cy, double cz, double r) {
        // Offsets with squared length at most r2 are kept around the rounded centre. Tube 1.6
        // gives r2 = 2.56 and 19 voxels: the centre, 6 face neighbours and 12 edge neighbours.
        double r2 = r * r;
        int bound = (int) Math.ceil(r);
        for (int dx = -bound; dx <= bound; dx++)
            for (int dy = -bound; dy <= bound; dy++)
                for (int dz = -bound; dz <= bound; dz++)
                    if (dx * dx + dy * dy + dz * dz <= r2)
                        grid.add((int) Math.round(cx) + dx, (int) Math.round(cy) + dy, (int) Math.round(cz) + dz);
    }
}
