package de.fenmenex.math;

import java.util.HashSet;
import java.util.Set;

/**
 * Packed-long set of voxel positions. Packs (x, y, z) into 20 bits each, biased
 * by 524288 per axis.
 */
public final class BlockGrid {

    /**
     * Each axis round-trips only within -524288..524287. Values outside that range are masked to
     * 20 bits and come back as a different coordinate.
     */
    public static final int BIAS = 1 << 19; // 524_288
    public static final int MASK = (1 << 20) - 1;

    /**
     * Hard cap on distinct voxels in a single grid, so an unbounded generator
     * fails with an exception instead of growing the set without limit.
     */
    public static final int HARD_CAP = 10_000_000;

    private final Set<Long> voxels = new HashSet<>();

    public static long pack(int x, int y, int z) {
        // Layout: x in bits 40-59, y in bits 20-39, z in bits 0-19. Each part is widened to long
        // before the shift, so the shift by 40 does not wrap.
        return ((x + BIAS) & (long) MASK) << 40 | ((y + BIAS) & (long) MASK) << 20 | ((z + BIAS) & (long) MASK);
    }

    public static int unpackX(long k) {
        return (int) ((k >>> 40) & MASK) - BIAS;
    }

    public static int unpackY(long k) {
        return (int) ((k >>> 20) & MASK) - BIAS;
    }

    public static int unpackZ(long k) {
        return (int) (k & MASK) - BIAS;
    }

    public void add(int x, int y, int z) {
        // The cap is checked before the add, so re-adding an existing key also throws once the
        // grid is full.
        if (voxels.size() >= HARD_CAP) throw new GridOverflowException();
        voxels.add(pack(x, y, z));
    }

    public void add(long packed) {
        if (voxels.size() >= HARD_CAP) throw new GridOverflowException();
        voxels.add(packed);
    }

    public void remove(int x, int y, int z) {
        voxels.remove(pack(x, y, z));
    }

    public boolean contains(int x, int y, int z) {
        return voxels.contains(pack(x, y, z));
    }

    public boolean contains(long packed) {
        return voxels.contains(packed);
    }

    public int size() {
        return voxels.size();
    }

    public boolean isEmpty() {
        return voxels.isEmpty();
    }

    /**
     * Returns the live set. Changes made through it bypass HARD_CAP, and changing the grid during
     * iteration, such as during a BatchPlacer run, fails.
     */
    public Set<Long> keys() {
        return voxels;
    }

    public void clear() {
        voxels.clear();
    }

    /** Thrown when a generator tries to exceed HARD_CAP voxels. */
    public static final class GridOverflowException extends RuntimeException {
        public GridOverflowException() {
            super("BlockGrid hit HARD_CAP of " + HARD_CAP + " voxels");
        }
    }

    /**
     * No HARD_CAP check is made here.
     */
    public void addAll(BlockGrid other) {
        voxels.addAll(other.voxels);
    }
}
