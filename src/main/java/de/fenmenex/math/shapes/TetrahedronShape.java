/*
 * Fills one tetrahedron through PolyhedronHelper.fillConvexTriangles, then runs liftToGround on
 * the grid.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Regular tetrahedron (4 triangular faces). */
public final class TetrahedronShape implements Shape {

    @Override public String name() { return "tetrahedron"; }

    @Override public String category() { return "II. Platonic Solids"; }

    @Override public String description() { return "Regular tetrahedron (4 triangular faces)."; }

    @Override public String defaultMaterial() { return "Rock_Basalt"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList("size=20 - circumsphere diameter");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // The vertices are alternate corners of the cube ±r, where r is half of size and at least
        // 2. The default size 20 puts them at ±10 on each axis.
        double r = Math.max(4, p.getInt("size", 20)) * 0.5;
        double[][] v = {
            { r,  r,  r},
            { r, -r, -r},
            {-r,  r, -r},
            {-r, -r,  r}
        };
        // All four triangles follow one consistent winding; fillConvexTriangles turns each face
        // normal outward itself.
        int[][] faces = {
            {0, 1, 2}, {0, 3, 1}, {0, 2, 3}, {1, 3, 2}
        };
        PolyhedronHelper.fillConvexTriangles(grid, v, faces);
        // Runs after the fill, so the shift sees the finished solid.
        PolyhedronHelper.liftToGround(grid);
    }
}
