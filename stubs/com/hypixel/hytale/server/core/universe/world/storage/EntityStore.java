// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.server.core.universe.world.storage;

/** Marks the store that holds a world's entities. */
public final class EntityStore {
}
