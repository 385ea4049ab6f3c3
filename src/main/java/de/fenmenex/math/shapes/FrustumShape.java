/*
 * Stacks horizontal slices to form a truncated cone or a truncated N-sided pyramid. Each layer's
 * radius is interpolated linearly from the bottom value to the top value. sides decides whether a
 * slice is a disc or a regular polygon, tested with PrismShape.pointInPolygon.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class FrustumShape implements Shape {
    @Override public String name() { return "frustum"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Truncated cone/pyramid (frustum). Set sides=0 for cone, >=3 for N-gonal pyramid."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=30    - bottom diameter", "topSize=12 - top diameter", "height=25  - height", "sides=0    - 0 = round (cone frustum), >=3 = N-gonal pyramid frustum"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double bottom = Math.max(2, params.getInt("size", 30)) * 0.5;
        // topSize may be 0, which narrows the last layer to a point.
        double top = Math.max(0, params.getInt("topSize", 12)) * 0.5;
        int height = Math.max(2, params.getInt("height", 25));
        int sides = params.getInt("sides", 0);
        for (int y = 0; y < height; y++) {
            // t runs from 0 at the bottom layer to 1 at the top; size 30, topSize 12 and height 25
            // give radius 10.5 at y = 12.
            double t = y / (double) Math.max(1, height - 1);
            double rad = bottom + (top - bottom) * t;
            int a = (int) Math.ceil(rad);
            // Any sides value below 3, including negatives, takes the round branch.
            if (sides >= 3) {
                double[] px = new double[sides];
                double[] pz = new double[sides];
                for (int i = 0; i < sides; i++) {
                    // The half-step offset pi/sides rotates the polygon; for sides = 4 the
                    // vertices sit at 45, 135, 225 and 315 degrees, which gives an axis-aligned
                    // square.
                    double ang = 2 * Math.PI * i / sides + Math.PI / sides;
                    px[i] = rad * Math.cos(ang);
                    pz[i] = rad * Math.sin(ang);
                }
                // A scan box of half-width ceil(rad) covers the polygon, because its vertices lie
                // at distance rad from the axis.
                for (int x = -a; x <= a; x++) {
                    for (int z = -a; z <= a; z++) {
                        if (PrismShape.pointInPolygon(x, z, px, pz)) {
                            grid.add(x, y, z);
                        }
                    }
                }
            } else {
                // Disc test on squared distances; with rad 0 only the column (0, 0) passes.
                double r2 = rad * rad;
                for (int x = -a; x <= a; x++) {
                    for (int z = -a; z <= a; z++) {
                        if (x * x + z * z <= r2) {
                            grid.add(x, y, z);
                        }
                    }
                }
            }
        }
    }
}
