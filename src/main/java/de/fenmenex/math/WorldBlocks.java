package de.fenmenex.math;

import com.hypixel.hytale.math.util.ChunkUtil;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.WorldChunk;

/** Block reads and writes through the world's chunks. Call on the world thread. */
public final class WorldBlocks {

    private WorldBlocks() {}

    /** The chunk at chunkIndex, or null when it is not loaded. */
    public static WorldChunk getNonTickingChunk(World world, long chunkIndex) {
        return world.getNonTickingChunk(chunkIndex);
    }

    /** The id of the block at (x, y, z), whose chunk must be loaded. */
    public static int getBlock(World world, int x, int y, int z) {
        // An unloaded chunk makes chunkAt return null, so this call then throws
        // NullPointerException.
        return chunkAt(world, x, z).getBlock(x, y, z);
    }

    public static void setBlock(World world, int x, int y, int z, int id, BlockType blockType,
                                int rotation, int filler, int settings) {
        // This has the same precondition as getBlock. Every argument goes to the chunk unchanged.
        chunkAt(world, x, z).setBlock(x, y, z, id, blockType, rotation, filler, settings);
    }

    private static WorldChunk chunkAt(World world, int x, int z) {
        // The chunk index depends only on x and z, so every y in one column maps to the same
        // chunk.
        return world.getNonTickingChunk(ChunkUtil.indexChunkFromBlock(x, z));
    }
}
