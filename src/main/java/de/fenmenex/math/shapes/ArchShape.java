package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Semicircular arch: the upper half of a ring standing upright in the x/y plane. */
public final class ArchShape implements Shape {
    @Override public String name() { return "arch"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Semicircular arch standing on the ground (half a ring)."; }
    @Override public String defaultMaterial() { return "Rock_Sandstone"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "majorRadius=14 - arch radius (to the middle of the ring)",
                "minorRadius=3  - half the ring thickness",
                "depth=4        - depth along Z in blocks");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // The radii are floored at 2 and 1, and depth at 1.
        double R = Math.max(2, p.getDouble("majorradius", 14.0));
        double r = Math.max(1, p.getDouble("minorradius", 3.0));
        int depth = Math.max(1, p.getInt("depth", 4));
        // The bound covers the outer edge R + r; the defaults give 17.
        int bound = (int) Math.ceil(R + r);
        for (int x = -bound; x <= bound; x++)
            for (int y = 0; y <= bound; y++) {
                // Only y >= 0 is scanned, so this ring test keeps the upper half, whose feet rest
                // on y = 0.
                double dist = Math.sqrt((double) x * x + (double) y * y) - R;
                // Keeps cells within r of the centre circle, a ring 2r thick. Depth is centred on
                // z = 0: depth 4 gives z = -2..1, and depth 5 gives -2..2.
                if (Math.abs(dist) <= r)
                    for (int z = -depth / 2; z < depth - depth / 2; z++)
                        grid.add(x, y, z);
            }
    }
}
