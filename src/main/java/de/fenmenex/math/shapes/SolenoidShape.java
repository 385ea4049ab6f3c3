/*
 * Sweeps a small voxel ball along a helix around the vertical axis. For each angle t, the centre
 * sits at radius size in the x-z plane and rises linearly, so the last sample reaches height. The
 * wire thickness comes from addSphere stamping the same lattice ball at every rounded centre. No
 * shift is applied afterwards.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Tight helical coil (spring / solenoid). */
public final class SolenoidShape implements Shape {

    @Override public String name() { return "solenoid"; }

    @Override public String category() { return "VI. Spirals & Knots"; }

    @Override public String description() { return "Tight helical coil (spring / solenoid)."; }

    @Override public String defaultMaterial() { return "Metal_Copper"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=14      - coil radius",
            "height=40    - total height",
            "turns=12     - number of turns",
            "tube=1.2     - wire tube radius");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double R = Math.max(2, p.getInt("size", 14));
        double h = Math.max(6, p.getInt("height", 40));
        double turns = Math.max(1, p.getDouble("turns", 12));
        double tubeR = Math.max(0.5, p.getDouble("tube", 1.2));

        // With the default 12 turns the sweep spans about 75.4 radians, so the 0.01 step gives
        // roughly 7540 samples. Neighbouring centres lie about R·0.01 apart, e.g. 0.14 blocks for
        // R = 14.
        double totalAngle = turns * 2 * Math.PI;
        double step = 0.01;
        for (double t = 0; t <= totalAngle; t += step) {
            double cx = R * Math.cos(t);
            double cy = h * t / totalAngle;
            double cz = R * Math.sin(t);
            // At t = 0 the centre is at y = 0, so for tube 1 or more the ball's offset dy = −1
            // reaches below the ground.
            addSphere(grid, cx, cy, cz, tubeR);
        }
    }

    /**
     * Adds every integer offset within distance r of the rounded centre, so the ball has the same
     * shape wherever the centre falls. For example, r = 1.2 gives r2 = 1.44 and keeps only the
     * centre and its 6 face neighbours.
     */
    private static void addSphere(BlockGrid grid, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        int bound = (int) Math.ceil(r);
        for (int dx = -bound; dx <= bound; dx++)
            for (int dy = -bound; dy <= bound; dy++)
                for (int dz = -bound; dz <= bound; dz++)
                    if (dx * dx + dy * dy + dz * dz <= r2)
                        grid.add((int) Math.round(cx) + dx, (int) Math.round(cy) + dy, (int) Math.round(cz) + dz);
    }
}
