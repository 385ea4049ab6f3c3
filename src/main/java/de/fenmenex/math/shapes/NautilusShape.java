/*
 * Sweeps a circular tube along a logarithmic spiral in the xy plane, growing the spiral radius and
 * the tube radius both by exp(b*theta) so their ratio stays 0.35. Each theta step places a ring of
 * rounded points around the spiral centre, spanning the radial direction and z. r0 is solved from
 * size so the outermost turn fits roughly within that diameter. Lifting the grid at the end puts
 * its lowest block on y=0.
 */
package de.fenmenex.math.shapes;

import de.fenmenex.math.BlockGrid;
import de.fenmenex.math.Params;
import de.fenmenex.math.Shape;

import java.util.Arrays;
import java.util.List;

/**
 * Logarithmic spiral nautilus shell: swept circular tube whose radius AND
 * tube-radius grow exponentially around the spiral. Output sits on y=0.
 */
public final class NautilusShape implements Shape {
    @Override public String name() { return "nautilus"; }
    @Override public String category() { return "VI. Spirals & Knots"; }
    @Override public String description() {
        return "Nautilus shell: logarithmic spiral with exponentially growing tube.";
    }
    @Override public String defaultMaterial() { return "Rock_Marble"; }
    @Override public List<String> paramDocs() {
        return Arrays.asList(
                "size=25        - width of the shell (overall diameter)",
                "windings=1.75  - number of full spiral turns",
                "growth=0.18    - spiral growth rate (b in r=r0*exp(b*theta))");
    }

    @Override
    public void generate(Params params, BlockGrid grid) {
        double size = Math.max(8, params.getInt("size", 25));
        // Windings below 0.5 are raised to half a turn.
        double windings = Math.max(0.5, params.getDouble("windings", 1.75));
        double b = params.getDouble("growth", 0.18);

        double maxTheta = windings * 2 * Math.PI;
        // Choose r0 so that the final spiral radius, padded by 1.35 for the tube, equals size/2
        double r0 = (size / 2.0) / (Math.exp(b * maxTheta) * 1.35);
        double q0 = 0.35 * r0;   // initial tube radius

        double thetaStep = 0.01;
        double phiStep = 0.06;

        // The 1e-9 slack allows a final step that floating-point accumulation puts a hair above
        // maxTheta.
        for (double theta = 0; theta <= maxTheta + 1e-9; theta += thetaStep) {
            double r = r0 * Math.exp(b * theta);
            double q = q0 * Math.exp(b * theta);
            double cx = r * Math.cos(theta);
            double cy = r * Math.sin(theta);
            double ctx = Math.cos(theta), cty = Math.sin(theta);
            for (double phi = 0; phi < 2 * Math.PI; phi += phiStep) {
                double cph = Math.cos(phi), sph = Math.sin(phi);
                // The ring spans the radial direction (cos theta, sin theta) and the z axis,
                // offset from the spiral centre by the tube radius q.
                double px = cx + q * cph * ctx;
                double py = cy + q * cph * cty;
                double pz = q * sph;
                grid.add((int) Math.round(px), (int) Math.round(py), (int) Math.round(pz));
            }
        }
        PolyhedronHelper.liftToGround(grid);
    }
}
