package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Compound of ten tetrahedra: the five of compound5tetrahedra and their mirror images. */
public final class Compound10TetrahedraShape implements Shape {
    @Override public String name() { return "compound10tetrahedra"; }
    @Override public String category() { return "III.b Compound Polyhedra"; }
    @Override public String description() { return "Ten tetrahedra: the chiral five-tetrahedra compound with its mirror image."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=26 - as in compound5tetrahedra (tetrahedron vertices at +-size/2)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double R = Math.max(6, params.getInt("size", 26)) * 0.5;
        // These are alternate corners of the cube +-R, each pair 2R * sqrt(2) apart; size 26 gives
        // R = 13.
        double[][] tetra = { { R, R, R}, { R,-R,-R}, {-R, R,-R}, {-R,-R, R} };
        // Negating every vertex gives the mirror image; the face list stays valid because faces
        // are oriented from their centroids.
        double[][] mirror = { {-R,-R,-R}, {-R, R, R}, { R,-R, R}, { R, R,-R} };
        // The same indices serve both vertex lists.
        int[][] faces = { {0,1,2}, {0,3,1}, {0,2,3}, {1,3,2} };
        RotUtil.fillFiveTurns(grid, tetra, faces);
        // The mirrored five go into the same grid as the first five.
        RotUtil.fillFiveTurns(grid, mirror, faces);
        PolyhedronHelper.liftToGround(grid);
    }
}
