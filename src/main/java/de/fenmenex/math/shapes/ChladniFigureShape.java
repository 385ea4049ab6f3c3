package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * 3-D Chladni figure: the nodal surface of a standing wave in a size^3 box. The wave is the sum of
 * the box modes (nx, ny, 0), (0, ny, nz) and (nx, 0, nz), which share one frequency when the three
 * numbers are equal; a single mode's nodes would be flat planes.
 */
public final class ChladniFigureShape extends ImplicitSurfaceShape implements Shape {
    /**
     * generate sets these before fillCubeRegion. f reads them, so f only gives the intended wave
     * after generate.
     */
    private double kx, ky, kz;
    private int half;

    @Override public String name() { return "chladni"; }
    @Override public String category() { return "VIII. Waves"; }
    @Override public String description() { return "3D Chladni figure: nodal surface of a standing wave in a box."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Blue"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=32       - box edge",
            "nx=3          - half-waves along X",
            "ny=3          - half-waves along Y",
            "nz=3          - half-waves along Z",
            "thickness=0.3 - sheet thickness");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // The box edge is read as fillCubeRegion reads it, so the modes fit the filled cube.
        int n = Math.max(6, params.getInt("size", 32));
        half = n / 2;
        // Each k puts the given number of half-waves across the box; size 32 with nx = 3 gives
        // about 0.295.
        kx = Math.PI * Math.max(1, params.getInt("nx", 3)) / n;
        ky = Math.PI * Math.max(1, params.getInt("ny", 3)) / n;
        kz = Math.PI * Math.max(1, params.getInt("nz", 3)) / n;
        fillCubeRegion(params, grid, 0.3);
    }

    @Override
    protected double f(double x, double y, double z) {
        // x and z are shifted so every cosine is measured from the box's corner.
        double cx = Math.cos(kx * (x + half)), cy = Math.cos(ky * y), cz = Math.cos(kz * (z + half));
        // The value is zero on the nodal surface. At the box corner every cosine is 1 and the
        // value is 3.
        return cx * cy + cy * cz + cz * cx;
    }
}
