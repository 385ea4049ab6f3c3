/*
 * Builds a solid cone by clamping size and height and passing the origin, an upward axis, the
 * height and a radius of half the size to VoxelFill.cone.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

public final class ConeShape implements Shape {
    @Override public String name() { return "cone"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Upright cone, apex on top."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=20    - base diameter in blocks", "height=30  - cone height in blocks"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(2, params.getInt("size", 20));
        // Height defaults to size plus 10, which is 30 for the default size of 20. Both values are
        // raised to at least 2.
        int height = Math.max(2, params.getInt("height", size+10));
        Vec3 c = new Vec3(0, 0, 0);
        // Dividing by 2.0 keeps the half block for odd sizes, so size 7 gives radius 3.5.
        VoxelFill.cone(grid, c, new Vec3(0, 1, 0), height, size / 2.0);
    }
}
