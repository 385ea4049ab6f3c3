package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;

/**
 * Base class for shapes that are defined by an implicit scalar field
 * {@code f(x, y, z)}: the surface is where {@code f = 0}, and a voxel is part of
 * the solid when {@code |f| <= thickness}. The surface is sampled inside a cube
 * region centred on the placement block.
 */
abstract class ImplicitSurfaceShape {

    /** The implicit field; subclasses interpret {@code (x,y,z)} in their own scale. */
    protected abstract double f(double x, double y, double z);

    /**
     * Fill a {@code size}^3 centred cube region with the surface. The x/z
     * footprint is centred on the placement, the y axis runs upward from the
     * placement's floor.
     */
    protected void fillCubeRegion(Params p, BlockGrid grid, double defaultThickness) {
        // Sizes below 6 are raised to 6.
        int n = Math.max(6, p.getInt("size", 32));
        double t = p.getDouble("thickness", defaultThickness);
        // For odd n the x and z range is asymmetric; n = 7 gives -3..3, while n = 6 gives -3..2.
        int o = n / 2;
        for (int x = -o; x < n - o; x++)
            for (int y = 0; y < n; y++)
                for (int z = -o; z < n - o; z++)
                    if (Math.abs(f(x, y, z)) <= t) grid.add(x, y, z);
    }
}
