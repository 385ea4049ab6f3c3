// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.component;

/** A handle on one entity of a store. */
public final class Ref<T> {
}
