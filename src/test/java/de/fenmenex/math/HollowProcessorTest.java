package de.fenmenex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class HollowProcessorTest {

    @Test
    void removesEveryVoxelWithSixNeighboursAndKeepsTheOneVoxelShell() {
        BlockGrid g = new BlockGrid();
        // Corners 0 and 4 are inclusive, so the box holds 5x5x5 = 125 voxels around a 3x3x3
        // interior.
        VoxelFill.box(g, 0, 0, 0, 4, 4, 4);
        HollowProcessor.hollowInPlace(g);
        // The 3x3x3 core goes; the first interior layer must go too, not shield the next.
        assertEquals(125 - 27, g.size());
        assertFalse(g.contains(1, 1, 1));
        assertFalse(g.contains(2, 2, 2));
        assertTrue(g.contains(0, 2, 2));
    }
}
