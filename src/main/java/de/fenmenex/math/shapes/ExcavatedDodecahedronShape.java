/*
 * Builds a voxel dodecahedron, then hollows a cone out of each face. The solid body is every
 * integer point that lies inside all face planes (normals n, offsets d from KeplerHelpers),
 * scanned over a cube just larger than the circumsphere. The cavities are collected in a separate
 * grid and subtracted in one step, and the result is lifted last.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/** Dodecahedron with a cone-shaped cavity carved into every face. Each cavity
 *  starts at the face plane and points inward along the negated face normal. */
public final class ExcavatedDodecahedronShape implements Shape {
    @Override public String name() { return "excavateddodecahedron"; }
    @Override public String category() { return "III.c Faceted Polyhedra"; }
    @Override public String description() { return "Dodecahedron with a pyramid-shaped cavity carved into every pentagonal face."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=32      - dodecahedron circumsphere diameter", "depth=7      - how deep each pyramid is carved into the body"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // size is a diameter, floored at 8, and halved to a radius; the default 32 gives radius
        // 16.
        double radius = Math.max(8, params.getInt("size", 32)) * 0.5;
        double depth = Math.max(1, params.getInt("depth", 7));
        double phi = (1 + Math.sqrt(5)) / 2;
        double[][] v = KeplerHelpers.dodecahedronVertices(phi, radius);
        double[][] n = KeplerHelpers.dodecahedronFaceNormals(phi);
        double[] d = KeplerHelpers.maxDot(n, v);
        // The scan goes one block past the circumradius, so radius 16 scans -17..17 on each axis.
        int a = (int) Math.ceil(radius) + 1;
        for (int x = -a; x <= a; x++) {
            for (int y = -a; y <= a; y++) {
                for (int z = -a; z <= a; z++) {
                    if (KeplerHelpers.inHalfSpaces(x, y, z, n, d)) {
                        grid.add(x, y, z);
                    }
                }
            }
        }

        // Only the first offset is used for every face, so every cone starts at the same distance
        // from the centre along its own normal.
        double dInscribed = d[0];
        // The cone base radius scales with the body: radius 16 gives 6.88, against a default depth
        // of 7.
        double cavityBase = radius * 0.43;
        // All cavities in one grid, then a single bulk removal.
        BlockGrid cut = new BlockGrid();
        for (double[] nn : n) {
            VoxelFill.cone(cut,
                    new Vec3(nn[0] * dInscribed, nn[1] * dInscribed, nn[2] * dInscribed),
                    new Vec3(-nn[0], -nn[1], -nn[2]), depth, cavityBase);
        }
        grid.keys().removeAll(cut.keys());
        // Runs after the subtraction, so the cavities are cut in the same origin-centred frame
        // their positions were computed in.
        PolyhedronHelper.liftToGround(grid);
    }
}
