/*
 * Builds a dodecahedral core and grows a long, narrow cone out of each face. Points inside every
 * plane from KeplerHelpers form the core. The cones start on the face planes, point outward and go
 * into the same grid before the final lift.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/** Great icosahedron (Kepler-Poinsot): dodecahedral core with long slender
 *  spikes, one cone per dodecahedron face. */
public final class GreatIcosahedronShape implements Shape {
    @Override public String name() { return "greaticosahedron"; }
    @Override public String category() { return "II.b Kepler-Poinsot Star Polyhedra"; }
    @Override public String description() { return "Great icosahedron: dodecahedral core with long pentagonal spikes."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=26         - dodecahedron circumsphere diameter", "spikeLength=22  - long narrow spikes"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // The default 26 gives circumradius 13; the smallest accepted value is 4.
        double rc = Math.max(8, params.getInt("size", 26)) * 0.5;
        // Spike length is in blocks, at least 2; the default 22 reaches well beyond the core
        // radius.
        double spikeLen = Math.max(2, params.getInt("spikelength", 22));
        double phi = (1 + Math.sqrt(5)) / 2;
        double[][] v = KeplerHelpers.dodecahedronVertices(phi, rc);
        double[][] n = KeplerHelpers.dodecahedronFaceNormals(phi);
        double[] d = KeplerHelpers.maxDot(n, v);
        // The bound is 14 for the default size, and it limits only the core loop.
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

        // The same distance is reused for every face through the first offset.
        double dInscribed = d[0];
        // rc 13 yields a base radius of 3.9, against a length of 22.
        double spikeBase = rc * 0.3; // slim cone base
        for (double[] nn : n) {
            Vec3 tip = new Vec3(nn[0] * dInscribed, nn[1] * dInscribed, nn[2] * dInscribed);
            VoxelFill.cone(grid, tip, new Vec3(nn[0], nn[1], nn[2]), spikeLen, spikeBase);
        }
        // Runs last so that the spikes take part in the lift.
        PolyhedronHelper.liftToGround(grid);
    }
}
