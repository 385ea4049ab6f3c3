package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.VoxelFill;

/**
 * Shared helpers for shapes built from convex polyhedra (Platonic / Archimedean
 * solids and similar). Each polyhedron is provided as a list of triangular
 * faces; this helper computes a per-face half-space description and
 * rasterises everything via {@link VoxelFill#convexPolyhedron}.
 */
final class PolyhedronHelper {
    private PolyhedronHelper() {}

    /**
     * Rasterise a convex polyhedron given as a list of triangle faces. Vertices
     * must be 3D points in the SAME coordinate frame as the result.
     */
    static void fillConvexTriangles(BlockGrid grid, double[][] vertices, int[][] triInds) {
        // Only the first three indices of each face are read, and each must index into vertices.
        int numFaces = triInds.length;
        double[][] normals = new double[numFaces][3];
        double[] offsets = new double[numFaces];
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        // This is the integer bounding box of all vertices, rounded outward; it is padded by one
        // more block when rasterised.
        for (double[] v : vertices) {
            minX = Math.min(minX, (int) Math.floor(v[0]));
            minY = Math.min(minY, (int) Math.floor(v[1]));
            minZ = Math.min(minZ, (int) Math.floor(v[2]));
            maxX = Math.max(maxX, (int) Math.ceil(v[0]));
            maxY = Math.max(maxY, (int) Math.ceil(v[1]));
            maxZ = Math.max(maxZ, (int) Math.ceil(v[2]));
        }
        for (int fi = 0; fi < numFaces; fi++) {
            int[] tri = triInds[fi];
            double[] a = vertices[tri[0]];
            double[] b = vertices[tri[1]];
            double[] c = vertices[tri[2]];
            // Outward normal: the triangle's own normal (b-a)x(c-a), turned away from the origin
            // (assumes a convex polyhedron around the origin), so any winding works.
            double cx = (b[1] - a[1]) * (c[2] - a[2]) - (b[2] - a[2]) * (c[1] - a[1]);
            double cy = (b[2] - a[2]) * (c[0] - a[0]) - (b[0] - a[0]) * (c[2] - a[2]);
            double cz = (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]);
            // After this flip, the offset n·a is never negative.
            if (cx * a[0] + cy * a[1] + cz * a[2] < 0) { cx = -cx; cy = -cy; cz = -cz; }
            double len = Math.sqrt(cx * cx + cy * cy + cz * cz);
            // Collinear or repeated vertices give a zero cross product; the floor prevents a
            // division by zero and NaN normals.
            if (len < 1e-9) len = 1e-9;
            normals[fi][0] = cx / len;
            normals[fi][1] = cy / len;
            normals[fi][2] = cz / len;
            // The offset is the plane's distance from the origin along the unit normal.
            offsets[fi] = normals[fi][0] * a[0] + normals[fi][1] * a[1] + normals[fi][2] * a[2];
        }
        VoxelFill.convexPolyhedron(grid, minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1,
                normals, offsets);
    }

    /** Shift a voxel set so the lowest block sits on y=0. */
    static void liftToGround(BlockGrid grid) {
        // An empty grid has no lowest block and is left unchanged.
        if (grid.isEmpty()) return;
        int minY = Integer.MAX_VALUE;
        for (long k : grid.keys()) minY = Math.min(minY, BlockGrid.unpackY(k));
        // The shape already rests on y=0, so rebuilding is skipped.
        if (minY == 0) return;
        // Shifted keys could collide with unshifted ones, so the moved set is built separately. A
        // minY of -10 moves every block up 10, and a positive minY moves blocks down.
        BlockGrid shifted = new BlockGrid();
        for (long k : grid.keys()) {
            shifted.add(BlockGrid.unpackX(k), BlockGrid.unpackY(k) - minY, BlockGrid.unpackZ(k));
        }
        grid.clear();
        grid.addAll(shifted);
    }
}
