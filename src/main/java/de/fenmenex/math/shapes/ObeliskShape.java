/*
 * Stacks square layers centred on x=z=0. The shaft shrinks linearly from the base half-edge to the
 * top half-edge over height layers. Then a pyramidion starts at y=height and shrinks toward zero.
 * Each layer fills every integer cell whose |x| and |z| are within that layer's half-edge.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Egyptian-style obelisk: tapering square shaft with pyramidion top
 * (Washington / Cleopatra's Needle silhouette).
 */
public final class ObeliskShape implements Shape {
    @Override public String name() { return "obelisk"; }
    @Override public String category() { return "I. Simple Solids"; }
    @Override public String description() { return "Egyptian-style obelisk: tapered square shaft with pyramidion top."; }
    @Override public String defaultMaterial() { return "Rock_Sandstone"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=8       - bottom edge length",
                "topSize=4    - top edge length (before pyramidion)",
                "height=40    - shaft height",
                "pyramidion=6 - height of the pointed top");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        // Edge lengths are halved to half-edges; because cells are kept where |x| <= half, an edge
        // of 8 gives half 4 and a layer 9 blocks wide.
        double baseHalf = Math.max(2, params.getInt("size", 8)) * 0.5;
        double topHalf = Math.max(1, params.getInt("topSize", 4)) * 0.5;
        int height = Math.max(4, params.getInt("height", 40));
        int pyramidion = Math.max(1, params.getInt("pyramidion", 6));
        for (int y = 0; y < height; y++) {
            // t runs from 0 at the base to 1 at the top shaft layer; the max guard keeps the
            // divisor positive.
            double t = y / (double) Math.max(1, height - 1);
            double half = baseHalf + (topHalf - baseHalf) * t;
            // Rounding up makes the loop bounds cover every cell the fractional half-edge can
            // admit, and the abs test then trims them.
            int ext = (int) Math.ceil(half);
            for (int x = -ext; x <= ext; x++) {
                for (int z = -ext; z <= ext; z++) {
                    if (Math.abs(x) <= half && Math.abs(z) <= half) {
                        grid.add(x, y, z);
                    }
                }
            }
        }
        // pyramidion
        for (int j = 0; j < pyramidion; j++) {
            // With topHalf 2 and pyramidion 6 the half-edges are 2, 1.67, 1.33, 1, 0.67, 0.33; any
            // layer with half below 1 holds a single block.
            double half = topHalf * (1.0 - j / (double) pyramidion);
            int ext = (int) Math.ceil(half);
            for (int x = -ext; x <= ext; x++) {
                for (int z = -ext; z <= ext; z++) {
                    if (Math.abs(x) <= half && Math.abs(z) <= half) {
                        // Pyramidion layers start directly above the last shaft layer at height-1.
                        grid.add(x, height + j, z);
                    }
                }
            }
        }
    }
}
