package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Compound of five octahedra: an octahedron and its turns by multiples of 72 degrees about a five-fold axis. */
public final class Compound5OctahedraShape implements Shape {
    @Override public String name() { return "compound5octahedra"; }
    @Override public String category() { return "III.b Compound Polyhedra"; }
    @Override public String description() { return "Five octahedra in icosahedral arrangement."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=26 - octahedron vertex-to-vertex diameter");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // r is half the vertex-to-vertex diameter; size 26 puts each vertex 13 from the centre.
        double r = Math.max(4, params.getInt("size", 26)) * 0.5;
        // Vertices on the axes: +x, -x, +y, -y, +z, -z; one triangle per octant.
        double[][] v = { {r,0,0}, {-r,0,0}, {0,r,0}, {0,-r,0}, {0,0,r}, {0,0,-r} };
        // Each face takes one vertex per axis, +x or -x, then +y or -y, then +z or -z, so the
        // eight faces cover the eight octants.
        int[][] faces = {
            {0,2,4}, {0,2,5}, {0,3,4}, {0,3,5}, {1,2,4}, {1,2,5}, {1,3,4}, {1,3,5}
        };
        RotUtil.fillFiveTurns(grid, v, faces);
        PolyhedronHelper.liftToGround(grid);
    }
}
