// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.command.system.arguments.system;

import com.hypixel.hytale.server.core.command.system.CommandContext;
import com.hypixel.hytale.server.core.command.system.arguments.types.ArgTypes;

public final class RequiredArg<T> {

    private final ArgTypes.ArgType<T> type;

    public RequiredArg(ArgTypes.ArgType<T> type) {
        this.type = type;
    }

    /** This argument's value in the given run of the command. */
    public T get(CommandContext ctx) {
        return type.parse(ctx.getInput());
    }
}
