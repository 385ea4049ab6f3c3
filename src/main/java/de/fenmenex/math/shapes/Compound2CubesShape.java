package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Compound of two cubes on one centre, the second turned 45 degrees about the vertical axis. */
public final class Compound2CubesShape implements Shape {
    @Override public String name() { return "compound2cubes"; }
    @Override public String category() { return "III.b Compound Polyhedra"; }
    @Override public String description() { return "Two interpenetrating cubes, one turned 45 degrees about the vertical."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=24 - cube edge length");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // h is half the edge: size 24 puts the corners at +-12.
        double h = Math.max(4, params.getInt("size", 24)) * 0.5;
        double[][] cube = cubeVertices(h);
        RotUtil.fillConvexFromFaces(grid, cube, CUBE_FACES);
        // pi/4 about +Y is the 45 degree turn. CUBE_FACES still fits because turning moves the
        // corners but keeps their indices.
        RotUtil.fillConvexFromFaces(grid, RotUtil.rotateAll(cube, new double[]{0, 1, 0}, Math.PI / 4),
                CUBE_FACES);
        PolyhedronHelper.liftToGround(grid);
    }

    /** Quads of cubeVertices: -x, +x, -y, +y, -z, +z. */
    static final int[][] CUBE_FACES = {
        {0, 1, 3, 2}, {4, 5, 7, 6}, {0, 1, 5, 4}, {2, 3, 7, 6}, {0, 2, 6, 4}, {1, 3, 7, 5}
    };

    /** The corners (+-h, +-h, +-h); bit 2 of the index is the x sign, bit 1 y and bit 0 z. */
    static double[][] cubeVertices(double h) {
        double[][] v = new double[8][];
        for (int i = 0; i < 8; i++) {
            // For example, index 5 = 0b101 gives (h, -h, h). Each quad in CUBE_FACES lists its
            // corners in order around its face.
            v[i] = new double[]{(i & 4) != 0 ? h : -h, (i & 2) != 0 ? h : -h, (i & 1) != 0 ? h : -h};
        }
        return v;
    }
}
