/*
 * Supplies the Schwarz Primitive field cos(kx)+cos(ky)+cos(kz) through f and hands the cube
 * filling to the inherited fillCubeRegion.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Schwarz P (Primitive) minimal surface: cos x + cos y + cos z = 0, k=2pi/wavelength.
 */
public final class SchwarzPShape extends ImplicitSurfaceShape implements Shape {
    /**
     * f reads this wave number, so it has to be assigned before fillCubeRegion is called, as
     * generate does.
     */
    private double k;
    @Override public String name() { return "schwarzp"; }
    @Override public String category() { return "V. TPMS (Triply Periodic Minimal Surfaces)"; }
    @Override public String description() { return "Schwarz Primitive: cos(x)+cos(y)+cos(z)=0."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_SkyBlue"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=32       - cube edge",
            "wavelength=20 - period (blocks)",
            "thickness=0.4 - sheet thickness");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Wavelength is at least 4 blocks; the default 20 gives k = 2*pi/20, about 0.314 radians
        // per block. The 0.4 passed below equals the documented thickness default.
        this.k = 2 * Math.PI / Math.max(4, params.getInt("wavelength", 20));
        fillCubeRegion(params, grid, 0.4);
    }

    @Override
    protected double f(double x, double y, double z) {
        return Math.cos(k*x) + Math.cos(k*y) + Math.cos(k*z);
    }
}
