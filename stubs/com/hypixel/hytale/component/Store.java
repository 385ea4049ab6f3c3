// Stand-in for the game server's API, which no registry serves: only what this project calls.
package com.hypixel.hytale.component;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The components of each entity, by component type. */
public final class Store<T> {

    private final Map<Ref<T>, Map<ComponentType<T, ?>, Object>> components = new ConcurrentHashMap<>();

    public <C> void addComponent(Ref<T> ref, ComponentType<T, C> type, C component) {
        components.computeIfAbsent(ref, r -> new ConcurrentHashMap<>()).put(type, component);
    }

    /** The entity's component of that type, or null when it has none. */
    @SuppressWarnings("unchecked")
    public <C> C getComponent(Ref<T> ref, ComponentType<T, C> type) {
        Map<ComponentType<T, ?>, Object> held = components.get(ref);
        return held == null ? null : (C) held.get(type);
    }
}
