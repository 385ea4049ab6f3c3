package de.fenmenex.math;

import com.hypixel.hytale.server.core.plugin.JavaPlugin;
import com.hypixel.hytale.server.core.plugin.JavaPluginInit;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

/**
 * Plugin entry point. Holds global state for /gmath (last-spawn snapshots,
 * pending confirmations awaiting /gmath confirm and running batch placements).
 */
public class FenmenexMath extends JavaPlugin {

    /** Last spawn per player, in memory only. */
    public static final Map<UUID, SpawnUtil.Snapshot> lastSpawn = new ConcurrentHashMap<>();

    /** Spawns awaiting /gmath confirm. */
    public static final Map<UUID, PendingSpawn> pendingSpawns = new ConcurrentHashMap<>();

    /** Streaming placers currently running, keyed by player. */
    public static final Map<UUID, BatchPlacer> activePlacements = new ConcurrentHashMap<>();

    /** Current config, loaded in setup(). */
    public static volatile Config config = new Config();

    public FenmenexMath(@Nonnull JavaPluginInit init) {
        super(init);
    }

    @Override
    protected void setup() {
        // Shapes are registered and the config loaded before the command is registered.
        ShapeRegistry.registerAll();
        config = Config.load();
        getCommandRegistry().registerCommand(new GmathCommand(this));
    }

    @Override
    protected void shutdown() {
        // Pending spawns have placed nothing yet, so they are simply dropped.
        pendingSpawns.clear();
        for (BatchPlacer p : activePlacements.values()) {
            // Each placer is handled on its own so one failure doesn't skip the rest. The rollback
            // is queued on the world thread and not awaited here.
            try { p.cancelAndRollback(); } catch (Exception ignored) {}
        }
        // Clears the map immediately; the queued rollbacks also remove their own entries when they
        // run.
        activePlacements.clear();
    }
}
