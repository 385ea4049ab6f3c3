// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.universe.world;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** A world whose chunks are all loaded, with one world thread that runs its tasks in order. */
public final class World {

    private final ExecutorService thread = Executors.newSingleThreadExecutor(task -> {
        Thread t = new Thread(task, "world");
        t.setDaemon(true);
        return t;
    });

    private final Map<Long, WorldChunk> chunks = new ConcurrentHashMap<>();

    /** Queues the task on the world thread. */
    public void execute(Runnable task) {
        thread.execute(task);
    }

    public WorldChunk getNonTickingChunk(long index) {
        return chunks.computeIfAbsent(index, i -> new WorldChunk());
    }
}
