/*
 * Places a BlockGrid into a World a bounded number of blocks at a time. start() schedules a
 * repeating timer that hands each tick to the world thread. There, tickBatch() pulls the next keys
 * from one shared iterator, records the existing block id and writes the target block. When the
 * iterator runs dry, finish() stores the recorded old blocks as a snapshot in
 * FenmenexMath.lastSpawn and removes this placer from activePlacements. cancelAndRollback()
 * restores those blocks instead, and the volatile cancelled and done flags stop ticks that are
 * still queued.
 */
package de.fenmenex.math;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.HytaleServer;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Streams a {@link BlockGrid} into the world in batches across multiple ticks.
 * Captures the old block at each position for /gmath undo as it goes, tracks
 * progress, and can be cancelled with a rollback of everything placed so far.
 */
public final class BatchPlacer {

    private final World world;
    /**
     * One iterator over the grid's live key set, advanced across ticks so each tick resumes where
     * the last one stopped; the grid must not change while placement runs.
     */
    private final Iterator<Long> keyIter;
    private final int total;
    private final int originX, originY, originZ;
    private final int centerX, centerZ, radius;
    private final int materialId;
    private final String materialName;
    private final BlockType targetBlockType;
    private final String shapeLabel;
    private final PlayerRef playerRef;
    private final int batchSize;
    private final int batchIntervalMs;
    /**
     * Entries are {worldX, worldY, worldZ, oldBlockId} in placement order; this list becomes the
     * snapshot used for undo or rollback.
     */
    private final List<int[]> oldBlocks;

    private int placed = 0;
    private int lastReportedQuarter = 0;
    private volatile boolean cancelled = false;
    private volatile boolean done = false;
    private ScheduledFuture<?> task;

    public BatchPlacer(World world, BlockGrid grid, int originX, int originY, int originZ,
                       int materialId, String materialName, String shapeLabel,
                       PlayerRef playerRef, int batchSize, int batchIntervalMs) {
        this.world = world;
        this.total = grid.size();
        this.keyIter = grid.keys().iterator();
        this.originX = originX; this.originY = originY; this.originZ = originZ;
        this.materialId = materialId;
        this.materialName = materialName;
        this.targetBlockType = BlockType.getAssetMap().getAsset(materialId);
        this.shapeLabel = shapeLabel;
        this.playerRef = playerRef;
        // Batch size is raised to at least 100 and the interval to at least 10 ms, so a configured
        // 0 still makes progress.
        this.batchSize = Math.max(100, batchSize);
        this.batchIntervalMs = Math.max(10, batchIntervalMs);
        this.oldBlocks = new ArrayList<>(Math.min(total, 1_000_000));

        // Precompute the world bounding box + center for the final Snapshot
        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (Iterator<Long> it = grid.keys().iterator(); it.hasNext(); ) {
            long k = it.next();
            int wx = originX + BlockGrid.unpackX(k);
            int wz = originZ + BlockGrid.unpackZ(k);
            if (wx < minX) minX = wx; if (wx > maxX) maxX = wx;
            if (wz < minZ) minZ = wz; if (wz > maxZ) maxZ = wz;
        }
        this.centerX = (minX + maxX) / 2;
        this.centerZ = (minZ + maxZ) / 2;
        int dx = Math.max(1, maxX - minX);
        int dz = Math.max(1, maxZ - minZ);
        // Radius is half the bounding-box diagonal plus 2: a box 30 wide in x and 40 in z gives
        // sqrt(900+1600)=50, half is 25, radius 27. Clamping dx and dz to 1 keeps a single column
        // from giving a zero diagonal.
        this.radius = (int) Math.ceil(0.5 * Math.sqrt((double) dx * dx + (double) dz * dz)) + 2;
    }

    public void start() {
        // Runs at once, then every batchIntervalMs, and pushes all block access onto the world
        // thread; exceptions are swallowed at both levels because a throw would stop
        // scheduleAtFixedRate from running again.
        task = HytaleServer.SCHEDULED_EXECUTOR.scheduleAtFixedRate(() -> {
            try {
                if (cancelled || done) return;
                world.execute(() -> {
                    try { tickBatch(); } catch (Exception ignored) {}
                });
            } catch (Exception ignored) {}
        }, 0L, batchIntervalMs, TimeUnit.MILLISECONDS);
    }

