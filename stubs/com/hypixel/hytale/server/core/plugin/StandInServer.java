// Stand-in for the game server, which no registry serves: a console that loads one plug-in and
// runs the commands typed on standard input as one player in one world.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;
import com.hypixel.hytale.server.core.modules.entity.component.TransformComponent;
import com.hypixel.hytale.server.core.permissions.PermissionsModule;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.World;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.joml.Vector3d;

public final class StandInServer {

    public final World world = new World();
    public final Store<EntityStore> store = new Store<>();
    public final Ref<EntityStore> entity = new Ref<>();
    public final PlayerRef player;
    private JavaPlugin plugin;

    /** One player standing at (10.5, 64, -3.5); every message they get goes to client. */
    public StandInServer(Consumer<Message> client) {
        player = new PlayerRef(UUID.randomUUID(), client);
        store.addComponent(entity, TransformComponent.getComponentType(),
                new TransformComponent(new Vector3d(10.5, 64, -3.5)));
    }

    /** Loads the plug-in named by Main in manifest.json on the class path and sets it up. */
    public void start() throws Exception {
        String manifest;
        try (InputStream in = StandInServer.class.getResourceAsStream("/manifest.json")) {
            manifest = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher main = Pattern.compile("\"Main\"\\s*:\\s*\"([^\"]+)\"").matcher(manifest);
        if (!main.find()) throw new IllegalStateException("manifest.json names no Main");
        plugin = (JavaPlugin) Class.forName(main.group(1))
                .getConstructor(JavaPluginInit.class).newInstance(new JavaPluginInit());
        plugin.setup();
    }

    /** Runs one typed line: /op, or /NAME TEXT for a registered command, as the player. */
    public void run(String line) {
        String[] parts = line.trim().split("\\s+", 2);
        String name = parts[0].startsWith("/") ? parts[0].substring(1) : parts[0];
        if (name.equals("op")) {
            PermissionsModule.get().addPermission(player.getUuid(), "*");
            player.sendMessage(Message.raw("You are now op."));
            return;
        }
        AbstractPlayerCommand command = plugin.getCommandRegistry().getCommand(name);
        if (command == null) {
            player.sendMessage(Message.raw("Unknown command: /" + name));
            return;
        }
        // Like the store it reads, a command runs on the world thread; this waits until it has.
        String input = parts.length > 1 ? parts[1] : "";
        CompletableFuture.runAsync(() -> command.run(input, store, entity, player, world), world::execute).join();
    }

    /** Waits until the world tasks queued so far have run. */
    public void awaitWorld() throws InterruptedException {
        CountDownLatch ran = new CountDownLatch(1);
        world.execute(ran::countDown);
        ran.await();
    }

    /** Shuts the plug-in down and lets the world finish what that queued. */
    public void stop() throws InterruptedException {
        plugin.shutdown();
        awaitWorld();
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = new StandInServer(message -> System.out.println(message.getText()));
        server.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) server.run(line);
        }
        server.stop();
    }
}
