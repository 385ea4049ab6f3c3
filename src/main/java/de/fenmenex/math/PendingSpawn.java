/*
 * An immutable record of a generated grid, its resolved material and shape label. It also keeps
 * its creation time so confirm can test expiry.
 */
package de.fenmenex.math;

/**
 * Holds a generated BlockGrid waiting for /gmath confirm.
 */
public final class PendingSpawn {
    public final BlockGrid grid;
    public final int materialId;
    public final String materialName;
    public final String shapeLabel;
    public final long createdAtMs;

    public PendingSpawn(BlockGrid grid, int materialId, String materialName,
            String shapeLabel, long createdAtMs) {
        this.grid = grid;
        this.materialId = materialId;
        this.materialName = materialName;
        this.shapeLabel = shapeLabel;
        this.createdAtMs = createdAtMs;
    }

    public boolean isExpired(int timeoutSeconds) {
        // The test is strict and uses long arithmetic. For example, a 30-second timeout expires
        // only once more than 30,000 ms have passed.
        return System.currentTimeMillis() - createdAtMs > timeoutSeconds * 1000L;
    }
}
