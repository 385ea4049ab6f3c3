/*
 * Builds a regular icosahedron from explicit coordinates: twelve vertices, each a cyclic
 * permutation of (0, ±a, ±b), and twenty triangles given as index triples into that list. Both go
 * to PolyhedronHelper.fillConvexTriangles, and the result is then lifted.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class IcosahedronShape implements Shape {
    @Override public String name() { return "icosahedron"; }
    @Override public String category() { return "II. Platonic Solids"; }
    @Override public String description() { return "Regular icosahedron (20 triangular faces)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=25 - circumsphere diameter"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double rc = Math.max(4, params.getInt("size", 25)) * 0.5;
        double phi = (1 + Math.sqrt(5)) / 2;
        // Chosen so that each vertex has length a·sqrt(1 + φ²) = rc; size 25 gives rc 12.5, a ≈
        // 6.57 and b ≈ 10.63.
        double a = rc / Math.sqrt(1 + phi * phi);
        double b = a * phi;
        // Indices in the triangle table refer to positions 0..11 in the vertex array, so
        // reordering the vertices requires renumbering the faces.
        PolyhedronHelper.fillConvexTriangles(grid, new double[][]{
                {0, a, b}, {0, -a, b}, {0, a, -b}, {0, -a, -b},
                {a, b, 0}, {-a, b, 0}, {a, -b, 0}, {-a, -b, 0},
                {b, 0, a}, {-b, 0, a}, {b, 0, -a}, {-b, 0, -a}
        }, new int[][]{
                {0, 8, 1}, {0, 1, 9}, {0, 4, 8}, {0, 5, 4}, {0, 9, 5},
                {3, 2, 11}, {3, 11, 7}, {3, 7, 6}, {3, 6, 10}, {3, 10, 2},
                {4, 2, 10}, {4, 10, 8}, {8, 10, 6}, {8, 6, 1}, {1, 6, 7},
                {1, 7, 9}, {9, 7, 11}, {9, 11, 5}, {5, 11, 2}, {5, 2, 4}
        });
        PolyhedronHelper.liftToGround(grid);
    }
}
