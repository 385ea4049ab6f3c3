/*
 * Lays a wavy slab over a square: for each (x, z) it evaluates amp*sin(kx)*sin(kz)+amp, rounds it
 * and stacks thickness blocks upward from that height, with k = 2*pi/wavelength.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/** Sine-wave 2D surface: y = amp * sin(kx) * sin(kz) + amp. Picks blocks at rounded y. */
public final class SinWaveSurfaceShape implements Shape {
    @Override public String name() { return "sinwave"; }
    @Override public String category() { return "VIII. Waves"; }
    @Override public String description() { return "2D sine-wave terrain: y = amp * sin(kx) * sin(kz)."; }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_SkyBlue"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
            "size=40       - square side length",
            "amplitude=6   - wave height",
            "wavelength=16 - wave period",
            "thickness=2   - slab thickness");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(8, params.getInt("size", 40));
        double amp = params.getDouble("amplitude", 6);
        int wavelength = Math.max(4, params.getInt("wavelength", 16));
        int thickness = Math.max(1, params.getInt("thickness", 2));
        double k = 2 * Math.PI / wavelength;
        int R = size / 2;
        // Runs from -R to size-R-1, exactly size columns even for odd size; size 41 gives -20..20.
        for (int x = -R; x < size - R; x++) {
            for (int z = -R; z < size - R; z++) {
                // Adding amp lifts the wave's range to 0..2*amp; with the defaults, x = z = 4
                // gives sin(pi/2)*sin(pi/2) so y = 12, and x = -4, z = 4 gives y = 0.
                double y = amp * Math.sin(k * x) * Math.sin(k * z) + amp;
                int yb = (int) Math.round(y);
                for (int t = 0; t < thickness; t++) {
                    grid.add(x, yb + t, z);
                }
            }
        }
    }
}
