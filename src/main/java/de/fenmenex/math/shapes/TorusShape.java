/*
 * Fills a torus around the vertical axis by testing the vertical layers of each x-z column. A
 * layer is kept when its distance to the ring circle of radius R is within r. Kept layers are
 * stored raised by ceil(r), so the solid starts near y = 0.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Donut / ring. Lies flat on the ground. */
public final class TorusShape implements Shape {

    @Override public String name() { return "torus"; }

    @Override public String category() { return "I. Simple Solids"; }

    @Override public String description() { return "Donut / ring. Lies flat on the ground."; }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "majorRadius=20 - ring radius",
            "minorRadius=6  - tube thickness radius");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double R = Math.max(2, p.getDouble("majorradius", 20.0));
        double r = Math.max(1, p.getDouble("minorradius", 6.0));
        int bound = (int) Math.ceil(R + r);
        int rBound = (int) Math.ceil(r);
        for (int x = -bound; x <= bound; x++)
            for (int z = -bound; z <= bound; z++) {
                // dist is the signed horizontal distance from the ring's centre line and is
                // negative inside the ring.
                double dist = Math.sqrt((double) x * x + (double) z * z) - R;
                for (int y = -rBound; y <= rBound; y++)
                    if (dist * dist + (double) y * y <= r * r)
                        grid.add(x, y + rBound, z);
            }
    }
}
