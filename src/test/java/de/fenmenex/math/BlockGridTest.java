/*
 * Checks that BlockGrid key packing keeps coordinates at both ends of its range, and that filling
 * past HARD_CAP throws.
 */
package de.fenmenex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BlockGridTest {

    @Test
    void packRoundTripsNegativeCoordinatesToTheEndsOfTheRange() {
        // -BIAS and BIAS - 1 are the lowest and highest values asserted to come back unchanged
        // from the packed key.
        long k = BlockGrid.pack(-BlockGrid.BIAS, -1, BlockGrid.BIAS - 1);
        assertEquals(-BlockGrid.BIAS, BlockGrid.unpackX(k));
        assertEquals(-1, BlockGrid.unpackY(k));
        assertEquals(BlockGrid.BIAS - 1, BlockGrid.unpackZ(k));

        BlockGrid g = new BlockGrid();
        g.add(-3, -2, -1);
        assertTrue(g.contains(-3, -2, -1));
        assertFalse(g.contains(3, 2, 1));
    }

    @Test
    void addingPastHardCapThrows() {
        BlockGrid g = new BlockGrid();
        // 216^3 is just over ten million cells.
        assertThrows(BlockGrid.GridOverflowException.class,
                () -> VoxelFill.box(g, 0, 0, 0, 215, 215, 215));
        // After the throw the grid holds exactly HARD_CAP cells, so the cells added before the
        // failing one stay in it.
        assertEquals(BlockGrid.HARD_CAP, g.size());
    }
}
