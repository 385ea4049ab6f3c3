/*
 * Drives the /gmath command end to end through StandInServer. Each test writes config.json, starts
 * the server, optionally makes the player an operator, then sends command lines and checks both
 * the answers and the blocks in the world. run captures only the messages one line produced, and
 * cubeCells counts blocks in the cube a spawn occupies. Streamed spawns are checked with await,
 * since their batches land after run returns.
 */
package de.fenmenex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.plugin.StandInServer;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each /gmath job, run as the server runs it: the plug-in loaded from manifest.json and set up,
 * its registered command run as a player standing at (10.5, 64, -3.5) in a stand-in world.
 */
class GmathCommandTest {

    /**
     * Block ids are looked up once by name from the block type asset map and compared with what
     * WorldBlocks.getBlock returns.
     */
    private static final int MARBLE = BlockType.getAssetMap().getIndex("Rock_Marble");
    private static final int BASALT = BlockType.getAssetMap().getIndex("Rock_Basalt");

    /**
     * Filled by the callback given to StandInServer; await polls it while streamed batches are
     * still appending.
     */
    private final List<String> messages = new CopyOnWriteArrayList<>();
    private StandInServer server;

    @BeforeEach
    void removeConfig() throws Exception {
        Files.deleteIfExists(Config.FILE);
    }

    @AfterEach
    void stop() throws Exception {
        if (server != null) server.stop();
    }

    /** Starts the server with config.json holding the given settings. */
    private void startAsNonOp(String config) throws Exception {
        // On a first run the directory may not exist yet, so it is created before the file is
        // written.
        Files.createDirectories(Config.DIR);
        Files.writeString(Config.FILE, config);
        server = new StandInServer(m -> messages.add(m.getText()));
        server.start();
    }

    private void start(String config) throws Exception {
        startAsNonOp(config);
        // Running /op gives the player operator rights; startAsNonOp leaves that out, and the
        // permission tests rely on it.
        server.run("/op");
    }

    /** Runs the line, waits for the world tasks it queued, and returns what it answered. */
    private List<String> run(String line) throws Exception {
        // Messages before this index belong to earlier commands; the sublist is copied so later
        // messages do not show in the result.
        int from = messages.size();
        server.run(line);
        server.awaitWorld();
        return new ArrayList<>(messages.subList(from, messages.size()));
    }

    private static void await(BooleanSupplier done, String what) throws Exception {
        // Polls up to 500 times at 20 ms, about ten seconds, then fails with the given text if
        // done is still false.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) Thread.sleep(20);
        assertTrue(done.getAsBoolean(), what);
    }

    /** How many cells of a cube of the given size spawned at the player's feet hold the block. */
    private int cubeCells(int size, int id) {
        int count = 0;
        // The cube spans size cells per axis, starting size / 2 below the player's block on x and
        // z and at y = 64. For size=3 that is x 9 to 11, y 64 to 66, z -5 to -3.
        for (int x = 10 - size / 2; x < 10 - size / 2 + size; x++)
            for (int y = 64; y < 64 + size; y++)
                for (int z = -4 - size / 2; z < -4 - size / 2 + size; z++)
                    if (WorldBlocks.getBlock(server.world, x, y, z) == id) count++;
        return count;
    }

    @Test
    void helpForNoActionAndForAnUnknownOne() throws Exception {
        start("{}");
        assertEquals("=== FenmenexMath (77 shapes) ===", run("/gmath").get(0));
        List<String> help = run("/gmath frobnicate");
        assertEquals("=== FenmenexMath (77 shapes) ===", help.get(0));
        assertEquals(10, help.size());
    }

    @Test
    void listFiltersByCategoryOrName() throws Exception {
        start("{}");
        assertEquals("=== Shapes (77) ===", run("/gmath list").get(0));
        List<String> fractals = run("/gmath list FRACTAL");
        // The uppercase filter FRACTAL still picks the category IV. Fractals; two header lines
        // plus eight shape lines make the ten lines asserted next.
        assertEquals(List.of("=== Shapes (8) ===", "-- IV. Fractals --"), fractals.subList(0, 2));
        assertEquals(10, fractals.size());
        // The filter dome matches the names dome and oniondome.
        assertEquals(List.of("=== Shapes (2) ===", "-- I. Simple Solids --",
                "dome - Hemisphere dome (top half of a sphere).",
                "oniondome - Onion / bulb dome (Russian / Byzantine style)."), run("/gmath list dome"));
        assertEquals(List.of("No shapes match 'zzz'."), run("/gmath list zzz"));
    }

