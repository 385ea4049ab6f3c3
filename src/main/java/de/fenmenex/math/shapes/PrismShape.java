package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * N-gonal prism (right prism). Defaults: hexagonal prism whose circumscribed
 * circle has diameter {@code size}, extrusion {@code height}. Cross-section can
 * be any regular N-gon using {@code sides} (3 = triangular prism, 4 = cube-like
 * rod, etc.).
 */
public final class PrismShape implements Shape {
    @Override public String name() { return "prism"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() {
        return "Regular N-gonal prism (triangle, pentagon, hexagon, octagon...).";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "sides=6   - number of sides of the polygon (>=3)",
                "size=20   - diameter of the circumscribed circle",
                "height=30 - extrusion height");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int sides = Math.max(3, params.getInt("sides", 6));
        double r = Math.max(2, params.getInt("size", 20)) * 0.5;
        int height = Math.max(2, params.getInt("height", 30));
        // Generate vertex ring at y=0
        double[] vx = new double[sides];
        double[] vz = new double[sides];
        for (int i = 0; i < sides; i++) {
            // The half-sector offset puts the vertices at 45° for sides=4, so the square's edges
            // run along the grid axes. With 6 sides, two edges are parallel to the z axis.
            double a = 2 * Math.PI * i / sides + Math.PI / sides;   // rotated by half a sector
            vx[i] = r * Math.cos(a);
            vz[i] = r * Math.sin(a);
        }
        // Rasterise: for each (x,z) inside the polygon, fill the whole column
        int ext = (int) Math.ceil(r);
        for (int x = -ext; x <= ext; x++) {
            for (int z = -ext; z <= ext; z++) {
                if (pointInPolygon(x, z, vx, vz)) {
                    // Columns run from y=0 to height-1.
                    for (int y = 0; y < height; y++) {
                        grid.add(x, y, z);
                    }
                }
            }
        }
    }

    /** Even-odd ray-casting polygon test in the xz plane. */
    static boolean pointInPolygon(double px, double pz, double[] vx, double[] vz) {
        boolean inside = false;
        int n = vx.length;
        // j trails i and starts at the last vertex, so every edge, including the closing one, is
        // tested once.
        for (int i = 0, j = n - 1; i < n; j = i++) {
            // This test is half-open: an edge counts only when exactly one end lies above pz. A
            // vertex on the ray is therefore not counted twice, and horizontal edges are skipped.
            if (((vz[i] > pz) != (vz[j] > pz))
                    && (px < (vx[j] - vx[i]) * (pz - vz[i]) / (vz[j] - vz[i] + 1e-12) + vx[i])) {
                inside = !inside;
            }
        }
        return inside;
    }
}
