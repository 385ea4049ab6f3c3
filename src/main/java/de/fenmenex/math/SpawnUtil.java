/*
 * Writes a BlockGrid into a World at an offset and records each overwritten block's previous id in
 * a Snapshot, so restore can later write those ids back. placeGrid must run first and its Snapshot
 * must be kept, because restore only replays that list. Both methods skip cells whose chunk
 * getNonTickingChunk does not return and swallow exceptions block by block, so a snapshot may
 * cover fewer cells than the grid.
 */
package de.fenmenex.math;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.universe.world.World;

import java.util.ArrayList;
import java.util.List;

/** Places and restores shapes in the world. */
public final class SpawnUtil {

    private SpawnUtil() {}

    /**
     * Holds the result of one placement. blocks is the list passed in, not a copy, and centerX,
     * centerZ and radius give a horizontal circle around the placed cells.
     */
    public static final class Snapshot {
        public final String shapeName;
        public final int centerX, centerZ, radius;
        /** Entries [x, y, z, previousBlockId]. */
        public final List<int[]> blocks;

        public Snapshot(String shapeName, int centerX, int centerZ, int radius, List<int[]> blocks) {
            this.shapeName = shapeName;
            this.centerX = centerX;
            this.centerZ = centerZ;
            this.radius = radius;
            this.blocks = blocks;
        }
    }

    /**
     * Place the grid offset by (originX, originY, originZ), skipping blocks in unloaded chunks.
     * Returns a snapshot of the replaced blocks for restoring.
     */
    public static Snapshot placeGrid(World world, BlockGrid grid,
                                     int originX, int originY, int originZ,
                                     int blockId, String blockTag, String shapeName) {
        if (grid.isEmpty()) {
            return new Snapshot(shapeName, originX, originZ, 4, new ArrayList<>());
        }

        int minX = Integer.MAX_VALUE, maxX = Integer.MIN_VALUE;
        int minZ = Integer.MAX_VALUE, maxZ = Integer.MIN_VALUE;
        for (long k : grid.keys()) {
            int wx = originX + BlockGrid.unpackX(k);
            int wz = originZ + BlockGrid.unpackZ(k);
            if (wx < minX) minX = wx;
            if (wx > maxX) maxX = wx;
            if (wz < minZ) minZ = wz;
            if (wz > maxZ) maxZ = wz;
        }
        // Centre and radius come from the world-space X/Z bounds of every grid key, including keys
        // later skipped because their chunk is not loaded. Example: X from 10 to 20 and Z from 0
        // to 10 gives centre (15, 5), spans of 10 and 10, a half-diagonal of ceil(7.07) = 8 and a
        // radius of 10.
        int cX = (minX + maxX) / 2;
        int cZ = (minZ + maxZ) / 2;
        int spanX = Math.max(1, maxX - minX);
        int spanZ = Math.max(1, maxZ - minZ);
        int halfDiag = (int) Math.ceil(0.5 *
                Math.sqrt((double) spanX * spanX + (double) spanZ * spanZ));
        int radius = halfDiag + 2;

        BlockType assetType = BlockType.getAssetMap().getAsset(blockId);

        List<int[]> snap = new ArrayList<>(grid.size());
        for (long k : grid.keys()) {
            int wx = originX + BlockGrid.unpackX(k);
            int wy = originY + BlockGrid.unpackY(k);
            int wz = originZ + BlockGrid.unpackZ(k);
            try {
                if (WorldBlocks.getNonTickingChunk(world, ChunkUtil.indexChunkFromBlock(wx, wz)) == null) {
                    continue;
                }
                // The old id is recorded before setBlock so that restore can undo this cell. If
                // getBlock throws, the cell is neither recorded nor changed.
                int old = WorldBlocks.getBlock(world, wx, wy, wz);
                snap.add(new int[]{wx, wy, wz, old});
                WorldBlocks.setBlock(world, wx, wy, wz, blockId, assetType, 0, 0, 0);
            } catch (Exception ignored) {
            }
        }
        return new Snapshot(shapeName, cX, cZ, radius, snap);
    }

    public static void restore(World world, Snapshot snap) {
        // Cells whose chunk is not loaded at restore time keep the placed block.
        if (snap == null || snap.blocks.isEmpty()) return;
        for (int[] b : snap.blocks) {
            try {
                if (WorldBlocks.getNonTickingChunk(world, ChunkUtil.indexChunkFromBlock(b[0], b[2])) == null) {
                    continue;
                }
                BlockType assetType = BlockType.getAssetMap().getAsset(b[3]);
                WorldBlocks.setBlock(world, b[0], b[1], b[2], b[3], assetType, 0, 0, 0);
            } catch (Exception ignored) {
            }
        }
    }
}
