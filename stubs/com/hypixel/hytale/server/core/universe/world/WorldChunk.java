// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.universe.world;

import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One chunk's blocks, addressed by world coordinates. A block never set is 0, "Empty". */
public final class WorldChunk {

    private final Map<Long, Integer> blocks = new ConcurrentHashMap<>();

    private static long key(int x, int y, int z) {
        return ((x & 0x1FFFFFL) << 42) | ((y & 0x1FFFFFL) << 21) | (z & 0x1FFFFFL);
    }

    public int getBlock(int x, int y, int z) {
        return blocks.getOrDefault(key(x, y, z), 0);
    }

    public void setBlock(int x, int y, int z, int id, BlockType blockType, int rotation, int filler,
            int settings) {
        blocks.put(key(x, y, z), id);
    }
}
