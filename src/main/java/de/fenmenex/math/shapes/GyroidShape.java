/*
 * Fills a cube with a sheet that follows the gyroid level set. generate stores the angular
 * frequency k in a field and then hands off to fillCubeRegion, which calls back into f. k must
 * therefore be set before that call, and each generate call overwrites it.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class GyroidShape extends ImplicitSurfaceShape implements Shape {
    private double k;

    @Override public String name() { return "gyroid"; }
    @Override public String category() { return "V. TPMS (Triply Periodic Minimal Surfaces)"; }
    @Override public String description() { return "Gyroid: sin(x)cos(y)+sin(y)cos(z)+sin(z)cos(x)=0. Sponge-like foam."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Cyan"; }
    @Override public List<String> paramDocs() { return Arrays.asList("size=32       - cube edge", "wavelength=16 - period of the gyroid (blocks)", "thickness=0.33 - sheet thickness"); }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Wavelength is floored at 4 blocks; the default 16 gives k = 2π/16 ≈ 0.393 per block.
        k = 2 * Math.PI / Math.max(4, params.getInt("wavelength", 16));
        // 0.33 is the default sheet thickness; fillCubeRegion reads the thickness parameter.
        fillCubeRegion(params, grid, 0.33);
    }

    @Override
    protected double f(double x, double y, double z) {
        // At the origin all three sine terms are zero, so f = 0 and the origin lies on the
        // surface; the value repeats every wavelength along each axis.
        return Math.sin(k * x) * Math.cos(k * y) + Math.sin(k * y) * Math.cos(k * z) + Math.sin(k * z) * Math.cos(k * x);
    }
}
