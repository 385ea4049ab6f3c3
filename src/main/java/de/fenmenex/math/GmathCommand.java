/*
 * Implements the player command /gmath. It takes one greedy string argument, splits it into an
 * action word and the rest, and sends it to a handler for that action. A spawn looks up a Shape,
 * parses key=value Params and resolves the material to a block index. It then fills a BlockGrid,
 * optionally hollows it, and checks the block count against the config limits. A grid may be
 * refused, held as a PendingSpawn until confirm, placed in one world task, or streamed through a
 * BatchPlacer. State is shared through static maps on FenmenexMath, keyed by player UUID:
 * pendingSpawns, activePlacements and lastSpawn. There is also a config object that reload
 * replaces.
 */
package de.fenmenex.math;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.asset.type.blocktype.config.BlockType;
import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.system.RequiredArg;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.joml.Vector3d;

public final class GmathCommand extends AbstractPlayerCommand {

    private final FenmenexMath plugin;

    /**
     * A greedy string captures everything after /gmath as a single value, so execute does its own
     * parsing into action and arguments.
     */
    private final RequiredArg<String> argsArg;

    public GmathCommand(FenmenexMath plugin) {
        super("gmath", "Spawn mathematical structures");
        this.plugin = plugin;
        this.argsArg = withRequiredArg(
                "args", "action + arguments", ArgTypes.GREEDY_STRING);
    }

    /**
     * Holding the wildcard "*" permission counts as operator status. Both the general use gate and
     * reload rely on this check.
     */
    private static boolean isOp(PlayerRef ref) {
        return PermissionsModule.get().hasPermission(ref.getUuid(), "*");
    }

    private static boolean canUse(PlayerRef ref) {
        // The current FenmenexMath.config is read on every call, so a reload that flips
        // allowNonOps takes effect on the very next command.
        return FenmenexMath.config.allowNonOps || isOp(ref);
    }

    @Override
    protected void execute(@Nonnull CommandContext ctx,
            @Nonnull Store<EntityStore> store,
            @Nonnull Ref<EntityStore> ref,
            @Nonnull PlayerRef playerRef,
            @Nonnull World world) {

        // The gate runs before any parsing, so a player who is refused does not even see the help
        // text.
        if (!canUse(playerRef)) {
            ctx.sendMessage(Message.raw("/gmath is OP-only on this server."));
            return;
        }

        String raw = argsArg.get(ctx).trim();
        if (raw.isEmpty()) {
            showHelp(ctx);
            return;
        }

        // With a limit of 2, "SPAWN sphere size=5" yields the action "spawn" and the rest "sphere
        // size=5". Only the action is lowercased; the rest keeps its case for shape names and
        // values.
        String[] parts = raw.split("\\s+", 2);
        String action = parts[0].toLowerCase();
        String rest = parts.length > 1 ? parts[1].trim() : "";
        // Any action but confirm drops a pending spawn, as the spawn's prompt tells the player.
        if (!action.equals("confirm")) FenmenexMath.pendingSpawns.remove(playerRef.getUuid());

        // Unknown actions fall through to the help text, and "cats" is an alias for categories.
        switch (action) {
            case "list" -> handleList(ctx, rest);
            case "info" -> handleInfo(ctx, rest);
            case "spawn" -> handleSpawn(ctx, store, ref, playerRef, world, rest);
            case "confirm" -> handleConfirm(ctx, store, ref, playerRef, world);
            case "cancel" -> handleCancel(ctx, playerRef);
            case "undo" -> handleUndo(ctx, playerRef, world);
            case "reload" -> handleReload(ctx, playerRef);
            case "categories", "cats" -> handleCategories(ctx);
            default -> showHelp(ctx);
        }
    }

    private void showHelp(CommandContext ctx) {
        ctx.sendMessage(Message.raw("=== FenmenexMath (" + ShapeRegistry.size() + " shapes) ==="));
        ctx.sendMessage(Message.raw("/gmath list [category]  - list all or filter"));
        ctx.sendMessage(Message.raw("/gmath categories       - list categories"));
        ctx.sendMessage(Message.raw("/gmath info <name>      - parameters + defaults"));
        ctx.sendMessage(Message.raw("/gmath spawn <name> [key=value ...]"));
        ctx.sendMessage(Message.raw("/gmath confirm          - confirm a pending large spawn"));
        ctx.sendMessage(Message.raw("/gmath cancel           - abort a running streamed spawn"));
        ctx.sendMessage(Message.raw("/gmath undo             - revert last spawn"));
        ctx.sendMessage(Message.raw("/gmath reload           - reload config (OP only)"));
        ctx.sendMessage(Message.raw("Common params: size, hollow=true|false, material=<block>"));
    }