    private void tickBatch() {
        // Rechecked here because a tick queued on the world thread before a cancel or finish can
        // still run afterwards.
        if (cancelled || done) return;
        int did = 0;
        while (did < batchSize && keyIter.hasNext()) {
            long key = keyIter.next();
            int wx = originX + BlockGrid.unpackX(key);
            int wy = originY + BlockGrid.unpackY(key);
            int wz = originZ + BlockGrid.unpackZ(key);
            try {
                // Positions in unloaded chunks are skipped without an old-block record, so undo
                // leaves them alone, but they still count toward did and placed so progress
                // reaches total.
                if (WorldBlocks.getNonTickingChunk(world, ChunkUtil.indexChunkFromBlock(wx, wz)) == null) { did++; continue; }
                int oldId = WorldBlocks.getBlock(world, wx, wy, wz);
                oldBlocks.add(new int[]{wx, wy, wz, oldId});
                WorldBlocks.setBlock(world, wx, wy, wz, materialId, targetBlockType, 0, 0, 0);
            } catch (Exception ignored) {
                // Single failed block shouldn't kill the batch
            }
            did++;
        }
        placed += did;

        // Quarter-progress messages
        int quarter = (int) ((placed * 4L) / Math.max(1, total));
        if (quarter > lastReportedQuarter && quarter < 4) {
            lastReportedQuarter = quarter;
            int pct = quarter * 25;
            try {
                playerRef.sendMessage(Message.raw(String.format(
                    "Placing %s: %d%% (%,d/%,d)",
                    shapeLabel, pct, placed, total)));
            } catch (Exception ignored) {}
        }

        if (!keyIter.hasNext()) {
            finish();
        }
    }

    private void finish() {
        // done is set before the task is cancelled so any tick still queued returns at once;
        // cancel(false) does not interrupt a run already in progress.
        done = true;
        if (task != null) task.cancel(false);
        SpawnUtil.Snapshot snap = new SpawnUtil.Snapshot(shapeLabel, centerX, centerZ, radius, oldBlocks);
        // Replaces any earlier snapshot stored for this player.
        FenmenexMath.lastSpawn.put(playerRef.getUuid(), snap);
        FenmenexMath.activePlacements.remove(playerRef.getUuid());
        try {
            playerRef.sendMessage(Message.raw(String.format(
                "Done: %s placed (%,d blocks). /gmath undo restores terrain.",
                shapeLabel, placed)));
        } catch (Exception ignored) {}
    }

    /**
     * Cancels the placement and rolls back every block placed so far so the terrain
     * returns to its pre-spawn state. Runs on the world thread.
     */
    public void cancelAndRollback() {
        // After finish() the placement is already recorded for undo, so cancelling does nothing;
        // the restore below is queued behind any pending tick, which sees cancelled and stops.
        if (done) return;
        cancelled = true;
        if (task != null) task.cancel(false);
        world.execute(() -> {
            try {
                int n = oldBlocks.size();
                SpawnUtil.Snapshot snap = new SpawnUtil.Snapshot(shapeLabel, centerX, centerZ, radius, oldBlocks);
                SpawnUtil.restore(world, snap);
                FenmenexMath.activePlacements.remove(playerRef.getUuid());
                try {
                    playerRef.sendMessage(Message.raw(String.format(
                        "Cancelled %s: rolled back %,d already placed blocks.", shapeLabel, n)));
                } catch (Exception ignored) {}
            } catch (Exception ignored) {}
        });
    }

    /**
     * placed counts processed positions, skipped ones included, so placed/total is the progress
     * fraction.
     */
    public int getPlaced() { return placed; }
    public int getTotal() { return total; }
    public boolean isDone() { return done; }
    public String getShapeLabel() { return shapeLabel; }
}
