/*
 * Sweeps a thin rectangular cross-section around a circle of the given radius, rotating it half a
 * turn over the full loop, and rounds each sample point to a block. u walks the ring, v crosses
 * the strip width and w its thickness. The sample's out-of-plane component goes to grid y and its
 * second in-plane component to grid z. The result is then shifted so its lowest block sits at y=0.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Moebius strip — non-orientable one-sided surface. Built from a circle of
 * radius {@code size} where the strip is twisted half a turn as it goes
 * around. Voxelisation samples the strip parametrically with a rough width.
 */
public final class MoebiusStripShape implements Shape {
    @Override public String name() { return "moebius"; }
    @Override public String category() { return "VII. Parametric Exotica"; }
    @Override public String description() { return "Thick Moebius strip: one-sided surface (single twist)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=20    - ring radius",
                "width=6    - strip width",
                "thick=2    - strip thickness");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double radius = Math.max(4, params.getInt("size", 20));
        // Width and thickness are full extents, halved here so v and w run symmetric about zero;
        // width 6 gives v in -3..3.
        double width = Math.max(2, params.getInt("width", 6)) * 0.5;
        double thick = Math.max(1, params.getInt("thick", 2)) * 0.5;
        // A step of 0.015 radians gives about 419 ring samples; with radius 20 and width 6 the
        // outer edge moves about 0.35 blocks per step, so rounding leaves no gaps.
        double uStep = 0.015;
        double vStep = 0.5;
        double wStep = 0.5;
        for (double u = 0; u < 2 * Math.PI; u += uStep) {
            double cu = Math.cos(u), su = Math.sin(u);
            // Half-angle terms tilt the width direction so it turns by π over one full loop, which
            // joins the strip's ends flipped.
            double cu2 = Math.cos(u / 2), su2 = Math.sin(u / 2);
            for (double v = -width; v <= width; v += vStep) {
                double rr = radius + v * cu2;
                double z = v * su2;
                for (double w = -thick; w <= thick; w += wStep) {
                    double nx = w * (cu * su2);       // surface normal contribution
                    double ny = w * (su * su2);
                    double nz = w * cu2;
                    double px = rr * cu + nx;
                    double py = rr * su + ny;
                    double pz = z + nz;
                    // Swaps py and pz so the ring lies in the horizontal xz plane and the twist
                    // moves along grid y.
                    grid.add((int) Math.round(px), (int) Math.round(pz), (int) Math.round(py));
                }
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }
}
