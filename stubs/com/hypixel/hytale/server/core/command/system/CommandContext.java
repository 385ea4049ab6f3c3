// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.Message;
import com.hypixel.hytale.server.core.universe.PlayerRef;

/** One run of a command: who ran it and the text typed after its name. */
public final class CommandContext {

    private final PlayerRef sender;
    private final String input;

    public CommandContext(PlayerRef sender, String input) {
        this.sender = sender;
        this.input = input;
    }

    public String getInput() {
        return input;
    }

    /** Answers the player who ran the command. */
    public void sendMessage(Message message) {
        sender.sendMessage(message);
    }
}
