package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Compound of five cubes inscribed in one dodecahedron: a cube and its turns by multiples of 72
 * degrees about a five-fold axis.
 */
public final class Compound5CubesShape implements Shape {
    @Override public String name() { return "compound5cubes"; }
    @Override public String category() { return "III.b Compound Polyhedra"; }
    @Override public String description() { return "Five cubes whose corners together are the vertices of a dodecahedron."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=24 - cube edge length");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double h = Math.max(4, params.getInt("size", 24)) * 0.5;
        // The face list is shared with Compound2CubesShape and fits every turn, since turning
        // keeps corner indices. Size 24 puts the corners at +-12.
        RotUtil.fillFiveTurns(grid, Compound2CubesShape.cubeVertices(h), Compound2CubesShape.CUBE_FACES);
        PolyhedronHelper.liftToGround(grid);
    }
}
