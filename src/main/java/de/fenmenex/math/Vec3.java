package de.fenmenex.math;

/** Immutable 3D vector of doubles. */
public final class Vec3 {
    public final double x, y, z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** This vector scaled to unit length. */
    public Vec3 normalize() {
        // A zero vector has len 0, so every component of the result is NaN.
        double len = Math.sqrt(x * x + y * y + z * z);
        return new Vec3(x / len, y / len, z / len);
    }

    public static Vec3 normalized(Vec3 v) {
        return v.normalize();
    }

    /**
     * Two unit vectors perpendicular to unitAxis and to each other. The helper axis is whichever
     * of +Y and +X is further from parallel to unitAxis, so the cross product never vanishes.
     */
    public static Vec3[] orthonormalBasis(Vec3 unitAxis) {
        // |y| < 0.9 keeps the axis more than about 26 degrees off +Y. Otherwise |y| >= 0.9 leaves
        // |x| at most about 0.44, so +X is far from parallel.
        Vec3 helper = Math.abs(unitAxis.y) < 0.9 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        Vec3 u = cross(helper, unitAxis).normalize();
        // Both factors are unit length and perpendicular, so this cross product is already unit
        // length and needs no normalize.
        return new Vec3[]{u, cross(unitAxis, u)};
    }

    private static Vec3 cross(Vec3 a, Vec3 b) {
        return new Vec3(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
    }
}
