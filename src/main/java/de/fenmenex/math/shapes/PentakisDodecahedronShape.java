package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;
import de.fenmenex.math.Vec3;
import de.fenmenex.math.VoxelFill;

import java.util.Arrays;
import java.util.List;

/**
 * Pentakis dodecahedron: every face of a regular dodecahedron replaced by a
 * pyramid (5-sided for pentagonal faces). Looks like a soccer ball after
 * deflation.
 */
public final class PentakisDodecahedronShape implements Shape {
    @Override public String name() { return "pentakis"; }
    @Override public String category() { return "III.c Faceted Polyhedra"; }
    @Override public String description() {
        return "Pentakis dodecahedron: dodecahedron with a pyramid on every pentagon. Football-like.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=28       - dodecahedron circumsphere diameter",
                "spikeLength=5 - pyramid height on each pentagonal face");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // This is the circumradius, at least 4.
        double r = Math.max(8, params.getInt("size", 28)) * 0.5;
        double spike = Math.max(1, params.getInt("spikelength", 5));
        double phi = (1 + Math.sqrt(5)) / 2.0;
        double[][] dodecaV = KeplerHelpers.dodecahedronVertices(phi, r);
        double[][] dodecaN = KeplerHelpers.dodecahedronFaceNormals(phi);
        // There is one offset per face. It is passed to inHalfSpaces with the normals and reused
        // below as the face distance.
        double[] dodecaOffsets = KeplerHelpers.maxDot(dodecaN, dodecaV);

        // Start from the dodecahedron solid
        int ext = (int) Math.ceil(r) + 1;
        for (int x = -ext; x <= ext; x++) {
            for (int y = -ext; y <= ext; y++) {
                for (int z = -ext; z <= ext; z++) {
                    if (KeplerHelpers.inHalfSpaces(x, y, z, dodecaN, dodecaOffsets)) {
                        grid.add(x, y, z);
                    }
                }
            }
        }

        // Add a pyramid to every face. Apex sits along each face's outward normal.
        double faceRad = dodecaOffsets[0];   // all faces of a dodeca have same offset
        // With the default size 28 (r = 14), this is about 6.0.
        double baseRadius = r * 0.43;
        for (double[] n : dodecaN) {
            double nx = n[0], ny = n[1], nz = n[2];
            // This is the point faceRad along the face normal, where each cone is based.
            Vec3 faceCenter = new Vec3(nx * faceRad, ny * faceRad, nz * faceRad);
            VoxelFill.cone(grid, faceCenter, new Vec3(nx, ny, nz), spike, baseRadius);
        }

        // The solid and spikes reach below y=0, so everything is shifted up to rest on the ground.
        PolyhedronHelper.liftToGround(grid);
    }
}
