/*
 * Builds an icosahedral solid from face half-spaces and attaches a short, wide cone to each face.
 * The core uses KeplerHelpers vertices and normals, scanned over a cube around the origin. Each
 * cone is anchored on its face plane, directed along the outward normal and written straight into
 * the same grid; the whole set is then lifted.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/** Great dodecahedron (Kepler-Poinsot): icosahedral core with broad short
 *  spikes, one cone per icosahedron face. */
public final class GreatDodecahedronShape implements Shape {
    @Override public String name() { return "greatdodecahedron"; }
    @Override public String category() { return "II.b Kepler-Poinsot Star Polyhedra"; }
    @Override public String description() { return "Great dodecahedron: icosahedral core with broad short triangular spikes."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=28         - icosahedron circumsphere diameter", "spikeLength=8   - short spikes (broad base, shallow)"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Halved diameter, floored at 4; the default 28 gives 14.
        double rc = Math.max(8, params.getInt("size", 28)) * 0.5;
        double spikeLen = Math.max(2, params.getInt("spikelength", 8));
        double phi = (1 + Math.sqrt(5)) / 2;
        double[][] v = KeplerHelpers.icosahedronVertices(phi, rc);
        double[][] n = KeplerHelpers.icosahedronFaceNormals(phi);
        double[] d = KeplerHelpers.maxDot(n, v);
        // Only the core scan uses this bound; VoxelFill places the cones independently of it.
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

        // The first offset stands in for every face, so every cone begins at the same distance
        // along its normal.
        double dInscribed = d[0];
        // With rc 14 the base radius is 7.7, against a default length of 8.
        double spikeBase = rc * 0.55; // broad, shallow cone base
        for (double[] nn : n) {
            Vec3 tip = new Vec3(nn[0] * dInscribed, nn[1] * dInscribed, nn[2] * dInscribed);
            VoxelFill.cone(grid, tip, new Vec3(nn[0], nn[1], nn[2]), spikeLen, spikeBase);
        }
        // Lifting comes after the cones, so they are included in it.
        PolyhedronHelper.liftToGround(grid);
    }
}
