/*
 * Draws a heightfield of two circular waves added together. For each (x, z) cell of a size-by-size
 * square around the origin, the distances to two sources on the x axis give a sum of two sines,
 * and a column of thickness blocks is placed at the rounded height.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

public final class WaveInterferenceShape implements Shape {

    @Override public String name() { return "waveinterference"; }
    @Override public String category() { return "VIII. Waves"; }
    @Override public String description() {
        return "Two-source circular wave interference pattern (water waves).";
    }
    @Override public String defaultMaterial() { return "Plant_Coral_Block_Blue"; }
    @Override public List<String> paramDocs() { return Arrays.asList(
        "size=60       - square side",
        "amplitude=5   - wave height",
        "wavelength=10 - wave period",
        "spacing=20    - distance between sources",
        "thickness=2"); }

    @Override public void generate(Params p, BlockGrid grid) {
        int size = Math.max(12, p.getInt("size", 60));
        double amp = p.getDouble("amplitude", 5.0);
        int wl = Math.max(3, p.getInt("wavelength", 10));
        double spacing = p.getDouble("spacing", 20.0);
        int thickness = Math.max(1, p.getInt("thickness", 2));
        // k turns distance into phase, giving one full sine period every wl blocks; wl is an int
        // of at least 3.
        double k = 2 * Math.PI / wl;
        int ox = size / 2, oz = size / 2;
        // The sources sit at x = ±spacing/2 on z = 0, so every point on the z axis is equally far
        // from both and their waves add in step.
        double src1X = spacing / 2, src2X = -spacing / 2;
        for (int x = -ox; x < size - ox; x++)
            for (int z = -oz; z < size - oz; z++) {
                double r1 = Math.sqrt((x - src1X) * (x - src1X) + (double) z * z);
                double r2 = Math.sqrt((x - src2X) * (x - src2X) + (double) z * z);
                // h lies in [-2·amp, 2·amp]; at default settings the origin has r1 = r2 = 10 and
                // sin(2π) ≈ 0, so h ≈ 0 and hi = 0 + 10 = 10.
                double h = amp * (Math.sin(k * r1) + Math.sin(k * r2));
                // Offset by twice the amplitude so the surface sits above ground
                int hi = (int) Math.round(h) + (int) Math.round(amp * 2.0);
                // Layers stack upward from hi, so thickness only adds blocks above the surface.
                for (int ty = 0; ty < thickness; ty++) {
                    grid.add(x, hi + ty, z);
                }
            }
    }
}
