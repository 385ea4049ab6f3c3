package de.fenmenex.math.shapes;

/** Shared vertex/plane data for the Kepler–Poinsot stars. */
final class KeplerHelpers {
    private KeplerHelpers() {}

    /**
     * Unscaled, the vertices lie at distance sqrt(3), because (1,1,1) and the phi-based ones share
     * that norm. k rescales them to the requested circumradius.
     */
    static double[][] dodecahedronVertices(double phi, double circumradius) {
        double s1 = 1.0 / phi;
        double[][] v = {
            { 1, 1, 1},{ 1, 1,-1},{ 1,-1, 1},{ 1,-1,-1},
            {-1, 1, 1},{-1, 1,-1},{-1,-1, 1},{-1,-1,-1},
            { 0, s1, phi},{ 0, s1,-phi},{ 0,-s1, phi},{ 0,-s1,-phi},
            { s1, phi, 0},{ s1,-phi, 0},{-s1, phi, 0},{-s1,-phi, 0},
            {phi, 0, s1},{phi, 0,-s1},{-phi, 0, s1},{-phi, 0,-s1}
        };
        double k = circumradius / Math.sqrt(3.0);
        for (double[] p : v) { p[0] *= k; p[1] *= k; p[2] *= k; }
        return v;
    }

    /**
     * The dodecahedron's face normals point at the vertex directions of its dual icosahedron,
     * (0, ±phi, ±1) cyclically, not those of icosahedronVertices; they are normalised in place.
     */
    static double[][] dodecahedronFaceNormals(double phi) {
        double[][] n = {
            {0, phi, 1},{0, phi,-1},{0,-phi, 1},{0,-phi,-1},
            {phi, 1, 0},{phi,-1, 0},{-phi, 1, 0},{-phi,-1, 0},
            {1, 0, phi},{1, 0,-phi},{-1, 0, phi},{-1, 0,-phi}
        };
        for (double[] q : n) {
            double m = Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2]);
            q[0] /= m; q[1] /= m; q[2] /= m;
        }
        return n;
    }

    static double[][] icosahedronVertices(double phi, double circumradius) {
        // The unscaled vertex (0, 1, phi) has norm sqrt(1 + phi²), so k places every vertex at the
        // circumradius.
        double k = circumradius / Math.sqrt(1.0 + phi * phi);
        return new double[][]{
            {0, k, k * phi},{0,-k, k * phi},{0, k,-k * phi},{0,-k,-k * phi},
            {k, k * phi, 0},{-k, k * phi, 0},{k,-k * phi, 0},{-k,-k * phi, 0},
            {k * phi, 0, k},{-k * phi, 0, k},{k * phi, 0,-k},{-k * phi, 0,-k}
        };
    }

    /**
     * The icosahedron's face normals point at the vertex directions of its dual dodecahedron,
     * (±1, ±1, ±1) and (0, ±phi, ±1/phi) cyclically. A new array is built on each call, so
     * in-place normalisation does not affect other callers.
     */
    static double[][] icosahedronFaceNormals(double phi) {
        double s1 = 1.0 / phi;
        double[][] n = {
            { 1, 1, 1},{ 1, 1,-1},{ 1,-1, 1},{ 1,-1,-1},
            {-1, 1, 1},{-1, 1,-1},{-1,-1, 1},{-1,-1,-1},
            { 0, phi, s1},{ 0, phi,-s1},{ 0,-phi, s1},{ 0,-phi,-s1},
            { phi, s1, 0},{ phi,-s1, 0},{-phi, s1, 0},{-phi,-s1, 0},
            {s1, 0, phi},{s1, 0,-phi},{-s1, 0, phi},{-s1, 0,-phi}
        };
        for (double[] q : n) {
            double m = Math.sqrt(q[0] * q[0] + q[1] * q[1] + q[2] * q[2]);
            q[0] /= m; q[1] /= m; q[2] /= m;
        }
        return n;
    }

    /** max(n·v) over v for each plane normal — used for half-space tests. */
    static double[] maxDot(double[][] normals, double[][] vertices) {
        // d[i] is the supporting-plane offset, so every vertex satisfies n·v ≤ d[i].
        double[] d = new double[normals.length];
        for (int i = 0; i < normals.length; i++) {
            double max = -Double.MAX_VALUE;
            for (double[] v : vertices)
                max = Math.max(max, normals[i][0] * v[0] + normals[i][1] * v[1] + normals[i][2] * v[2]);
            d[i] = max;
        }
        return d;
    }

    /** True if (x,y,z) lies inside every half-space n·x ≤ d. */
    static boolean inHalfSpaces(double x, double y, double z, double[][] normals, double[] d) {
        // The test is inclusive, so points exactly on a face count as inside.
        for (int i = 0; i < normals.length; i++)
            if (normals[i][0] * x + normals[i][1] * y + normals[i][2] * z > d[i]) return false;
        return true;
    }
}
