// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.plugin;

import com.hypixel.hytale.server.core.command.system.CommandRegistry;

/** A plug-in's main class: the server calls setup() once it is loaded and shutdown() as it stops. */
public abstract class JavaPlugin {

    private final CommandRegistry commandRegistry = new CommandRegistry();

    protected JavaPlugin(JavaPluginInit init) {
    }

    protected void setup() {
    }

    protected void shutdown() {
    }

    public CommandRegistry getCommandRegistry() {
        return commandRegistry;
    }
}
