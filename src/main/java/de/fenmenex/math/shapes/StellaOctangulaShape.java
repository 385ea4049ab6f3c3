/*
 * Fills two tetrahedra through PolyhedronHelper.fillConvexTriangles into one grid, giving their
 * union, then runs liftToGround once on the result. Both use alternate corners of the cube ±r,
 * where r is half of size and at least 2.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Compound of 2 interpenetrating tetrahedra (star tetrahedron).
 */
public final class StellaOctangulaShape implements Shape {

    @Override public String name() { return "stellaoctangula"; }

    @Override public String category() { return "VII. Parametric Exotica"; }

    @Override public String description() {
        return "Compound of 2 interpenetrating tetrahedra (star tetrahedron).";
    }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList("size=25 - circumsphere diameter");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        double r = Math.max(4, p.getInt("size", 25)) * 0.5;

        // Upward tetrahedron
        double[][] upV = {
            { r,  r,  r},
            { r, -r, -r},
            {-r,  r, -r},
            {-r, -r,  r}
        };
        // Inverted (downward) tetrahedron
        double[][] downV = {
            {-r, -r, -r},
            {-r,  r,  r},
            { r, -r,  r},
            { r,  r, -r}
        };
        // Each downV row is the negation of the matching upV row, so one index list names the
        // corresponding faces of both solids. Mirroring through the origin reverses each
        // triangle's winding.
        int[][] tris = { {0, 1, 2}, {0, 3, 1}, {0, 2, 3}, {1, 3, 2} };
        PolyhedronHelper.fillConvexTriangles(grid, upV, tris);
        PolyhedronHelper.fillConvexTriangles(grid, downV, tris);
        // Runs after both fills, so the compound is shifted as a single piece.
        PolyhedronHelper.liftToGround(grid);
    }
}
