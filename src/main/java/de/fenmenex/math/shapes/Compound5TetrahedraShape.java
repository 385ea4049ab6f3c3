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

        // Axis for rotation: (0, 1/sqrt(phi^2+1), phi/sqrt(phi^2+1)) — part of the dodecahedral symmetry group
        double phi = (1 + Math.sqrt(5)) / 2;
        double ax = 0, ay = 1, az = phi;
        // normalize
        double len = Math.sqrt(ax*ax + ay*ay + az*az);
        double[] axis = { ax/len, ay/len, az/len };

        int nTet = 5;
        for (int i = 0; i < nTet; i++) {
            // Angles step by 2*pi/5 (72 degrees), so the five copies are i = 0..4 and i = 0 leaves
            // the base tetrahedron unrotated.
            double angle = 2 * Math.PI * i / nTet;
            double[][] rotV = RotUtil.rotateAll(baseV, axis, angle);
            RotUtil.fillConvexFromFaces(grid, rotV, baseF);
        }

        // All five tetrahedra are drawn around the origin before the lift, so the lift runs once
        // on the union rather than per tetrahedron.
        PolyhedronHelper.liftToGround(grid);
    }
}
