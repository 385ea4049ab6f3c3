package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Compound of five tetrahedra.
 * Each tetrahedron is the first one rotated by a multiple of 72 degrees about a fixed axis.
 */
public final class Compound5TetrahedraShape implements Shape {
    @Override public String name() { return "compound5tetrahedra"; }
    @Override public String category() { return "III.b Compound Polyhedra"; }
    @Override public String description() { return "Five tetrahedra arranged chirally inside a dodecahedral vertex set."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=26 - tetrahedron circumsphere diameter");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Size is clamped to at least 6 blocks, so R is at least 3; with the default 26, R is 13
        // and each vertex sits 13*sqrt(3), about 22.5, from the origin.
        int size = Math.max(6, params.getInt("size", 26));
        double R = size * 0.5;

        // Base tetrahedron vertices (regular)
        double[][] baseV = {
            { R, R, R}, { R,-R,-R}, {-R, R,-R}, {-R,-R, R}
        };
        int[][] baseF = { {0,1,2}, {0,3,1}, {0,2,3}, {1,3,2} };

        // The base tetrahedron and its turns by multiples of 72 degrees about the dodecahedral
        // five-fold axis (0, 1, phi); the unturned copy is the base itself.
        RotUtil.fillFiveTurns(grid, baseV, baseF);

        // All five tetrahedra are drawn around the origin before the lift, so the lift runs once
        // on the union rather than per tetrahedron.
        PolyhedronHelper.liftToGround(grid);
    }
}
