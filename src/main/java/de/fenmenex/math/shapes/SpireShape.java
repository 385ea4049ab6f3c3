/*
 * Stacks a solid circular shaft from y = 0 up to shaftH, then a cone whose layers shrink linearly
 * from the base radius to zero, all centred on the y axis. Each layer keeps the voxels whose x² +
 * z² is within that layer's squared radius. No later shift is applied.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Slender tower with pointed top (gothic spire). */
public final class SpireShape implements Shape {

    @Override public String name() { return "spire"; }

    @Override public String category() { return "I. Simple Solids"; }

    @Override public String description() { return "Slender tower with pointed top (gothic spire)."; }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=8          - base diameter",
            "height=60       - total height",
            "shaftRatio=0.3  - fraction of height that is cylindrical (rest is tapered)");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double baseR = Math.max(2, p.getInt("size", 8)) * 0.5;
        int height = Math.max(6, p.getInt("height", 60));
        // Clamping to [0, 0.9] keeps at least one cone layer: at the minimum height of 6, shaftH =
        // round(5.4) = 5 and coneH = 1.
        double shaftRatio = Math.max(0, Math.min(0.9, p.getDouble("shaftratio", 0.3)));

        int shaftH = (int) Math.round(height * shaftRatio);
        int baseI = (int) Math.ceil(baseR);
        double baseR2 = baseR * baseR;

        // Cylindrical shaft from y=0 to y=shaftH
        for (int y = 0; y < shaftH; y++)
            for (int x = -baseI; x <= baseI; x++)
                for (int z = -baseI; z <= baseI; z++)
                    if (x * x + z * z <= baseR2) grid.add(x, y, z);

        // Tapered cone from y=shaftH to y=height
        int coneH = height - shaftH;
        for (int y = 0; y < coneH; y++) {
            // The radius falls from baseR on the cone's first layer to 0 on its last. The defaults
            // give baseR = 4, shaftH = 18, coneH = 42 and r = 4·(1 − y/41). Math.max(1, …) avoids
            // dividing by zero when coneH is 1, and that single layer keeps the full radius.
            double r = baseR * (1.0 - (double) y / Math.max(1, coneH - 1));
            int ri = (int) Math.ceil(r);
            for (int x = -ri; x <= ri; x++)
                for (int z = -ri; z <= ri; z++)
                    if (x * x + z * z <= r * r) grid.add(x, shaftH + y, z);
        }
    }
}
