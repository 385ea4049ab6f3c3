/*
 * Voxelizes a regular dodecahedron as the intersection of twelve half-spaces. generate scales the
 * golden-ratio vertex set to the requested circumradius and normalizes the face normals. It takes
 * each face's offset as the largest projection of any vertex onto that face's normal, then keeps
 * each integer point in a bounding cube that lies on the inner side of all twelve planes.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class DodecahedronShape implements Shape {
    @Override public String name() { return "dodecahedron"; }
    @Override public String category() { return "II. Platonic Solids"; }
    @Override public String description() { return "Regular dodecahedron (12 pentagonal faces)."; }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=25 - circumsphere diameter"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(4, params.getInt("size", 25));
        double R = size * 0.5;
        double phi = (1.0 + Math.sqrt(5.0)) / 2.0;
        double ip = 1.0 / phi;
        // 20 vertices
        double[][] verts = {
            {1,1,1},{1,1,-1},{1,-1,1},{1,-1,-1},
            {-1,1,1},{-1,1,-1},{-1,-1,1},{-1,-1,-1},
            {0,ip,phi},{0,ip,-phi},{0,-ip,phi},{0,-ip,-phi},
            {ip,phi,0},{ip,-phi,0},{-ip,phi,0},{-ip,-phi,0},
            {phi,0,ip},{phi,0,-ip},{-phi,0,ip},{-phi,0,-ip}
        };
        // Normalize to R
        double circR = Math.sqrt(3.0); // circumradius of the unscaled vertex set
        // Every listed vertex has length √3: for example 0² + (1/φ)² + φ² = 0.382 + 2.618 = 3.
        // This scale therefore puts all twenty vertices on a sphere of radius R.
        double scale = R / circR;
        for (double[] v : verts) { v[0] *= scale; v[1] *= scale; v[2] *= scale; }

        // 12 faces: for these vertices the face planes face (0,+-phi,+-1) and its cyclic
        // permutations, each touching five vertices
        double[][] fNorms = {
            {0,+phi,1},{0,+phi,-1},{0,-phi,1},{0,-phi,-1},
            {+phi,1,0},{+phi,-1,0},{-phi,1,0},{-phi,-1,0},
            {1,0,+phi},{1,0,-phi},{-1,0,+phi},{-1,0,-phi}
        };
        // normalize face normals
        for (double[] n : fNorms) {
            double l = Math.sqrt(n[0]*n[0]+n[1]*n[1]+n[2]*n[2]);
            n[0]/=l; n[1]/=l; n[2]/=l;
        }
        // The largest projection makes each plane pass through the outermost vertices along its
        // normal. For size 25 the scale is about 7.22 and each offset is about 9.93.
        double[] fD = new double[12];
        for (int fi = 0; fi < 12; fi++) {
            double mx = -Double.MAX_VALUE;
            for (double[] v : verts) {
                double dot = v[0]*fNorms[fi][0]+v[1]*fNorms[fi][1]+v[2]*fNorms[fi][2];
                if (dot > mx) mx = dot;
            }
            fD[fi] = mx;
        }

        // Every point of the solid lies within R of the origin, so a half-width of ceil(R) + 1,
        // which is 14 for size 25, covers all of it.
        int bound = (int) Math.ceil(R) + 1;
        for (int x = -bound; x <= bound; x++)
        for (int y = -bound; y <= bound; y++)
        for (int z = -bound; z <= bound; z++) {
            boolean inside = true;
            for (int f = 0; f < 12; f++) {
                if (fNorms[f][0]*x+fNorms[f][1]*y+fNorms[f][2]*z > fD[f]) { inside = false; break; }
            }
            if (inside) grid.add(x, y, z);
        }

        // Called only after all voxels are in the grid.
        PolyhedronHelper.liftToGround(grid);
    }
}
