// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.command.system.arguments.types;

public final class ArgTypes {

    /** Turns the typed text into an argument's value. */
    public interface ArgType<T> {
        T parse(String input);
    }

    /** All text after the command name, as typed. */
    public static final ArgType<String> GREEDY_STRING = input -> input;

    private ArgTypes() {}
}
