package de.fenmenex.math;

import java.util.HashSet;
import java.util.Set;

/**
 * In-place hollowing: solid voxel at (x,y,z) removed from the grid iff all six
 * 6-neighbours (+X, -X, +Y, -Y, +Z, -Z) are also occupied. Result is a one-voxel
 * outer shell.
 */
public final class HollowProcessor {

    private HollowProcessor() {
    }

    /**
     * Removes every voxel whose six face neighbours are all present, keeping a one-voxel shell.
     * Checking all voxels against the unchanged grid means a removed voxel never exposes a
     * neighbour during the same pass.
     */
    public static void hollowInPlace(BlockGrid grid) {
        // Collect the interior first, then delete, so we don't mutate during iteration.
        Set<Long> interior = new HashSet<>();
        for (long key : grid.keys()) {
            int x = BlockGrid.unpackX(key);
            int y = BlockGrid.unpackY(key);
            int z = BlockGrid.unpackZ(key);
            if (grid.contains(x + 1, y, z) && grid.contains(x - 1, y, z)
                    && grid.contains(x, y + 1, z) && grid.contains(x, y - 1, z)
                    && grid.contains(x, y, z + 1) && grid.contains(x, y, z - 1)) {
                interior.add(key);
            }
        }
        for (long k : interior) {
            // Removing through keys() only works if it is a live view of the grid's contents.
            grid.keys().remove(k);
        }
    }
}
