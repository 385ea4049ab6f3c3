package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Cuboctahedron: an Archimedean solid with 12 vertices, 6 square faces, and 8 triangular faces.
 * Vertices are at the midpoints of the edges of a cube.
 */
public final class CuboctahedronShape implements Shape {
    @Override public String name() { return "cuboctahedron"; }
    @Override public String category() { return "III. Archimedean Solids"; }
    @Override public String description() { return "Cuboctahedron: 8 triangles + 6 squares."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override
    public List<String> paramDocs() {
        return Arrays.asList("size=25 - vertex-to-vertex diameter");
    }

    // The solid is the intersection of 14 half-spaces:
    // Plane normals: 6 × (±1,0,0)/(0,±1,0)/(0,0,±1) [square faces]
    //              + 8 × (±1,±1,±1)/sqrt(3) [triangular faces]
    @Override
    public void generate(Params params, BlockGrid grid) {
        // With the default 25, R is 12.5 and vertices lie 12.5*sqrt(2), about 17.7, from the
        // centre; the clamp to 4 keeps R at least 2.
        int size = Math.max(4, params.getInt("size", 25));
        double R = size * 0.5;

        // Vertices: permutations of (0, ±R, ±R)
        double[][] cv = new double[12][3];
        int idx = 0;
        // Each sign pair yields three vertices, one per coordinate plane, so the four sign pairs
        // fill exactly 12 slots.
        for (int sy : new int[]{-1, 1})
            for (int sz : new int[]{-1, 1}) {
                cv[idx++] = new double[]{sy * R, sz * R, 0};
                cv[idx++] = new double[]{sy * R, 0, sz * R};
                cv[idx++] = new double[]{0, sy * R, sz * R};
            }

        double[][] fNormals = new double[14][3];
        int fi = 0;
        // Square faces
        for (double sgn : new double[]{1, -1}) {
            fNormals[fi++] = new double[]{sgn, 0, 0};
            fNormals[fi++] = new double[]{0, sgn, 0};
            fNormals[fi++] = new double[]{0, 0, sgn};
        }
        // Triangular faces
        double inv3 = 1.0 / Math.sqrt(3.0);
        for (int sx : new int[]{-1, 1})
            for (int sy : new int[]{-1, 1})
                for (int sz : new int[]{-1, 1}) {
                    fNormals[fi++] = new double[]{sx * inv3, sy * inv3, sz * inv3};
                }

        // Compute max dot product of each vertex with each normal to get plane offset d
        // Plane: normal · x = d so that all vertices satisfy normal·v <= d (half-space)
        double[] d = new double[14];
        // Each offset is the largest projection of any vertex, which makes every plane touch the
        // solid's boundary; for the square normals this is R, for the triangular ones 2R/sqrt(3).
        for (int f = 0; f < 14; f++) {
            double maxDot = -Double.MAX_VALUE;
            for (double[] v : cv) {
                double dot = v[0] * fNormals[f][0] + v[1] * fNormals[f][1] + v[2] * fNormals[f][2];
                if (dot > maxDot) maxDot = dot;
            }
            d[f] = maxDot;
        }

        // Convex hull test: voxel inside iff it satisfies all half-spaces
        int bound = (int) Math.ceil(R) + 1;
        for (int x = -bound; x <= bound; x++)
            for (int y = -bound; y <= bound; y++)
                for (int z = -bound; z <= bound; z++) {
                    boolean inside = true;
                    for (int f = 0; f < 14; f++) {
                        // A cell is kept only if it lies on the inner side of all 14 planes; the
                        // loop leaves at the first plane that rejects it.
                        if (fNormals[f][0] * x + fNormals[f][1] * y + fNormals[f][2] * z > d[f]) {
                            inside = false;
                            break;
                        }
                    }
                    if (inside) grid.add(x, y, z);
                }

        // The voxels are centred on the origin and extend below y = 0, so the lift must follow the
        // fill.
        PolyhedronHelper.liftToGround(grid);
    }
}