    private void handleCategories(CommandContext ctx) {
        // A LinkedHashMap keeps the categories in the order ShapeRegistry.all() first yields them,
        // and merge adds one per shape. For example, three shapes in "solids" print as "- solids
        // (3)".
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Shape s : ShapeRegistry.all()) {
            counts.merge(s.category(), 1, Integer::sum);
        }
        ctx.sendMessage(Message.raw("=== Categories ==="));
        for (var e : counts.entrySet()) {
            ctx.sendMessage(Message.raw("- " + e.getKey() + " (" + e.getValue() + ")"));
        }
    }

    private void handleList(CommandContext ctx, String filter) {
        // The match is a case-insensitive substring test against either the category or the name,
        // so an empty filter lists every shape.
        String f = filter.toLowerCase();
        List<Shape> matches = new ArrayList<>();
        for (Shape s : ShapeRegistry.all()) {
            if (f.isEmpty()
                    || s.category().toLowerCase().contains(f)
                    || s.name().toLowerCase().contains(f)) {
                matches.add(s);
            }
        }
        if (matches.isEmpty()) {
            ctx.sendMessage(Message.raw("No shapes match '" + filter + "'."));
            return;
        }
        ctx.sendMessage(Message.raw("=== Shapes (" + matches.size() + ") ==="));
        // A header is printed whenever a shape's category differs from the previous match. Shapes
        // of one category therefore share a single header only if all() yields them next to each
        // other.
        String lastCat = null;
        for (Shape s : matches) {
            if (!s.category().equals(lastCat)) {
                ctx.sendMessage(Message.raw("-- " + s.category() + " --"));
                lastCat = s.category();
            }
            ctx.sendMessage(Message.raw(s.name() + " - " + s.description()));
        }
    }

    private void handleInfo(CommandContext ctx, String name) {
        if (name.isEmpty()) {
            ctx.sendMessage(Message.raw("Usage: /gmath info <name>"));
            return;
        }
        Shape s = ShapeRegistry.get(name.trim());
        if (s == null) {
            ctx.sendMessage(Message.raw("Unknown shape: " + name));
            return;
        }
        ctx.sendMessage(Message.raw("=== " + s.name() + " (" + s.category() + ") ==="));
        ctx.sendMessage(Message.raw(s.description()));
        ctx.sendMessage(Message.raw("Parameters:"));
        for (String doc : s.paramDocs()) {
            ctx.sendMessage(Message.raw("  " + doc));
        }
        // hollow and material are listed for every shape because handleSpawn reads them itself,
        // not the shape's generate.
        ctx.sendMessage(Message.raw("  hollow=false    - keep only outer shell"));
        ctx.sendMessage(Message.raw("  material=" + s.defaultMaterial()));
    }

    private void handleSpawn(CommandContext ctx, Store<EntityStore> store,
            Ref<EntityStore> ref, PlayerRef playerRef, World world, String args) {

        if (args.isEmpty()) {
            ctx.sendMessage(Message.raw("Usage: /gmath spawn <name> [key=value ...]"));
            return;
        }

        // Only one streamed placement per player may run at a time. The fetched placer is
        // null-checked, and 0 is shown if the entry is gone by the time get runs.
        if (FenmenexMath.activePlacements.containsKey(playerRef.getUuid())) {
            BatchPlacer running = FenmenexMath.activePlacements.get(playerRef.getUuid());
            int total = running == null ? 0 : running.getTotal();
            int placed = running == null ? 0 : running.getPlaced();
            ctx.sendMessage(Message.raw(String.format(
                    "You have a running spawn (%,d/%,d placed). Use /gmath cancel first.",
                    placed, total)));
            return;
        }

        // The first token is the shape name and the rest are key=value pairs. Because tokens split
        // on whitespace, no value can contain a space.
        String[] tokens = args.split("\\s+");
        String shapeName = tokens[0];
        Shape shape = ShapeRegistry.get(shapeName);
        if (shape == null) {
            ctx.sendMessage(Message.raw("Unknown shape: " + shapeName));
            return;
        }

        Params params = Params.parse(Arrays.copyOfRange(tokens, 1, tokens.length));
        // An exception from the asset map and a negative index are both reported as an unknown
        // material, before any generation work is done.
        String materialName = params.getString("material", shape.defaultMaterial());
        int materialId;
        try {
            materialId = BlockType.getAssetMap().getIndex(materialName);
        } catch (Exception e) {
            materialId = -1;
        }
        if (materialId < 0) {
            ctx.sendMessage(Message.raw("Unknown material: " + materialName));
            return;
        }
        // hollow is read here rather than by the shape, so it applies uniformly after generate.
        boolean hollow = params.getBool("hollow", false);

        BlockGrid grid = new BlockGrid();
        try {
            // generate fills the grid; an overflow is reported with the grid's HARD_CAP.
            shape.generate(params, grid);
        } catch (BlockGrid.GridOverflowException e) {
            ctx.sendMessage(Message.raw(String.format(
                    "Shape parameters would produce more than %,d voxels. "
                            + "Reduce size / level / detail.", BlockGrid.HARD_CAP)));
            return;
        } catch (Exception e) {
            ctx.sendMessage(Message.raw("Shape generation error: " + e.getMessage()));
            return;
        }

        // Hollowing runs before the count, so the limits below apply to the shell. For example, a
        // solid 10×10×10 cube of 1,000 blocks loses its 8×8×8 = 512 interior blocks and leaves
        // 488.
        if (hollow) {
            HollowProcessor.hollowInPlace(grid);
        }

        int total = grid.size();
        if (total == 0) {
            ctx.sendMessage(Message.raw("Shape produced 0 blocks (size too small?)"));
            return;
        }

        Config cfg = FenmenexMath.config;

        // maxBlocks is checked before warnAtBlocks, so an oversized shape is refused outright and
        // never becomes pending. Both comparisons are strict, so a total exactly equal to
        // maxBlocks is allowed.
        if (total > cfg.maxBlocks) {
            ctx.sendMessage(Message.raw(String.format(
                    "Shape would place %,d blocks, above the hard limit of %,d.",
                    total, cfg.maxBlocks)));
            ctx.sendMessage(Message.raw(
                    "An admin can raise 'maxBlocks' in plugins/FenmenexMath/config.json "
                            + "(then /gmath reload)."));
            return;
        }

        // For example, with warnAtBlocks at 50,000, a shape of exactly 50,000 blocks spawns at
        // once, while 50,001 waits for confirm.
        if (total > cfg.warnAtBlocks) {
            // This overwrites any earlier pending spawn for the player. The whole grid stays in
            // memory until it is confirmed, expires or another action drops it.
            FenmenexMath.pendingSpawns.put(playerRef.getUuid(),
                    new PendingSpawn(grid, materialId, materialName, shape.name(),
                            System.currentTimeMillis()));
            ctx.sendMessage(Message.raw(String.format(
                    "This shape would place %,d blocks (warnAtBlocks=%,d).",
                    total, cfg.warnAtBlocks)));
            ctx.sendMessage(Message.raw(String.format(
                    "Type /gmath confirm within %d seconds to spawn it, or any other command to cancel.",
                    cfg.confirmTimeoutSeconds)));
            return;
        }

        doSpawn(ctx, store, ref, playerRef, world, grid, materialId, materialName,
                shape.name(), hollow ? " (hollow)" : "");
    }

    private void handleConfirm(CommandContext ctx, Store<EntityStore> store,
            Ref<EntityStore> ref, PlayerRef playerRef, World world) {

        // This returns before the pending entry is removed, so the pending spawn survives and can
        // still be confirmed after the running one is cancelled, if it has not expired.
        if (FenmenexMath.activePlacements.containsKey(playerRef.getUuid())) {
            ctx.sendMessage(Message.raw("You have a running spawn. Use /gmath cancel first."));
            return;
        }
        // The entry is removed before the expiry check, so an expired spawn is discarded and a
        // second confirm reports nothing pending.
        PendingSpawn p = FenmenexMath.pendingSpawns.remove(playerRef.getUuid());
        if (p == null) {
            ctx.sendMessage(Message.raw("No pending spawn to confirm."));
            return;
        }
        // The timeout comes from the current config, not the one in force when the spawn was
        // queued, so a reload changes the window for spawns already waiting.
        if (p.isExpired(FenmenexMath.config.confirmTimeoutSeconds)) {
            ctx.sendMessage(Message.raw("Pending spawn expired. Run /gmath spawn again."));
            return;
        }
        doSpawn(ctx, store, ref, playerRef, world, p.grid,
                p.materialId, p.materialName, p.shapeLabel, " (confirmed)");
    }

    /**
     * Rollback is delegated to the BatchPlacer. This method does not remove the activePlacements
     * entry itself.
     */
    private void handleCancel(CommandContext ctx, PlayerRef ref) {
        BatchPlacer bp = FenmenexMath.activePlacements.get(ref.getUuid());
        if (bp == null) {
            ctx.sendMessage(Message.raw("No running spawn to cancel."));
            return;
        }
        ctx.sendMessage(Message.raw(String.format(
                "Cancelling %s (%,d/%,d placed), rolling back...",
                bp.getShapeLabel(), bp.getPlaced(), bp.getTotal())));
        bp.cancelAndRollback();
    }

    private void doSpawn(CommandContext ctx, Store<EntityStore> store,
            Ref<EntityStore> ref, PlayerRef playerRef, World world, BlockGrid grid,
            int materialId, String materialName, String shapeLabel, String modeLabel) {

        // The player's position becomes the grid origin, and floor maps it to block coordinates.
        // For example, x = -0.5 gives -1, whereas an int cast would give 0.
        TransformComponent t = store.getComponent(ref, TransformComponent.getComponentType());
        if (t == null) {
            ctx.sendMessage(Message.raw("Could not determine your position."));
            return;
        }
        Vector3d pos = t.getPosition();
        int ox = (int) Math.floor(pos.x());
        int oy = (int) Math.floor(pos.y());
        int oz = (int) Math.floor(pos.z());

        int blocks = grid.size();
        Config cfg = FenmenexMath.config;
        // The UUID is captured here because the lambda and the BatchPlacer use it after this
        // method returns.
        UUID ownerId = playerRef.getUuid();

        // The comparison is strict, so a grid of exactly batchThreshold blocks is streamed.
        if (blocks < cfg.batchThreshold) {
            ctx.sendMessage(Message.raw(String.format(
                    "Spawning %s: %,d blocks%s material=%s ...",
                    shapeLabel, blocks, modeLabel, materialName)));
            // Placement runs as a task on the world's executor, and the snapshot it returns
            // replaces the player's previous lastSpawn. Only the most recent direct spawn can
            // therefore be undone. The "Done." message is sent as soon as the task is queued, not
            // after it runs.
            world.execute(() -> {
                try {
                    SpawnUtil.Snapshot snapshot = SpawnUtil.placeGrid(
                            world, grid, ox, oy, oz, materialId, materialName, shapeLabel);
                    FenmenexMath.lastSpawn.put(ownerId, snapshot);
                } catch (Exception ignored) {
                }
            });
            ctx.sendMessage(Message.raw("Done. /gmath undo restores terrain."));
        } else {
            ctx.sendMessage(Message.raw(String.format(
                    "Streaming %s: %,d blocks%s material=%s (batch=%,d every %dms) ...",
                    shapeLabel, blocks, modeLabel, materialName,
                    cfg.batchSize, cfg.batchIntervalMs)));
            ctx.sendMessage(Message.raw("Use /gmath cancel to abort and roll back."));
            // The placer gets batchSize and batchIntervalMs at construction, so a later reload
            // does not change a stream already running. It is registered in activePlacements
            // before start so that the running-spawn checks see it.
            BatchPlacer bp = new BatchPlacer(world, grid, ox, oy, oz,
                    materialId, materialName, shapeLabel, playerRef,
                    cfg.batchSize, cfg.batchIntervalMs);
            FenmenexMath.activePlacements.put(ownerId, bp);
            bp.start();
        }
    }

    private void handleUndo(CommandContext ctx, PlayerRef ref, World world) {
        // Undo is refused while a streamed placement is running, so the two do not act on the
        // world at the same time.
        if (FenmenexMath.activePlacements.containsKey(ref.getUuid())) {
            ctx.sendMessage(Message.raw("You have a running spawn. Use /gmath cancel first."));
            return;
        }
        // remove means each snapshot is restored at most once, so a second undo reports nothing to
        // undo.
        SpawnUtil.Snapshot snap = FenmenexMath.lastSpawn.remove(ref.getUuid());
        if (snap == null) {
            ctx.sendMessage(Message.raw("Nothing to undo."));
            return;
        }
        ctx.sendMessage(Message.raw("Restoring " + snap.blocks.size() + " blocks of "
                + snap.shapeName + " ..."));
        // The restore runs as a task on the world's executor, like placement. The block count in
        // the message is read from the snapshot before it runs.
        world.execute(() -> {
            try {
                SpawnUtil.restore(world, snap);
            } catch (Exception ignored) {
            }
        });
        ctx.sendMessage(Message.raw("Done."));
    }

    private void handleReload(CommandContext ctx, PlayerRef ref) {
        if (!isOp(ref)) {
            ctx.sendMessage(Message.raw("/gmath reload is OP-only."));
            return;
        }
        // The old config is kept only to report whether allowNonOps changed. Handlers read
        // FenmenexMath.config afresh on each call, so the new values apply from the next command
        // on.
        Config oldCfg = FenmenexMath.config;
        FenmenexMath.config = Config.load();
        Config c = FenmenexMath.config;
        ctx.sendMessage(Message.raw("Reloaded config:"));
        ctx.sendMessage(Message.raw(String.format(
                "  allowNonOps=%s  warnAtBlocks=%,d  maxBlocks=%,d  confirmTimeoutSeconds=%d",
                c.allowNonOps, c.warnAtBlocks, c.maxBlocks, c.confirmTimeoutSeconds)));
        ctx.sendMessage(Message.raw(String.format(
                "  batchThreshold=%,d  batchSize=%,d  batchIntervalMs=%d",
                c.batchThreshold, c.batchSize, c.batchIntervalMs)));
        if (oldCfg.allowNonOps != c.allowNonOps) {
            ctx.sendMessage(Message.raw("  (permission changed)"));
        }
    }
}
