/*
 * Builds a dodecahedral core from the voxels that pass KeplerHelpers.inHalfSpaces, then adds one
 * cone per face normal, then passes the whole grid to liftToGround. The core test uses every
 * normal in n with its offset in d. Cone placement uses the single offset d[0] for every face.
 * size is read as a diameter and halved to r, and spikeLength sets the cone length.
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
 * Small stellated dodecahedron: 12 pentagonal spikes on a dodecahedral core.
 */
public final class SmallStellatedDodecahedronShape implements Shape {

    @Override public String name() { return "smallstellateddodecahedron"; }

    @Override public String category() { return "II.b Kepler-Poinsot Star Polyhedra"; }

    @Override public String description() {
        return "Small stellated dodecahedron: 12 pentagonal spikes on a dodecahedral core.";
    }

    @Override public String defaultMaterial() { return "Rock_Marble"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=30        - inner dodecahedron circumsphere diameter",
            "spikeLength=14 - how far each spike sticks out of a face"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // Sizes below 8 are raised to 8, so r is at least 4; the default 30 gives r = 15.
        double r = Math.max(8, p.getInt("size", 30)) * 0.5;
        // Params lower-cases keys, so "spikelength" also matches the documented "spikeLength".
        double spikeLen = Math.max(2, p.getInt("spikelength", 14));
        double phi = (1 + Math.sqrt(5)) / 2;

        double[][] n = KeplerHelpers.dodecahedronFaceNormals(phi);
        double[] d = KeplerHelpers.maxDot(n, KeplerHelpers.dodecahedronVertices(phi, r));

        // 1. Fill the dodecahedral core
        int bound = (int) Math.ceil(r) + 1;
        // The scan covers the cube ±(ceil(r) + 1) on each axis, e.g. ±16 for r = 15.
        for (int x = -bound; x <= bound; x++)
            for (int y = -bound; y <= bound; y++)
                for (int z = -bound; z <= bound; z++)
                    if (KeplerHelpers.inHalfSpaces(x, y, z, n, d)) grid.add(x, y, z);

        // 2. Grow a spike out of every pentagonal face center
        double distToFace = d[0];
        for (double[] face : n) {
            // The point passed as apex lies at distance d[0] along this face's normal.
            Vec3 apex = new Vec3(face[0] * distToFace, face[1] * distToFace, face[2] * distToFace);
            Vec3 axis = new Vec3(face[0], face[1], face[2]);
            // Cone radius is 0.43·r, e.g. 6.45 for the default r = 15.
            VoxelFill.cone(grid, apex, axis, spikeLen, r * 0.43);
        }

        // Runs after the spikes, so they take part in the same final shift as the core.
        PolyhedronHelper.liftToGround(grid);
    }
}
