/*
 * Grows a fractal cauliflower by filling one cone and then recursing: each call places children
 * smaller cones at points that climb the parent's side while turning by the golden angle, and aims
 * each along the outward surface normal at that point. generate clamps the parameters and starts
 * the recursion from the origin pointing up +Y. romanesco decrements level on each call and stops
 * after filling its own cone once level reaches zero.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/**
 * Romanesco (fractal cauliflower). Recursive geometric cones placed along a
 * spiral following the golden angle. Each "child" is a smaller cone anchored
 * on the parent's surface. Depth controls fractal iterations.
 */
public final class RomanescoShape implements Shape {
    @Override public String name() { return "romanesco"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() { return "Fractal cauliflower: Fibonacci spiral of recursive cones."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Lime"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=30    - base cone radius (in blocks)",
            "height=42  - base cone height",
            "level=3    - recursion depth (0=just the base cone)",
            "children=21 - buds per level",
            "childScale=0.28 - child radius fraction of parent");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double size = Math.max(2, params.getDouble("size", 30));
        double height = Math.max(2, params.getDouble("height", 42));
        // Level is held to 0..4 because the cone count grows as a geometric series: with 21
        // children, level 4 fills 1+21+441+9261+194481 = 204205 cones.
        int level = Math.max(0, Math.min(4, params.getInt("level", 3)));
        int children = Math.max(5, params.getInt("children", 21));
        double scale = params.getDouble("childscale", 0.28);
        romanesco(grid, new Vec3(0, 0, 0), new Vec3(0, 1, 0), size, height, level, children, scale);
    }

    /**
     * The golden angle, pi*(3-sqrt(5)), about 2.39996 radians or 137.5 degrees, so successive buds
     * spread around the axis without lining up in rows.
     */
    private static final double GOLDEN = Math.PI * (3.0 - Math.sqrt(5.0));

    private void romanesco(BlockGrid grid, Vec3 base, Vec3 dir,
                           double radius, double height, int level,
                           int children, double childScale) {
        VoxelFill.cone(grid, base, dir, height, radius);
        if (level <= 0) return;
        Vec3 d = Vec3.normalized(dir);
        Vec3[] basis = Vec3.orthonormalBasis(d);
        for (int i = 0; i < children; i++) {
            // t is the bud's fraction of the way up the parent, kept inside 0.05..0.95; with 21
            // children bud 0 sits at t = 0.05 + 0.9*(0.5/21), about 0.071.
            double t = 0.05 + 0.9 * ((i + 0.5) / children);
            double theta = i * GOLDEN;
            // Radius of a linear taper from radius at the base to zero at the tip, so the bud lies
            // on the slanted side rather than inside the cone.
            double locR = radius * (1.0 - t);
            double cx = Math.cos(theta) * basis[0].x + Math.sin(theta) * basis[1].x;
            double cy = Math.cos(theta) * basis[0].y + Math.sin(theta) * basis[1].y;
            double cz = Math.cos(theta) * basis[0].z + Math.sin(theta) * basis[1].z;
            double px = base.x + t * height * d.x + locR * cx;
            double py = base.y + t * height * d.y + locR * cy;
            double pz = base.z + t * height * d.z + locR * cz;
            // The radial direction scaled by height plus the axis scaled by radius is the outward
            // normal of a cone's slanted surface, so each child grows perpendicular to its
            // parent's side.
            Vec3 childDir = new Vec3(cx * height + d.x * radius,
                                     cy * height + d.y * radius,
                                     cz * height + d.z * radius).normalize();
            double childR = radius * childScale;
            double childH = height * childScale * 1.35;
            // Child base starts slightly inside the parent: the surface point
            // shifted back by 0.15*childH along the child axis.
            Vec3 childBase = new Vec3(px - childDir.x * childH * 0.15,
                                      py - childDir.y * childH * 0.15,
                                      pz - childDir.z * childH * 0.15);
            romanesco(grid, childBase, childDir, childR, childH,
                      level - 1, children, childScale);
        }
    }
}
