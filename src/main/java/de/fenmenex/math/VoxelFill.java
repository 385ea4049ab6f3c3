/*
 * Rasterises spheres, discs, cylinders, cones, boxes, lines and convex polyhedra by adding integer
 * cells to a BlockGrid. Nothing is ever removed, so overlapping calls form a union. cylinder and
 * cone are built on disc: they stack discs along an axis, using Vec3.orthonormalBasis for the
 * plane of each disc.
 */
package de.fenmenex.math;

/** Shared rasterisation primitives, written straight into a BlockGrid. */
public final class VoxelFill {

    private VoxelFill() {}

    /**
     * Offsets are tested from the integer-rounded centre, so the result is symmetric about that
     * cell. For r = 1.5 the offsets range over -2..2, and the 19 whose squared length is at most
     * 2.25 are added.
     */
    public static void sphere(BlockGrid g, double cx, double cy, double cz, double r) {
        double r2 = r * r;
        int lo = (int) Math.floor(-r);
        int hi = (int) Math.ceil(r);
        for (int x = lo; x <= hi; x++)
            for (int y = lo; y <= hi; y++)
                for (int z = lo; z <= hi; z++) {
                    if (x * x + y * y + z * z <= r2) {
                        g.add((int) Math.round(cx) + x,
                              (int) Math.round(cy) + y,
                              (int) Math.round(cz) + z);
                    }
                }
    }

    public static void disc(BlockGrid g, double cx, double cy, double cz,
                            Vec3 u, Vec3 v, double r) {
        // The loop bound is one beyond ceil(r), and the a²+b² ≤ r² test does the trimming. Each
        // kept (a, b) is mapped through u and v and then rounded, so r = 0 adds just the rounded
        // centre.
        int lo = (int) Math.ceil(r) + 1;
        double r2 = r * r;
        for (int a = -lo; a <= lo; a++)
            for (int b = -lo; b <= lo; b++) {
                if (a * a + b * b <= r2) {
                    double x = cx + a * u.x + b * v.x;
                    double y = cy + a * u.y + b * v.y;
                    double z = cz + a * u.z + b * v.z;
                    g.add((int) Math.round(x), (int) Math.round(y), (int) Math.round(z));
                }
            }
    }

    public static void cylinder(BlockGrid g, Vec3 start, Vec3 dir, double len, double r) {
        Vec3 axis = Vec3.normalized(dir);
        Vec3[] basis = Vec3.orthonormalBasis(axis);
        // Places about two discs per unit length and never fewer than three, counting both ends.
        // For example, len = 3 gives 6 steps and 7 discs half a block apart.
        int steps = Math.max(2, (int) Math.ceil(len * 2));
        for (int s = 0; s <= steps; s++) {
            double t = (double) s / steps;
            double cx = start.x + t * len * axis.x;
            double cy = start.y + t * len * axis.y;
            double cz = start.z + t * len * axis.z;
            disc(g, cx, cy, cz, basis[0], basis[1], r);
        }
    }

    /** radius baseRadius at start, tapering to 0 at start + dir * len. */
    public static void cone(BlockGrid g, Vec3 start, Vec3 dir, double len, double baseRadius) {
        Vec3 axis = Vec3.normalized(dir);
        Vec3[] basis = Vec3.orthonormalBasis(axis);
        // Steps more densely than cylinder (2.5 per unit) while the radius shrinks linearly. For
        // len = 4 there are 10 steps, each disc baseRadius/10 smaller than the last, and the final
        // disc has r = 0 and adds one cell at the tip.
        int steps = Math.max(2, (int) Math.ceil(len * 2.5));
        for (int s = 0; s <= steps; s++) {
            double t = (double) s / steps;
            double cx = start.x + t * len * axis.x;
            double cy = start.y + t * len * axis.y;
            double cz = start.z + t * len * axis.z;
            double r = (1.0 - t) * baseRadius;
            disc(g, cx, cy, cz, basis[0], basis[1], r);
        }
    }

    /**
     * Both corners are inclusive. If any lower bound exceeds its upper bound, nothing is added.
     */
    public static void box(BlockGrid g, int x0, int y0, int z0, int x1, int y1, int z1) {
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) g.add(x, y, z);
    }

    /** Bresenham-style line, fully 3D. */
    public static void line(BlockGrid g, int x0, int y0, int z0, int x1, int y1, int z1) {
        int dx = Math.abs(x1 - x0), dy = Math.abs(y1 - y0), dz = Math.abs(z1 - z0);
        int sx = x1 >= x0 ? 1 : -1, sy = y1 >= y0 ? 1 : -1, sz = z1 >= z0 ? 1 : -1;
        int x = x0, y = y0, z = z0;
        // The axis with the largest delta drives the loop, with ties going to x and then y, so
        // delta+1 cells are added including both endpoints. Each of the other two axes keeps an
        // integer error term and steps once that term reaches zero.
        if (dx >= dy && dx >= dz) {
            int ey = 2 * dy - dx, ez = 2 * dz - dx;
            for (int i = 0; i <= dx; i++) {
                g.add(x, y, z);
                if (ey >= 0) { y += sy; ey -= 2 * dx; }
                if (ez >= 0) { z += sz; ez -= 2 * dx; }
                ey += 2 * dy; ez += 2 * dz; x += sx;
            }
        } else if (dy >= dx && dy >= dz) {
            int ex = 2 * dx - dy, ez = 2 * dz - dy;
            for (int i = 0; i <= dy; i++) {
                g.add(x, y, z);
                if (ex >= 0) { x += sx; ex -= 2 * dy; }
                if (ez >= 0) { z += sz; ez -= 2 * dy; }
                ex += 2 * dx; ez += 2 * dz; y += sy;
            }
        } else {
            int ey = 2 * dy - dz, ex = 2 * dx - dz;
            for (int i = 0; i <= dz; i++) {
                g.add(x, y, z);
                if (ey >= 0) { y += sy; ey -= 2 * dz; }
                if (ex >= 0) { x += sx; ex -= 2 * dz; }
                ey += 2 * dy; ex += 2 * dx; z += sz;
            }
        }
    }

    /**
     * Fill every integer cell in the box that lies in all plane half-spaces:
     * faceNormals[i]·p ≤ faceD[i] for every face i.
     */
    public static void convexPolyhedron(BlockGrid g, int x0, int y0, int z0, int x1, int y1, int z1,
                                        double[][] faceNormals, double[] faceD) {
        // A cell is kept only if no face has normal·p greater than faceD, so cells lying exactly
        // on a plane count as inside. With no faces, every cell in the box is added.
        for (int x = x0; x <= x1; x++)
            for (int y = y0; y <= y1; y++)
                for (int z = z0; z <= z1; z++) {
                    boolean inside = true;
                    for (int i = 0; i < faceNormals.length; i++) {
                        double val = faceNormals[i][0] * x + faceNormals[i][1] * y + faceNormals[i][2] * z;
                        if (val > faceD[i]) { inside = false; break; }
                    }
                    if (inside) g.add(x, y, z);
                }
    }
}
