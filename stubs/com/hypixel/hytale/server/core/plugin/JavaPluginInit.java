// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.plugin;

/** What the server hands a plug-in it loads. */
public final class JavaPluginInit {
}
