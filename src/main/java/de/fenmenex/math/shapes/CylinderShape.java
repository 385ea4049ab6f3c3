/*
 * Builds a vertical solid cylinder by clamping size and height and passing the origin, an upward
 * axis, the height and a radius of half the size to VoxelFill.cylinder.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

public final class CylinderShape implements Shape {
    @Override public String name() { return "cylinder"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Vertical solid cylinder."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
                "size=20    - diameter in blocks (also sets default height)",
                "height=40  - cylinder height in blocks");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(2, params.getInt("size", 20));
        // Without an explicit height the cylinder is twice its diameter, which is 40 for the
        // default size of 20. Both values are raised to at least 2.
        int height = Math.max(2, params.getInt("height", size*2));
        Vec3 c = new Vec3(0, 0, 0);
        VoxelFill.cylinder(grid, c, new Vec3(0, 1, 0), height, size / 2.0);
    }
}
