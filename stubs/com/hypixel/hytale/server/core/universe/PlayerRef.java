// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.universe;

import com.hypixel.hytale.server.core.Message;

import java.util.UUID;
import java.util.function.Consumer;

/** A connected player; messages sent to them go to their client, here the given consumer. */
public final class PlayerRef {

    private final UUID uuid;
    private final Consumer<Message> client;

    public PlayerRef(UUID uuid, Consumer<Message> client) {
        this.uuid = uuid;
        this.client = client;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void sendMessage(Message message) {
        client.accept(message);
    }
}
