/*
 * Voxelises an icosahedral core from its bounding planes and adds a slim cone along each face
 * normal. The core test and the scan bound follow the same pattern as the other
 * KeplerHelpers-based shapes. The cones are written into the same grid, and the lift runs only
 * after all of them.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/** Great stellated dodecahedron (Kepler-Poinsot): sharp spikes on an
 *  icosahedral core - the "sea-mine" look. One cone per icosahedron face. */
public final class GreatStellatedDodecahedronShape implements Shape {
    @Override public String name() { return "greatstellateddodecahedron"; }
    @Override public String category() { return "II.b Kepler-Poinsot Star Polyhedra"; }
    @Override public String description() { return "Great stellated dodecahedron: 20 triangular spikes on an icosahedral core. Sea-mine look."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=28         - icosahedron circumsphere diameter", "spikeLength=18  - how far each spike sticks out"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Halved diameter, floored at 4; the default 28 gives 14.
        double rc = Math.max(8, params.getInt("size", 28)) * 0.5;
        // At least 2 blocks; the same length is passed to VoxelFill.cone for every spike.
        double spikeLen = Math.max(2, params.getInt("spikelength", 18));
        double phi = (1 + Math.sqrt(5)) / 2;
        double[][] v = KeplerHelpers.icosahedronVertices(phi, rc);
        double[][] n = KeplerHelpers.icosahedronFaceNormals(phi);
        double[] d = KeplerHelpers.maxDot(n, v);
        // Covers the core only: -15..15 for the default size.
        int a = (int) Math.ceil(rc) + 1;
        for (int x = -a; x <= a; x++) {
            for (int y = -a; y <= a; y++) {
                for (int z = -a; z <= a; z++) {
                    if (KeplerHelpers.inHalfSpaces(x, y, z, n, d)) {
                        grid.add(x, y, z);
                    }
                }
            }
        }

        // Every cone is anchored at the first plane offset along its own normal.
        double dInscribed = d[0];
        // rc 14 gives 4.48, a bit wider than the 0.3 factor used for the great icosahedron.
        double spikeBase = rc * 0.32; // slim cone base
        for (double[] nn : n) {
            Vec3 tip = new Vec3(nn[0] * dInscribed, nn[1] * dInscribed, nn[2] * dInscribed);
            VoxelFill.cone(grid, tip, new Vec3(nn[0], nn[1], nn[2]), spikeLen, spikeBase);
        }
        // Lifting after the spikes keeps the whole figure in one frame.
        PolyhedronHelper.liftToGround(grid);
    }
}
