package de.fenmenex.math;

import java.util.List;

/**
 * Every shape implements this interface. The generate() method can assume the
 * Params object contains the user's named args; defaults are applied per-shape
 * via Params getters.
 */
public interface Shape {
    String name();
    String category();
    String description();
    List<String> paramDocs();
    String defaultMaterial();

    /**
     * Compute the voxel grid for this instance. Parameters are whatever the
     * user passed; missing keys fall back via Params getters.
     */
    void generate(Params p, BlockGrid grid);
}
