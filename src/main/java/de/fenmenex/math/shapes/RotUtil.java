package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.VoxelFill;

/**
 * Rotation utilities. Uses Rodrigues' rotation around an arbitrary
 * normalized axis + a small face-based inside/outside test for building
 * polyhedra from vertex sets.
 */
final class RotUtil {
    private RotUtil() {}

    /** Rotate (x,y,z) around unit axis (ax,ay,az) by angle. Rodrigues. */
    static double[] rotate(double[] p, double[] ax, double angle) {
        // This is the Rodrigues form p·cosθ + (a×p)·sinθ + a(a·p)(1−cosθ). The axis must be unit
        // length or the result is scaled. Positive angles turn counterclockwise when viewed from
        // the axis tip.
        double c = Math.cos(angle), s = Math.sin(angle);
        double x = p[0], y = p[1], z = p[2];
        // cross(axis, p)
        double cx = ax[1]*z - ax[2]*y;
        double cy = ax[2]*x - ax[0]*z;
        double cz = ax[0]*y - ax[1]*x;
        double dot = ax[0]*x + ax[1]*y + ax[2]*z;
        return new double[]{
            x*c + cx*s + ax[0]*dot*(1-c),
            y*c + cy*s + ax[1]*dot*(1-c),
            z*c + cz*s + ax[2]*dot*(1-c)
        };
    }

    static double[][] rotateAll(double[][] pts, double[] ax, double angle) {
        double[][] out = new double[pts.length][];
        for (int i = 0; i < pts.length; i++) out[i] = rotate(pts[i], ax, angle);
        return out;
    }

    /**
     * Fill the convex polyhedron and its four turns by multiples of 72 degrees about the
     * dodecahedral five-fold axis (0, 1, phi), as the five-fold compounds are built.
     */
    static void fillFiveTurns(BlockGrid grid, double[][] V, int[][] faces) {
        double phi = (1 + Math.sqrt(5)) / 2;
        // |(0, 1, phi)| = sqrt(1 + phi²) ≈ 1.902, and dividing by it gives the unit axis that
        // rotate needs.
        double len = Math.sqrt(1 + phi * phi);
        double[] axis = { 0, 1 / len, phi / len };
        // i = 0 is a zero turn, so the unrotated solid is one of the five.
        for (int i = 0; i < 5; i++) {
            fillConvexFromFaces(grid, rotateAll(V, axis, 2 * Math.PI * i / 5), faces);
        }
    }

    /**
     * Build a filled convex polyhedron from vertices using a face list.
     * Each face is a list of vertex indices.
     * Computes outward-facing plane for each face and tests inside.
     */
    static void fillConvexFromFaces(BlockGrid grid, double[][] V, int[][] faces) {
        // For each face, compute outward normal + offset
        int F = faces.length;
        double[][] n = new double[F][3];
        double[] d = new double[F];
        int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
        for (double[] v : V) {
            minX = Math.min(minX, (int) Math.floor(v[0])); minY = Math.min(minY, (int) Math.floor(v[1])); minZ = Math.min(minZ, (int) Math.floor(v[2]));
            maxX = Math.max(maxX, (int) Math.ceil(v[0]));  maxY = Math.max(maxY, (int) Math.ceil(v[1]));  maxZ = Math.max(maxZ, (int) Math.ceil(v[2]));
        }
        for (int fi = 0; fi < F; fi++) {
            int[] f = faces[fi];
            // Use center-to-face-centroid as outward normal direction
            double cx = 0, cy = 0, cz = 0;
            // The origin-to-centroid direction is the face normal only when the solid is centred
            // on the origin and each face is square to that line.
            for (int i : f) { cx += V[i][0]; cy += V[i][1]; cz += V[i][2]; }
            cx /= f.length; cy /= f.length; cz /= f.length;
            double mag = Math.sqrt(cx*cx+cy*cy+cz*cz);
            // A face whose centroid lies at the origin would divide by zero, and the clamp keeps
            // the values finite.
            if (mag < 1e-9) mag = 1e-9;
            n[fi][0] = cx/mag; n[fi][1] = cy/mag; n[fi][2] = cz/mag;
            d[fi] = n[fi][0]*V[f[0]][0] + n[fi][1]*V[f[0]][1] + n[fi][2]*V[f[0]][2];
        }
        // The bounds were rounded outward with floor and ceil, and are padded one more block here.
        VoxelFill.convexPolyhedron(grid,
            minX - 1, minY - 1, minZ - 1, maxX + 1, maxY + 1, maxZ + 1, n, d);
    }
}
