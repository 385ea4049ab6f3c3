// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.math.util;

public final class ChunkUtil {

    /** Chunks are 32 by 32 blocks across x and z. */
    private static final int CHUNK_BITS = 5;

    private ChunkUtil() {}

    /** Index of the chunk that holds block column (x, z): chunk x in the high half, chunk z in the low. */
    public static long indexChunkFromBlock(int x, int z) {
        return ((long) (x >> CHUNK_BITS) << 32) | ((z >> CHUNK_BITS) & 0xFFFFFFFFL);
    }
}
