/*
 * Supplies the Neovius function f to the inherited fillCubeRegion, which decides from f which
 * cells to fill. generate must set k before that call because f reads it.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Neovius surface: 3(cos x + cos y + cos z) + 4(cos x cos y cos z) = 0. */
public final class NeoviusShape extends ImplicitSurfaceShape implements Shape {
    /**
     * Angular frequency of the pattern, set by generate and read by f; it stays on the instance
     * between calls.
     */
    private double k;
    @Override public String name() { return "neovius"; }
    @Override public String category() { return "V. TPMS (Triply Periodic Minimal Surfaces)"; }
    @Override public String description() { return "Neovius surface: 3(cx+cy+cz) + 4(cx cy cz)."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Pink"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList("size=32       - cube edge", "wavelength=18 - period", "thickness=0.7");
    }
    @Override public void generate(Params p, BlockGrid g) {
        // Wavelengths under 4 are raised to 4; the default 18 gives k ≈ 0.349, one full period
        // every 18 blocks.
        k = 2 * Math.PI / Math.max(4, p.getInt("wavelength", 18));
        fillCubeRegion(p, g, 0.7);
    }
    @Override protected double f(double x, double y, double z) {
        // Each cosine lies in -1..1, so f ranges from -13 to 13.
        double cx = Math.cos(k * x), cy = Math.cos(k * y), cz = Math.cos(k * z);
        return 3 * (cx + cy + cz) + 4 * cx * cy * cz;
    }
}
