/*
 * Fills every integer cell whose taxicab distance from the origin is at most half of size, giving
 * a solid octahedron with vertices on the axes. It then lifts the cells so the lowest block sits
 * at y=0.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Regular octahedron: 8 equilateral triangular faces. Dual of the cube /
 * union of two pyramids glued at their bases.
 */
public final class OctahedronShape implements Shape {
    @Override public String name() { return "octahedron"; }
    @Override public String category() { return "II. Platonic Solids"; }
    @Override public String description() { return "Regular octahedron (8 triangular faces)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=20 - vertex-to-vertex diameter");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // size is raised to at least 4; size 20 gives r 10, so the shape spans 21 cells along each
        // axis.
        double r = Math.max(4, params.getInt("size", 20)) * 0.5;
        int ext = (int) Math.ceil(r);
        for (int x = -ext; x <= ext; x++) {
            for (int y = -ext; y <= ext; y++) {
                for (int z = -ext; z <= ext; z++) {
                    // This is the L1 ball, whose boundary faces are the eight planes ±x±y±z = r.
                    if (Math.abs(x) + Math.abs(y) + Math.abs(z) <= r) {
                        grid.add(x, y, z);
                    }
                }
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }
}
