/*
 * Checks that KeplerHelpers' face planes each rest on one whole face, and that PolyhedronHelper
 * fills a convex solid given as triangles.
 */
package de.fenmenex.math.shapes;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.fenmenex.math.BlockGrid;

import org.junit.jupiter.api.Test;

class PolyhedraTest {

    @Test
    void everyKeplerFacePlaneTouchesAWholeFace() {
        double phi = (1 + Math.sqrt(5)) / 2;
        // A dodecahedron face has 5 vertices and an icosahedron face has 3.
        assertTouching(5, KeplerHelpers.dodecahedronFaceNormals(phi), KeplerHelpers.dodecahedronVertices(phi, 10));
        assertTouching(3, KeplerHelpers.icosahedronFaceNormals(phi), KeplerHelpers.icosahedronVertices(phi, 10));
    }

    private static void assertTouching(int perFace, double[][] normals, double[][] vertices) {
        // Each plane's offset is its normal's largest dot product over all vertices, so a vertex
        // lies on that face when it comes within 1e-9 of it.
        double[] d = KeplerHelpers.maxDot(normals, vertices);
        for (int i = 0; i < normals.length; i++) {
            int touching = 0;
            for (double[] v : vertices)
                if (normals[i][0] * v[0] + normals[i][1] * v[1] + normals[i][2] * v[2] > d[i] - 1e-9) touching++;
            assertEquals(perFace, touching, "face " + i);
        }
    }

    @Test
    void fillConvexTrianglesFillsACubeWhoseSquaresAreSplitInTwo() {
        double[][] v = {{-3, -3, -3}, {3, -3, -3}, {3, 3, -3}, {-3, 3, -3},
                        {-3, -3, 3}, {3, -3, 3}, {3, 3, 3}, {-3, 3, 3}};
        int[][] tris = {{0, 1, 2}, {0, 2, 3}, {4, 6, 5}, {4, 7, 6}, {0, 5, 1}, {0, 4, 5},
                        {3, 2, 6}, {3, 6, 7}, {0, 3, 7}, {0, 7, 4}, {1, 5, 6}, {1, 6, 2}};
        BlockGrid g = new BlockGrid();
        PolyhedronHelper.fillConvexTriangles(g, v, tris);
        // Corners at -3 and 3 span 7 integer coordinates per axis, so a count of 343 means the
        // boundary planes are filled too.
        assertEquals(7 * 7 * 7, g.size());
    }
}
