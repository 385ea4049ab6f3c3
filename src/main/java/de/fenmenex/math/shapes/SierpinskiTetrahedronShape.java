/*
 * Fills a Sierpinski tetrahedron by splitting a regular tetrahedron into its four corner copies
 * level times and voxelizing each of the 4^level leaves. generate places the base triangle on y =
 * 0 centred on the origin with the apex above it. subdivide halves every edge through mid and
 * recurses; only at depth zero does fillTetra scan the leaf's bounding box, keeping each integer
 * point that pointInTetra accepts by comparing signed volumes built from det3.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;

import java.util.Arrays;
import java.util.List;

/**
 * Sierpinski tetrahedron. Recursive subdivision of a tetra into 4 sub-tetras.
 * Each leaf is filled as a full tetra at voxel scale.
 */
public final class SierpinskiTetrahedronShape implements Shape {
    @Override public String name() { return "sierpinskitetra"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() { return "Sierpinski tetrahedron: recursive 4-corner subdivision."; }
    @Override public String defaultMaterial() { return "Rock_Basalt"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=40  - base edge length",
            "level=3  - subdivision depth (4^level leaf tetrahedra)");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double size = Math.max(8, params.getInt("size", 40));
        // Level is held to 1..5, so at most 4^5 = 1024 leaves are filled.
        int level = Math.max(1, Math.min(5, params.getInt("level", 3)));
        // Regular tetrahedron vertices.
        double h = size / Math.sqrt(3);
        // h is the base triangle's circumradius, so its edge h*sqrt(3) equals size; size*sqrt(2/3)
        // is the height of a regular tetrahedron with that edge.
        double height = size * Math.sqrt(2.0 / 3.0);
        Vec3 a = new Vec3(h, 0, 0);
        Vec3 b = new Vec3(-h/2, 0, h * Math.sqrt(3)/2);
        Vec3 c = new Vec3(-h/2, 0, -h * Math.sqrt(3)/2);
        Vec3 d = new Vec3(0, height, 0);
        subdivide(grid, a, b, c, d, level);
    }

    private void subdivide(BlockGrid grid, Vec3 a, Vec3 b, Vec3 c, Vec3 d, int depth) {
        if (depth == 0) { fillTetra(grid, a, b, c, d); return; }
        Vec3 ab = mid(a, b), ac = mid(a, c), ad = mid(a, d);
        Vec3 bc = mid(b, c), bd = mid(b, d), cd = mid(c, d);
        // Each call passes one corner plus the three edge midpoints touching it, so the central
        // octahedron between the four copies is never filled.
        subdivide(grid, a, ab, ac, ad, depth - 1);
        subdivide(grid, ab, b, bc, bd, depth - 1);
        subdivide(grid, ac, bc, c, cd, depth - 1);
        subdivide(grid, ad, bd, cd, d, depth - 1);
    }

    private static Vec3 mid(Vec3 p, Vec3 q) { return new Vec3((p.x+q.x)*0.5, (p.y+q.y)*0.5, (p.z+q.z)*0.5); }

    private static void fillTetra(BlockGrid grid, Vec3 a, Vec3 b, Vec3 c, Vec3 d) {
        // The box is widened outward with floor and ceil and scanned inclusively, so every integer
        // point of the leaf is tested.
        int minX = (int) Math.floor(Math.min(Math.min(a.x,b.x), Math.min(c.x,d.x)));
        int minY = (int) Math.floor(Math.min(Math.min(a.y,b.y), Math.min(c.y,d.y)));
        int minZ = (int) Math.floor(Math.min(Math.min(a.z,b.z), Math.min(c.z,d.z)));
        int maxX = (int) Math.ceil (Math.max(Math.max(a.x,b.x), Math.max(c.x,d.x)));
        int maxY = (int) Math.ceil (Math.max(Math.max(a.y,b.y), Math.max(c.y,d.y)));
        int maxZ = (int) Math.ceil (Math.max(Math.max(a.z,b.z), Math.max(c.z,d.z)));
        for (int x = minX; x <= maxX; x++)
            for (int y = minY; y <= maxY; y++)
                for (int z = minZ; z <= maxZ; z++)
                    if (pointInTetra(x, y, z, a, b, c, d)) grid.add(x, y, z);
    }

    private static boolean pointInTetra(double x, double y, double z,
                                        Vec3 a, Vec3 b, Vec3 c, Vec3 d) {
        // Inside when every sub-tetra's signed volume has the same sign as the whole.
        double v0 = signedVolume(a, b, c, d);
        // Each of v1..v4 replaces one vertex in turn by the test point while keeping the others in
        // order; the point is inside when none of them differs in sign from v0.
        double v1 = signedVolume(x, y, z, b, c, d);
        double v2 = signedVolume(a, x, y, z, c, d);
        double v3 = signedVolume(a, b, x, y, z, d);
        double v4 = signedVolume(a, b, c, x, y, z);
        // A zero volume counts as not positive; for this vertex order v0 is negative and the
        // corner copies keep that orientation, so points lying exactly on a face are accepted.
        boolean s0 = v0 > 0, s1 = v1 > 0, s2 = v2 > 0, s3 = v3 > 0, s4 = v4 > 0;
        return (s0 == s1) && (s0 == s2) && (s0 == s3) && (s0 == s4);
    }

    private static double signedVolume(Vec3 p, Vec3 q, Vec3 r, Vec3 s) {
        double x1 = q.x - p.x, y1 = q.y - p.y, z1 = q.z - p.z;
        double x2 = r.x - p.x, y2 = r.y - p.y, z2 = r.z - p.z;
        double x3 = s.x - p.x, y3 = s.y - p.y, z3 = s.z - p.z;
        return det3(x1, y1, z1, x2, y2, z2, x3, y3, z3);
    }
    private static double signedVolume(double qx, double qy, double qz,
                                       Vec3 r, Vec3 s, Vec3 t) {
        // Same as above with the first vertex given as coordinates.
        return det3(r.x - qx, r.y - qy, r.z - qz,
                    s.x - qx, s.y - qy, s.z - qz,
                    t.x - qx, t.y - qy, t.z - qz);
    }
    /**
     * Replaces the second vertex by the point; the next two overloads replace the third and
     * fourth, matching v2, v3 and v4.
     */
    private static double signedVolume(Vec3 p, double qx, double qy, double qz, Vec3 s, Vec3 t) {
        return det3(qx - p.x, qy - p.y, qz - p.z,
                    s.x - p.x, s.y - p.y, s.z - p.z,
                    t.x - p.x, t.y - p.y, t.z - p.z);
    }
    private static double signedVolume(Vec3 p, Vec3 q, double qx, double qy, double qz, Vec3 t) {
        return det3(q.x - p.x, q.y - p.y, q.z - p.z,
                    qx - p.x, qy - p.y, qz - p.z,
                    t.x - p.x, t.y - p.y, t.z - p.z);
    }
    private static double signedVolume(Vec3 p, Vec3 q, Vec3 r, double qx, double qy, double qz) {
        return det3(q.x - p.x, q.y - p.y, q.z - p.z,
                    r.x - p.x, r.y - p.y, r.z - p.z,
                    qx - p.x, qy - p.y, qz - p.z);
    }

    /**
     * Scalar triple product a.(b x c), six times the signed volume of the tetrahedron spanned by
     * the three edge vectors; only its sign is used.
     */
    private static double det3(double a1, double a2, double a3,
                               double b1, double b2, double b3,
                               double c1, double c2, double c3) {
        return a1*(b2*c3 - b3*c2) - a2*(b1*c3 - b3*c1) + a3*(b1*c2 - b2*c1);
    }
}
