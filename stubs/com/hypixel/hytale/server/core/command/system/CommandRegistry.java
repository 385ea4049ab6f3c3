// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.command.system;

import com.hypixel.hytale.server.core.command.system.basecommands.AbstractPlayerCommand;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The commands a plug-in registered, by name. */
public final class CommandRegistry {

    private final Map<String, AbstractPlayerCommand> commands = new ConcurrentHashMap<>();

    public void registerCommand(AbstractPlayerCommand command) {
        commands.put(command.getName(), command);
    }

    /** The command of that name, or null. */
    public AbstractPlayerCommand getCommand(String name) {
        return commands.get(name);
    }
}
