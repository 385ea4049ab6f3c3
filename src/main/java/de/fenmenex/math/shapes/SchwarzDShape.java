package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Schwarz D (Diamond) surface: sin x sin y sin z + sin x cos y cos z +
 * cos x sin y cos z + cos x cos y sin z = 0.
 */
public final class SchwarzDShape extends ImplicitSurfaceShape implements Shape {
    private double k;
    @Override public String name() { return "schwarzd"; }
    @Override public String category() { return "V. TPMS (Triply Periodic Minimal Surfaces)"; }
    @Override public String description() { return "Schwarz Diamond: tetrahedral-symmetry minimal surface."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Cyan"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=32       - cube edge",
            "wavelength=16 - period (blocks)",
            "thickness=0.35");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Wavelength is read as an integer and raised to at least 4, and 16 gives k ≈ 0.393. f
        // reads k, so k is set before the fill.
        this.k = 2 * Math.PI / Math.max(4, params.getInt("wavelength", 16));
        // 0.35 matches the documented thickness default.
        fillCubeRegion(params, grid, 0.35);
    }

    @Override
    protected double f(double x, double y, double z) {
        double sx = Math.sin(k*x), cx = Math.cos(k*x);
        double sy = Math.sin(k*y), cy = Math.cos(k*y);
        double sz = Math.sin(k*z), cz = Math.cos(k*z);
        // Every term has a sine factor, so f is zero at the origin.
        return sx*sy*sz + sx*cy*cz + cx*sy*cz + cx*cy*sz;
    }
}
