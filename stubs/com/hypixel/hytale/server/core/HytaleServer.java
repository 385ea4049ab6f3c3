// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class HytaleServer {

    /** The server's shared scheduler; its thread is a daemon, so it never holds the process open. */
    public static final ScheduledExecutorService SCHEDULED_EXECUTOR =
            Executors.newSingleThreadScheduledExecutor(task -> {
                Thread t = new Thread(task, "scheduler");
                t.setDaemon(true);
                return t;
            });

    private HytaleServer() {}
}
