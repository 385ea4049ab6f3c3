/*
 * Sets the spatial frequency from the wavelength parameter. The inherited cube-region fill then
 * keeps every lattice point where the magnitude of the lidinoid field is within the thickness.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Lidinoid surface — gyroid-related minimal surface:
 * ½(sin(2x)cos(y)sin(z) + sin(2y)cos(z)sin(x) + sin(2z)cos(x)sin(y))
 * − ½(cos(2x)cos(2y) + cos(2y)cos(2z) + cos(2z)cos(2x)) + 0.15 = 0.
 * Parameters: size (cube edge), wavelength (period), thickness.
 */
public final class LidinoidShape extends ImplicitSurfaceShape implements Shape {

    /**
     * Angular frequency 2π / wavelength, shared between generate and f. It must be set before
     * fillCubeRegion invokes f, which is why generate assigns it first.
     */
    private double k;

    @Override public String name() { return "lidinoid"; }
    @Override public String category() { return "V. TPMS (Triply Periodic Minimal Surfaces)"; }
    @Override public String description() {
        return "Lidinoid surface: rotated gyroid relative. Intricate minimal foam.";
    }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Purple"; }

    @Override
    public List<String> paramDocs() {
        return Arrays.asList(
            "size=32       - cube edge",
            "wavelength=18 - period",
            "thickness=0.25"
        );
    }

    @Override
    public void generate(Params p, BlockGrid grid) {
        // Wavelength is clamped to at least 4. The default of 18 gives k ≈ 0.349, so one period
        // spans 18 blocks.
        k = 2.0 * Math.PI / Math.max(4, p.getInt("wavelength", 18));
        fillCubeRegion(p, grid, 0.25);
    }

    @Override
    protected double f(double x, double y, double z) {
        // Every sine and cosine term takes k or 2k times a block coordinate, so the field repeats
        // every wavelength blocks along each axis.
        return 0.5 * (Math.sin(2 * k * x) * Math.cos(k * y) * Math.sin(k * z)
                    + Math.sin(2 * k * y) * Math.cos(k * z) * Math.sin(k * x)
                    + Math.sin(2 * k * z) * Math.cos(k * x) * Math.sin(k * y))
             - 0.5 * (Math.cos(2 * k * x) * Math.cos(2 * k * y)
                    + Math.cos(2 * k * y) * Math.cos(2 * k * z)
                    + Math.cos(2 * k * z) * Math.cos(2 * k * x))
             + 0.15;
    }
}
