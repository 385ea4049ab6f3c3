package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.VoxelFill;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Apollonian sphere packing. Starts from four equal spheres touching each other and the inside of
 * the bounding sphere; every gap between four mutually tangent spheres then gets the one sphere
 * tangent to all four, down to a radius of about 1. The bound is not drawn.
 */
public final class ApollonianShape implements Shape {
    @Override public String name() { return "apollonian"; }
    @Override public String category() { return "IV. Fractals"; }
    @Override public String description() { return "Apollonian sphere packing: every gap filled with the largest sphere that fits."; }
    @Override public String defaultMaterial() { return "Rock_Basalt"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=30 - diameter of the bounding sphere");
    }

    private static final double MIN_RADIUS = 1.0;

    @Override
    public void generate(Params params, BlockGrid grid) {
        // R is at least 4; size 30 gives R = 15.
        double R = Math.max(8, params.getInt("size", 30)) * 0.5;
        // Four spheres on the corners of a regular tetrahedron: their centres lie d from the
        // origin, 2r apart, with r + d = R and 2r = d * sqrt(8/3).
        double d = R / (1 + Math.sqrt(2.0 / 3.0));
        double r = R - d;
        // The centres (+-c, +-c, +-c) lie sqrt(3) * c = d from the origin.
        double c = d / Math.sqrt(3);
        // Each sphere is {curvature, curvature * centre x, y, z}; the bound curves the other way.
        List<double[]> spheres = new ArrayList<>(List.of(
            new double[]{-1 / R, 0, 0, 0},
            sphere(r, c, c, c), sphere(r, c, -c, -c), sphere(r, -c, c, -c), sphere(r, -c, -c, c)));
        // Index 0 is the bound, which is never drawn.
        for (int i = 1; i < 5; i++) draw(grid, spheres.get(i));
        Map<List<Long>, Integer> ids = new HashMap<>();
        // Keys map to indices in spheres, so a sphere met again is neither added nor drawn a
        // second time.
        for (int i = 0; i < 5; i++) ids.put(key(spheres.get(i)), i);

        // Five mutually tangent spheres make a configuration. Swapping one of them for the other
        // sphere tangent to the remaining four gives the next; by Descartes' theorem in 3D the
        // two curvatures, and the curvature-weighted centres, add up to the sum over the four.
        // Spheres tangent to three fixed ones close up in a ring of six, so a configuration
        // already met is not followed again.
        Set<List<Integer>> seen = new HashSet<>();
        Deque<int[]> todo = new ArrayDeque<>();
        todo.add(new int[]{0, 1, 2, 3, 4});
        while (!todo.isEmpty()) {
            int[] config = todo.poll();
            for (int i = 0; i < 5; i++) {
                double[] n = new double[4];
                for (int j = 0; j < 5; j++) {
                    double[] s = spheres.get(config[j]);
                    // n is the sphere that replaces config[i]: the sum over the other four minus
                    // config[i] itself.
                    for (int k = 0; k < 4; k++) n[k] += j == i ? -s[k] : s[k];
                }
                // A curvature at or below zero is an enclosing sphere, which is never drawn or
                // followed. The radius floor is what bounds the search.
                if (n[0] <= 0 || 1 / n[0] < MIN_RADIUS) continue;
                List<Long> key = key(n);
                Integer id = ids.get(key);
                if (id == null) {
                    // The sphere is appended next, so its id equals its index in spheres.
                    id = spheres.size();
                    spheres.add(n);
                    ids.put(key, id);
                    draw(grid, n);
                }
                int[] next = config.clone();
                next[i] = id;
                // Sorting makes the same five spheres in another order count as one configuration.
                List<Integer> sorted = new ArrayList<>();
                for (int s : next) sorted.add(s);
                sorted.sort(null);
                if (seen.add(sorted)) todo.add(next);
            }
        }
        // The packing is centred on the origin and reaches down to y = -R before this call.
        PolyhedronHelper.liftToGround(grid);
    }

    private static double[] sphere(double r, double x, double y, double z) {
        // r must be positive; the bound uses a negative curvature instead.
        return new double[]{1 / r, x / r, y / r, z / r};
    }

    /** Rounded, so the same sphere reached along another path gets the same key. */
    private static List<Long> key(double[] s) {
        // Keys keep six decimals: a curvature of 1/6.742, about 0.148324, becomes 148324.
        return List.of(Math.round(s[0] * 1e6), Math.round(s[1] * 1e6), Math.round(s[2] * 1e6),
                Math.round(s[3] * 1e6));
    }

    private static void draw(BlockGrid grid, double[] s) {
        // The centre is the weighted centre divided by the curvature, and the radius is 1 /
        // curvature.
        VoxelFill.sphere(grid, s[1] / s[0], s[2] / s[0], s[3] / s[0], 1 / s[0]);
    }
}
