// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.component;

/** Names one kind of component that entities of store type S can hold. */
public final class ComponentType<S, C> {
}
