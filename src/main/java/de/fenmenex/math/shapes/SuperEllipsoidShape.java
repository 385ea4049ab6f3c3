/*
 * Tests every voxel of the cube ±ceil(a) against the super-ellipsoid inequality, then runs
 * liftToGround on the filled set. One half-size a serves all three axes, and each axis has its own
 * exponent.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Super-ellipsoid: {@code |x/a|^r + |y/b|^r + |z/c|^r <= 1. From cube (r->inf) to octahedron (r=1)}.
 */
public final class SuperEllipsoidShape implements Shape {

    @Override public String name() { return "superellipsoid"; }

    @Override public String category() { return "VII. Parametric Exotica"; }

    @Override public String description() {
        return "Super-ellipsoid: |x/a|^r + |y/b|^r + |z/c|^r <= 1. From cube (r->inf) to octahedron (r=1).";
    }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=24 - bounding cube edge",
            "rx=4.0  - exponent for X",
            "ry=4.0  - exponent for Y",
            "rz=4.0  - exponent for Z"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // size is a full edge and is halved to a; sizes below 4 become 4, so a is at least 2.
        double a = Math.max(4, p.getInt("size", 24)) * 0.5;
        double rx = p.getDouble("rx", 4.0);
        double ry = p.getDouble("ry", 4.0);
        double rz = p.getDouble("rz", 4.0);
        int bound = (int) Math.ceil(a);
        for (int x = -bound; x <= bound; x++)
            for (int y = -bound; y <= bound; y++)
                for (int z = -bound; z <= bound; z++) {
                    // x / a is a double division because a is a double. With a = 12 and all
                    // exponents 4, the point (10, 10, 0) gives 2·0.482 = 0.965 and is kept, while
                    // (11, 11, 0) gives 2·0.706 = 1.41 and is not.
                    double v = Math.pow(Math.abs(x / a), rx) + Math.pow(Math.abs(y / a), ry) + Math.pow(Math.abs(z / a), rz);
                    if (v <= 1.0) grid.add(x, y, z);
                }
        PolyhedronHelper.liftToGround(grid);
    }
}
