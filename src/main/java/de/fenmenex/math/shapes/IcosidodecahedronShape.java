package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Icosidodecahedron: 20 triangular faces and 12 pentagonal faces.
 * The vertex set is (±φ, 0, 0) with its axis permutations plus the cyclic
 * permutations of (±½, ±φ/2, ±φ²/2), scaled so the circumradius is
 * {@code size / 2}. The solid is carved as the intersection of the half-spaces
 * {@code n·x ≤ max(n·v)} for 12 pentagon normals (0, ±φ, ±1) and 20 triangle
 * normals (±1, ±1, ±1), (0, ±1/φ, ±φ) with their cyclic permutations.
 * Parameter {@code size} = vertex-to-vertex diameter.
 */
public final class IcosidodecahedronShape implements Shape {

    @Override public String name() { return "icosidodecahedron"; }
    @Override public String category() { return "III. Archimedean Solids"; }
    @Override public String description() {
        return "Icosidodecahedron: 20 triangles + 12 pentagons.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=30 - vertex-to-vertex diameter");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Sizes below 6 are raised to 6, so r is at least 3; the default size 30 gives r = 15.
        double r = Math.max(6, params.getInt("size", 30)) * 0.5;
        double phi = (1.0 + Math.sqrt(5.0)) / 2.0;
        List<double[]> verts = new ArrayList<>();
        for (int a = 0; a < 3; a++) {
            for (int s = -1; s <= 1; s += 2) {
                double[] v = {0, 0, 0};
                v[a] = s * phi;
                verts.add(v);
            }
        }
        for (int[] perm : new int[][]{{0,1,2},{1,2,0},{2,0,1}}) {
            for (int s0 = -1; s0 <= 1; s0 += 2)
                for (int s1 = -1; s1 <= 1; s1 += 2)
                    for (int s2 = -1; s2 <= 1; s2 += 2) {
                        double[] v = new double[3];
                        v[perm[0]] = s0 * 0.5;
                        v[perm[1]] = s1 * (phi / 2.0);
                        v[perm[2]] = s2 * (phi * phi / 2.0);
                        // Duplicates are skipped by comparing coordinates rounded to 1e-6. Each
                        // cyclic permutation and sign combination yields a distinct point, so all
                        // 24 are kept and the list ends with the 30 vertices.
                        if (!verts.stream().anyMatch(u ->
                                Math.round(u[0] * 1e6) == Math.round(v[0] * 1e6)
                             && Math.round(u[1] * 1e6) == Math.round(v[1] * 1e6)
                             && Math.round(u[2] * 1e6) == Math.round(v[2] * 1e6)))
                            verts.add(v);
                    }
        }
        // Dividing by phi maps the axis vertices (±phi, 0, 0) to distance r, so the circumradius
        // equals size / 2.
        double scale = r / phi;
        double[][] v = new double[verts.size()][3];
        for (int i = 0; i < verts.size(); i++) {
            v[i][0] = verts.get(i)[0] * scale;
            v[i][1] = verts.get(i)[1] * scale;
            v[i][2] = verts.get(i)[2] * scale;
        }
        List<double[]> normals = new ArrayList<>();
        for (double[] p : new double[][]{
                {0, phi, 1}, {0, phi, -1}, {0, -phi, 1}, {0, -phi, -1},
                {phi, 1, 0}, {phi, -1, 0}, {-phi, 1, 0}, {-phi, -1, 0},
                {1, 0, phi}, {1, 0, -phi}, {-1, 0, phi}, {-1, 0, -phi}}) {
            // The normals are unit length, so each dot product below is a true distance along the
            // normal.
            double n = Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]);
            normals.add(new double[]{p[0] / n, p[1] / n, p[2] / n});
        }
        double ip = 1.0 / phi;
        for (double[] p : new double[][]{
                {1, 1, 1}, {1, 1, -1}, {1, -1, 1}, {1, -1, -1},
                {-1, 1, 1}, {-1, 1, -1}, {-1, -1, 1}, {-1, -1, -1},
                {0, ip, phi}, {0, ip, -phi}, {0, -ip, phi}, {0, -ip, -phi},
                {ip, phi, 0}, {ip, -phi, 0}, {-ip, phi, 0}, {-ip, -phi, 0},
                {phi, 0, ip}, {phi, 0, -ip}, {-phi, 0, ip}, {-phi, 0, -ip}}) {
            double n = Math.sqrt(p[0] * p[0] + p[1] * p[1] + p[2] * p[2]);
            normals.add(new double[]{p[0] / n, p[1] / n, p[2] / n});
        }
        double[][] nrm = normals.toArray(new double[0][]);
        double[] d = new double[nrm.length];
        for (int i = 0; i < nrm.length; i++) {
            // The starting value is the lowest double, so the first vertex always replaces it.
            double max = -Double.MAX_VALUE;
            for (double[] vt : v)
                max = Math.max(max, vt[0] * nrm[i][0] + vt[1] * nrm[i][1] + vt[2] * nrm[i][2]);
            d[i] = max;
        }
        // The +1 margin keeps the scan cube around every lattice point within radius r.
        int rr = (int) Math.ceil(r) + 1;
        for (int x = -rr; x <= rr; x++)
            for (int y = -rr; y <= rr; y++)
                for (int z = -rr; z <= rr; z++) {
                    boolean inside = true;
                    for (int i = 0; i < nrm.length; i++)
                        if (nrm[i][0] * x + nrm[i][1] * y + nrm[i][2] * z > d[i]) { inside = false; break; }
                    if (inside) grid.add(x, y, z);
                }
        // The solid is built around the origin, so this lifts it to stand on the ground.
        PolyhedronHelper.liftToGround(grid);
    }
}
