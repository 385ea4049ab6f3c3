// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core;

/** A chat message sent to a player. */
public final class Message {

    private final String text;

    private Message(String text) {
        this.text = text;
    }

    /** A message of plain text. */
    public static Message raw(String text) {
        return new Message(text);
    }

    public String getText() {
        return text;
    }
}
