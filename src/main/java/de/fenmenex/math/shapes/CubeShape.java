/*
 * Fills an axis-aligned cube of edge size whose bottom lies on y = 0 and whose footprint is
 * centered on the origin in x and z.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

public final class CubeShape implements Shape {
    @Override public String name() { return "cube"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Axis-aligned solid cube."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=20   - edge length in blocks"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(1,params.getInt("size", 20));
        // Integer division truncates toward zero. Size 20 gives -10 to 9 and size 5 gives -2 to 2,
        // so even sizes reach one block further on the negative side.
        int start = -size/2;
        int end = start+size-1;
        VoxelFill.box(grid, start, 0, start, end, size-1, end);
    }
}