    @Test
    void categoriesAndInfo() throws Exception {
        start("{}");
        List<String> cats = run("/gmath cats");
        assertEquals("=== Categories ===", cats.get(0));
        assertTrue(cats.contains("- III.b Compound Polyhedra (5)"));
        // Asking for Torus returns torus, so shape lookup ignores case.
        assertEquals(List.of("=== torus (I. Simple Solids) ===", "Donut / ring. Lies flat on the ground.",
                "Parameters:", "  majorRadius=20 - ring radius", "  minorRadius=6  - tube thickness radius",
                "  hollow=false    - keep only outer shell", "  material=Rock_Marble"), run("/gmath info Torus"));
        assertEquals(List.of("Unknown shape: blob"), run("/gmath info blob"));
        assertEquals(List.of("Usage: /gmath info <name>"), run("/gmath info"));
    }

    @Test
    void spawnPlacesTheShapeAtThePlayersFeet() throws Exception {
        start("{}");
        // A hollow 3-cube is its 27 cells less the one inside: 26.
        assertEquals(List.of("Spawning cube: 26 blocks (hollow) material=Rock_Basalt ...",
                "Done. /gmath undo restores terrain."),
                run("/gmath spawn cube size=3 material=Rock_Basalt hollow=true"));
        // The player's feet are in block (10, 64, -4), the bottom centre of the cube.
        assertEquals(26, cubeCells(3, BASALT));
        assertEquals(BASALT, WorldBlocks.getBlock(server.world, 10, 64, -4));
        // (10, 65, -4) is the one inside cell of the hollow cube, left at id 0.
        assertEquals(0, WorldBlocks.getBlock(server.world, 10, 65, -4));
    }

    @Test
    void spawnRefusesUnknownShapesMaterialsAndOversizedGrids() throws Exception {
        start("{\"maxBlocks\": 100}");
        assertEquals(List.of("Unknown shape: blob"), run("/gmath spawn blob"));
        assertEquals(List.of("Usage: /gmath spawn <name> [key=value ...]"), run("/gmath spawn"));
        assertEquals(List.of("Unknown material: Rock_Nope"), run("/gmath spawn cube material=Rock_Nope"));
        // With maxBlocks=100, a 5-cube's 125 cells are refused outright, and the check below shows
        // nothing was placed.
        assertEquals("Shape would place 125 blocks, above the hard limit of 100.",
                run("/gmath spawn cube size=5").get(0));
        assertEquals(0, cubeCells(5, MARBLE));
    }

    @Test
    void aSpawnOverWarnAtBlocksWaitsForConfirm() throws Exception {
        start("{\"warnAtBlocks\": 20}");
        // 27 cells exceed warnAtBlocks=20, so the spawn is held until /gmath confirm instead of
        // being placed.
        assertEquals(List.of("This shape would place 27 blocks (warnAtBlocks=20).",
                "Type /gmath confirm within 30 seconds to spawn it, or any other command to cancel."),
                run("/gmath spawn cube size=3"));
        assertEquals(0, cubeCells(3, MARBLE));
        assertEquals("Spawning cube: 27 blocks (confirmed) material=Rock_Marble ...",
                run("/gmath confirm").get(0));
        assertEquals(27, cubeCells(3, MARBLE));
        assertEquals(List.of("No pending spawn to confirm."), run("/gmath confirm"));
    }

    @Test
    void anyOtherActionDropsThePendingSpawn() throws Exception {
        start("{\"warnAtBlocks\": 20}");
        run("/gmath spawn cube size=3");
        run("/gmath list");
        assertEquals(List.of("No pending spawn to confirm."), run("/gmath confirm"));
        assertEquals(0, cubeCells(3, MARBLE));
    }

    @Test
    void confirmAfterTheTimeoutIsRefused() throws Exception {
        start("{\"warnAtBlocks\": 20, \"confirmTimeoutSeconds\": 0}");
        run("/gmath spawn cube size=3");
        // With a timeout of 0 seconds, a 5 ms pause is enough for the confirm to arrive after the
        // deadline.
        Thread.sleep(5);
        assertEquals(List.of("Pending spawn expired. Run /gmath spawn again."), run("/gmath confirm"));
        assertEquals(0, cubeCells(3, MARBLE));
    }

    @Test
    void aLargeSpawnIsStreamedInBatchesAndBlocksASecondSpawn() throws Exception {
        start("{\"batchThreshold\": 100, \"batchSize\": 100, \"batchIntervalMs\": 100}");
        // 1,000 cells reach batchThreshold=100, so the cube is placed in ten batches of 100, one
        // every 100 ms, rather than all at once.
        assertEquals(List.of("Streaming cube: 1,000 blocks material=Rock_Marble (batch=100 every 100ms) ...",
                "Use /gmath cancel to abort and roll back."), run("/gmath spawn cube size=10"));
        // While batches are still due, the same player's next spawn is refused.
        assertTrue(run("/gmath spawn sphere").get(0).startsWith("You have a running spawn ("));
        await(() -> messages.contains("Done: cube placed (1,000 blocks). /gmath undo restores terrain."),
                "Done in " + messages);
        // The progress line shows half of the 1,000 blocks placed, after the fifth batch.
        assertTrue(messages.contains("Placing cube: 50% (500/1,000)"), messages.toString());
        assertEquals(1000, cubeCells(10, MARBLE));
    }

