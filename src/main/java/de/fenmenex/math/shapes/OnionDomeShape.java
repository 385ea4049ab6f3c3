package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Russian Orthodox onion dome. Bulb-shaped silhouette: a body that swells
 * out near 2/3 of the height and tapers to a pin-like top.
 */
public final class OnionDomeShape implements Shape {
    @Override public String name() { return "oniondome"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Onion / bulb dome (Russian / Byzantine style)."; }
    @Override public String defaultMaterial() { return "Metal_Gold"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=20   - max horizontal diameter",
                "height=30 - vertical extent");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        int size = Math.max(6, params.getInt("size", 20));
        int height = Math.max(8, params.getInt("height", 30));
        double halfW = size / 2.0;
        for (int y = 0; y <= height; y++) {
            // height is at least 8, so the division is safe. The loop includes both y=0 and
            // y=height, giving height+1 layers.
            double t = y / (double) height;
            // The bulb profile: swells at ~2/3 height, tapers to a pin
            double bulbPhase = Math.sin(Math.PI * t);   // 0 at base and top, 1 at mid-height
            // This ranges from 0.65 to 1.35.
            double swell = 1.0 + 0.35 * Math.sin(3.0 * Math.PI * t + 0.5);
            double pinTaper = 1.0 - Math.pow(Math.abs(2 * t - 1), 3);   // narrows to 0 at base and top
            // At t=0 and t=1 the radius is 0, which still adds the single centre block. For size
            // 20 at t=2/3: 10 × 0.866 × 1.168 × 0.963 ≈ 9.74.
            double r = halfW * Math.max(0.0, bulbPhase * swell) * pinTaper;
            int ext = (int) Math.ceil(r);
            double rSq = r * r;
            for (int x = -ext; x <= ext; x++) {
                for (int z = -ext; z <= ext; z++) {
                    if (x * x + z * z <= rSq) {
                        grid.add(x, y, z);
                    }
                }
            }
        }
    }
}
