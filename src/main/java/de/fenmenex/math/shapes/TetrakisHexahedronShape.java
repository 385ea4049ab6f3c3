/*
 * Fills an axis-aligned cube through VoxelFill.box, then adds one cone along each of the six axis
 * directions, then runs liftToGround on the result. size is the cube edge and spikeLength the cone
 * length, and the cone radius is passed as half the edge.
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
 * Tetrakis hexahedron: cube with a pyramid on every face. 24 triangular facets.
 */
public final class TetrakisHexahedronShape implements Shape {

    @Override public String name() { return "tetrakis"; }

    @Override public String category() { return "III.c Faceted Polyhedra"; }

    @Override public String description() {
        return "Tetrakis hexahedron: cube with a pyramid on every face. 24 triangular facets.";
    }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=20      - cube edge length",
            "spikeLength=6 - pyramid height on each face");
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        int size = Math.max(4, p.getInt("size", 20));
        double spike = Math.max(1, p.getInt("spikelength", 6));
        // For even sizes, the box bounds −ceil(r) and ceil(r − 1) span exactly size blocks, e.g.
        // −10 to 9 for size 20.
        double r = size * 0.5;

        // Solid cube first
        VoxelFill.box(grid, (int) -Math.ceil(r), (int) -Math.ceil(r), (int) -Math.ceil(r), (int) Math.ceil(r - 1), (int) Math.ceil(r - 1), (int) Math.ceil(r - 1));

        // Then a cone on each of the 6 faces (axis-aligned normals)
        double[][] n = {
            {1, 0, 0}, {-1, 0, 0},
            {0, 1, 0}, {0, -1, 0},
            {0, 0, 1}, {0, 0, -1}
        };
        for (double[] normal : n) {
            // The point passed as apex lies at distance r along the normal, e.g. (10, 0, 0) for
            // the +x direction when size is 20.
            Vec3 apex = new Vec3(normal[0] * r, normal[1] * r, normal[2] * r);
            Vec3 axis = new Vec3(normal[0], normal[1], normal[2]);
            VoxelFill.cone(grid, apex, axis, spike, r);
        }

        PolyhedronHelper.liftToGround(grid);
    }
}
