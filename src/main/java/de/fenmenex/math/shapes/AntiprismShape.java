package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/**
 * Regular N-gonal antiprism: a bottom and a top N-gon, the top turned by half a sector, joined by
 * a band of 2N triangles.
 */
public final class AntiprismShape implements Shape {
    @Override public String name() { return "antiprism"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() {
        return "Regular N-gonal antiprism: two twisted N-gons joined by a band of triangles.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "sides=6   - number of sides of the polygons (>=3)",
                "size=20   - diameter of the circumscribed circle",
                "height=24 - height");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Each count is raised to its floor, so r >= 1 and top >= 1. A height of 24 gives rows y =
        // 0..23.
        int sides = Math.max(3, params.getInt("sides", 6));
        double r = Math.max(2, params.getInt("size", 20)) * 0.5;
        int top = Math.max(2, params.getInt("height", 24)) - 1;
        // v[0..sides-1] is the bottom ring at y = 0, and v[sides..2*sides-1] is the top ring at y
        // = top.
        double[][] v = new double[2 * sides][];
        for (int i = 0; i < sides; i++) {
            double a = 2 * Math.PI * i / sides;
            v[i] = new double[]{r * Math.cos(a), 0, r * Math.sin(a)};
            double b = a + Math.PI / sides;   // top ring turned by half a sector
            v[sides + i] = new double[]{r * Math.cos(b), top, r * Math.sin(b)};
        }
        // Two caps, then for each i the triangles (b_i, b_i+1, t_i) and (t_i, t_i+1, b_i+1).
        double[][] normals = new double[2 * sides + 2][];
        // Faces 0 and 1 are the caps. Faces 2 + 2i and 3 + 2i are the two band triangles of side
        // i.
        double[] offsets = new double[2 * sides + 2];
        normals[0] = new double[]{0, -1, 0};
        offsets[0] = 0;
        normals[1] = new double[]{0, 1, 0};
        offsets[1] = top;
        for (int i = 0; i < sides; i++) {
            // Wraps the last side back to vertex 0.
            int j = (i + 1) % sides;
            setFace(normals, offsets, 2 + 2 * i, v[i], v[j], v[sides + i], top);
            setFace(normals, offsets, 3 + 2 * i, v[sides + i], v[sides + j], v[j], top);
        }
        // One block of margin past the circumradius: size 20 gives r = 10 and ext = 11.
        int ext = (int) Math.ceil(r) + 1;
        // The box spans y = 0..top, the same planes as the two caps.
        VoxelFill.convexPolyhedron(grid, -ext, 0, -ext, ext, top, ext, normals, offsets);
    }

    /** The plane through a, b, c, its normal turned away from the solid's centre (0, top/2, 0). */
    private static void setFace(double[][] normals, double[] offsets, int f,
                                double[] a, double[] b, double[] c, double top) {
        double ux = b[0] - a[0], uy = b[1] - a[1], uz = b[2] - a[2];
        double wx = c[0] - a[0], wy = c[1] - a[1], wz = c[2] - a[2];
        double nx = uy * wz - uz * wy, ny = uz * wx - ux * wz, nz = ux * wy - uy * wx;
        // Never zero, because two vertices lie at y = 0 and one at y = top >= 1, so they are not
        // collinear.
        double len = Math.sqrt(nx * nx + ny * ny + nz * nz);
        nx /= len; ny /= len; nz /= len;
        // Turns the normal away from the centre, whatever order a, b and c came in.
        if (nx * a[0] + ny * (a[1] - top / 2.0) + nz * a[2] < 0) { nx = -nx; ny = -ny; nz = -nz; }
        normals[f] = new double[]{nx, ny, nz};
        // With this offset the solid lies where n . p <= offset, as it does for the caps; the
        // bottom cap keeps -y <= 0.
        offsets[f] = nx * a[0] + ny * a[1] + nz * a[2];
    }
}
