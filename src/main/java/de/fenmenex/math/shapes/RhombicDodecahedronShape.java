package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Rhombic dodecahedron (Catalan), 12 rhombic faces, dual of cuboctahedron.
 * Filled as the intersection of 12 half-spaces whose normals lie between
 * two coordinate axes.
 */
public final class RhombicDodecahedronShape implements Shape {
    @Override public String name() { return "rhombicdodecahedron"; }
    @Override public String category() { return "III. Archimedean Solids"; }
    @Override public String description() { return "Rhombic dodecahedron (Catalan): 12 rhombic faces, space-filling."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=25 - vertex-to-vertex diameter");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Sizes below 4 are raised to 4. The radius is half the size, so the default 25 gives
        // 12.5.
        int size = Math.max(4, params.getInt("size", 25));
        double radius = size * 0.5;
        // 12 normals at rhombic faces (each between two axes)
        double[][] normals = new double[12][3];
        int idx = 0;
        double inv = 1.0 / Math.sqrt(2.0);
        // Three axis pairs times four sign pairs fill all 12 slots. Each normal has two entries of
        // ±1/√2 and one zero.
        for (int[] axesPair : new int[][]{{0,1},{0,2},{1,2}}) {
            for (int sx = -1; sx <= 1; sx += 2) {
                for (int sy = -1; sy <= 1; sy += 2) {
                    double[] n = new double[]{0,0,0};
                    n[axesPair[0]] = sx * inv;
                    n[axesPair[1]] = sy * inv;
                    normals[idx++] = n;
                }
            }
        }
        // Axis vertices sit at +-radius, so the whole solid fits in the scan box
        double thr = radius * inv;
        // This leaves one spare block beyond the rounded radius. The default gives R = 14 around
        // thr ≈ 8.84.
        int R = (int) Math.ceil(radius) + 1;
        for (int x = -R; x <= R; x++) {
            for (int y = -R; y <= R; y++) {
                for (int z = -R; z <= R; z++) {
                    boolean inside = true;
                    for (int i = 0; i < 12 && inside; i++) {
                        // Only a strict > rejects a point, so points exactly on a face plane stay
                        // inside.
                        if (normals[i][0]*x + normals[i][1]*y + normals[i][2]*z > thr) inside = false;
                    }
                    if (inside) grid.add(x, y, z);
                }
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }
}