    @Test
    void cancelRollsBackAStreamedSpawn() throws Exception {
        // A 60-second interval keeps the spawn stopped after its first batch for the rest of the
        // test.
        start("{\"batchThreshold\": 100, \"batchSize\": 100, \"batchIntervalMs\": 60000}");
        assertEquals(List.of("No running spawn to cancel."), run("/gmath cancel"));
        run("/gmath spawn cube size=10");
        // The first batch runs at once; the next is a minute away.
        await(() -> cubeCells(10, MARBLE) == 100, "the first batch");
        assertEquals(List.of("Cancelling cube (100/1,000 placed), rolling back...",
                "Cancelled cube: rolled back 100 already placed blocks."), run("/gmath cancel"));
        assertEquals(0, cubeCells(10, MARBLE));
        // A cancelled spawn leaves nothing for undo to restore.
        assertEquals(List.of("Nothing to undo."), run("/gmath undo"));
    }

    @Test
    void undoRestoresWhatTheLastSpawnReplaced() throws Exception {
        start("{}");
        run("/gmath spawn cube size=3 material=Rock_Basalt");
        // The 5-cube covers x 8 to 12 and z -6 to -2 up to y = 68, enclosing the basalt 3-cube
        // entirely, so undo must bring those 27 basalt blocks back.
        run("/gmath spawn cube size=5");
        assertEquals(125, cubeCells(5, MARBLE));
        assertEquals(List.of("Restoring 125 blocks of cube ...", "Done."), run("/gmath undo"));
        assertEquals(27, cubeCells(3, BASALT));
        assertEquals(0, cubeCells(5, MARBLE));
        // Only the latest spawn is kept for undo: after it is restored, the earlier basalt spawn
        // cannot be undone.
        assertEquals(List.of("Nothing to undo."), run("/gmath undo"));
    }

    @Test
    void nonOpsAreRefusedUnlessAllowNonOps() throws Exception {
        startAsNonOp("{}");
        for (String action : List.of("", "list", "spawn cube size=3", "undo", "reload")) {
            assertEquals(List.of("/gmath is OP-only on this server."), run("/gmath " + action));
        }
        assertEquals(0, cubeCells(3, MARBLE));

        startAsNonOp("{\"allowNonOps\": true}");
        assertEquals("Done. /gmath undo restores terrain.", run("/gmath spawn cube size=3").get(1));
        // Even with allowNonOps on, reload stays limited to operators.
        assertEquals(List.of("/gmath reload is OP-only."), run("/gmath reload"));
    }

    @Test
    void reloadReReadsTheEditedConfig() throws Exception {
        start("{\"allowNonOps\": true}");
        // The file is rewritten while the server runs; nothing changes until reload reads it.
        Files.writeString(Config.FILE, "{\"maxBlocks\": 1234, \"batchIntervalMs\": 1}");
        // Keys left out fall back to their defaults, so allowNonOps turns from true to false,
        // which the last line reports; batchIntervalMs=1 is raised to 10.
        assertEquals(List.of("Reloaded config:",
                "  allowNonOps=false  warnAtBlocks=100,000  maxBlocks=1,234  confirmTimeoutSeconds=30",
                "  batchThreshold=10,000  batchSize=2,500  batchIntervalMs=10",
                "  (permission changed)"), run("/gmath reload"));
        // An 11-cube is 1,331 blocks, above the reloaded limit of 1,234.
        assertTrue(run("/gmath spawn cube size=11").get(0).endsWith("above the hard limit of 1,234."));
    }

    @Test
    void shutdownRollsBackARunningStreamedSpawn() throws Exception {
        start("{\"batchThreshold\": 100, \"batchSize\": 100, \"batchIntervalMs\": 60000}");
        run("/gmath spawn cube size=10");
        await(() -> cubeCells(10, MARBLE) == 100, "the first batch");
        // Stopping the server rolls back the 100 blocks already placed and drops the player's
        // entry from FenmenexMath.activePlacements.
        server.stop();
        assertEquals(0, cubeCells(10, MARBLE));
        assertFalse(FenmenexMath.activePlacements.containsKey(server.player.getUuid()));
    }
}
