/*
 * Fills the grid with every integer cell inside a truncated octahedron centred on the origin, then
 * calls PolyhedronHelper.liftToGround. The 24 vertices are built first, then the 14 face normals,
 * and each face's offset is the largest projection of any vertex onto its normal. A cell is kept
 * only if it lies on the inner side of all 14 planes, which makes the solid the intersection of
 * those half-spaces.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class TruncatedOctahedronShape implements Shape {

    @Override public String name() { return "truncatedoctahedron"; }
    @Override public String category() { return "III. Archimedean Solids"; }
    @Override public String description() {
        return "Truncated octahedron: 8 hexagons + 6 squares, space-filling.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList(
        "size=30 - vertex-to-vertex diameter"); }

    @Override public void generate(Params p, BlockGrid grid) {
        int size = Math.max(6, p.getInt("size", 30));
        // Vertices are permutations of (0, ±1, ±2) times a, and each has length √5·a = size/2, so
        // opposite vertices are size apart; at size 30, a ≈ 6.708.
        double a = size * 0.5 / Math.sqrt(5.0);

        // 24 vertices: permutations of (0, ±1, ±2)
        double[][] verts = new double[24][3];
        int idx = 0;
        int[][] perms = {{0, 1, 2}, {0, 2, 1}, {1, 0, 2}, {1, 2, 0}, {2, 0, 1}, {2, 1, 0}};
        double[] abc = {0, 1, 2};
        // Six orderings times four sign pairs give exactly 24 vertices; the zero coordinate
        // carries no sign, so no two repeat.
        for (int[] perm : perms) {
            for (int s1 : new int[]{-1, 1}) {
                for (int s2 : new int[]{-1, 1}) {
                    double[] v = new double[3];
                    v[perm[0]] = abc[0] * a;
                    v[perm[1]] = abc[1] * s1 * a;
                    v[perm[2]] = abc[2] * s2 * a;
                    verts[idx++] = v;
                    if (idx >= 24) break;
                }
                if (idx >= 24) break;
            }
            if (idx >= 24) break;
        }

        // 14 face planes
        double[][] faces = new double[14][3];
        int fi = 0;
        // The first six entries are the axis normals of the square faces; the eight diagonals
        // below are scaled by 1/√3 to unit length so all offsets are measured in the same units.
        for (double sign : new double[]{1, -1}) {
            faces[fi++] = new double[]{sign, 0, 0};
            faces[fi++] = new double[]{0, sign, 0};
            faces[fi++] = new double[]{0, 0, sign};
        }
        double invSqrt3 = 1.0 / Math.sqrt(3);
        for (int sx : new int[]{-1, 1})
            for (int sy : new int[]{-1, 1})
                for (int sz : new int[]{-1, 1})
                    faces[fi++] = new double[]{sx * invSqrt3, sy * invSqrt3, sz * invSqrt3};

        double[] maxH = new double[14];
        // At a ≈ 6.708 the square faces sit at 2a ≈ 13.42, reached for example by (0, 1, 2)·a on
        // +z, and the hexagon faces at (0 + 1 + 2)·a/√3 = √3·a ≈ 11.62.
        for (int i = 0; i < 14; i++) {
            double m = -Double.MAX_VALUE;
            for (double[] v : verts) {
                double d = v[0] * faces[i][0] + v[1] * faces[i][1] + v[2] * faces[i][2];
                if (d > m) m = d;
            }
            maxH[i] = m;
        }

        // The largest coordinate of any vertex is 2a, so scanning out to ceil(2a) + 1 (15 at size
        // 30) covers the whole solid.
        int r = (int) Math.ceil(a * 2) + 1;
        for (int x = -r; x <= r; x++) {
            for (int y = -r; y <= r; y++) {
                for (int z = -r; z <= r; z++) {
                    boolean ok = true;
                    for (int i = 0; i < 14; i++) {
                        if (faces[i][0] * x + faces[i][1] * y + faces[i][2] * z > maxH[i]) {
                            ok = false;
                            break;
                        }
                    }
                    if (ok) grid.add(x, y, z);
                }
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }
}
