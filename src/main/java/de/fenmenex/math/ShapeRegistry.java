/*
 * Keeps one global catalogue of the shape instances created in registerAll, which fills it once,
 * while get, all and size read it. Names are lower-cased both when stored and when looked up, so
 * lookups ignore letter case. The backing LinkedHashMap keeps entries in the order add was called,
 * and that is the order all returns. Until registerAll has run the map is empty: get returns null,
 * all returns an empty list and size returns 0. Callers must therefore register before they read.
 */
package de.fenmenex.math;

import de.fenmenex.math.shapes.AntiprismShape;
import de.fenmenex.math.shapes.ApollonianShape;
import de.fenmenex.math.shapes.ArchShape;
import de.fenmenex.math.shapes.BellShape;
import de.fenmenex.math.shapes.CapsuleShape;
import de.fenmenex.math.shapes.CatenoidShape;
import de.fenmenex.math.shapes.ChladniFigureShape;
import de.fenmenex.math.shapes.ColumnShape;
import de.fenmenex.math.shapes.Compound10TetrahedraShape;
import de.fenmenex.math.shapes.Compound2CubesShape;
import de.fenmenex.math.shapes.Compound5CubesShape;
import de.fenmenex.math.shapes.Compound5OctahedraShape;
import de.fenmenex.math.shapes.Compound5TetrahedraShape;
import de.fenmenex.math.shapes.ConeShape;
import de.fenmenex.math.shapes.ConicalSpiralShape;
import de.fenmenex.math.shapes.CubeShape;
import de.fenmenex.math.shapes.CuboctahedronShape;
import de.fenmenex.math.shapes.CylinderShape;
import de.fenmenex.math.shapes.DodecahedronShape;
import de.fenmenex.math.shapes.DomeShape;
import de.fenmenex.math.shapes.DoubleHelixShape;
import de.fenmenex.math.shapes.EggShape;
import de.fenmenex.math.shapes.EnneperShape;
import de.fenmenex.math.shapes.ExcavatedDodecahedronShape;
import de.fenmenex.math.shapes.FibonacciSphereShape;
import de.fenmenex.math.shapes.FrustumShape;
import de.fenmenex.math.shapes.GreatDodecahedronShape;
import de.fenmenex.math.shapes.GreatIcosahedronShape;
import de.fenmenex.math.shapes.GreatStellatedDodecahedronShape;
import de.fenmenex.math.shapes.GyroidShape;
import de.fenmenex.math.shapes.HeartShape;
import de.fenmenex.math.shapes.HelicoidShape;
import de.fenmenex.math.shapes.IcosahedronShape;
import de.fenmenex.math.shapes.IcosidodecahedronShape;
import de.fenmenex.math.shapes.JuliaSetShape;
import de.fenmenex.math.shapes.KleinBottleShape;
import de.fenmenex.math.shapes.LensShape;
import de.fenmenex.math.shapes.LidinoidShape;
import de.fenmenex.math.shapes.MandelboxShape;
import de.fenmenex.math.shapes.MandelbulbShape;
import de.fenmenex.math.shapes.MengerSpongeShape;
import de.fenmenex.math.shapes.MoebiusStripShape;
import de.fenmenex.math.shapes.NautilusShape;
import de.fenmenex.math.shapes.NeoviusShape;
import de.fenmenex.math.shapes.ObeliskShape;
import de.fenmenex.math.shapes.OctahedronShape;
import de.fenmenex.math.shapes.OnionDomeShape;
import de.fenmenex.math.shapes.PentakisDodecahedronShape;
import de.fenmenex.math.shapes.PrismShape;
import de.fenmenex.math.shapes.PyramidShape;
import de.fenmenex.math.shapes.RhombicDodecahedronShape;
import de.fenmenex.math.shapes.RomanescoShape;
import de.fenmenex.math.shapes.ScherkShape;
import de.fenmenex.math.shapes.SchwarzDShape;
import de.fenmenex.math.shapes.SchwarzPShape;
import de.fenmenex.math.shapes.SierpinskiCarpet3DShape;
import de.fenmenex.math.shapes.SierpinskiTetrahedronShape;
import de.fenmenex.math.shapes.SinWaveSurfaceShape;
import de.fenmenex.math.shapes.SmallStellatedDodecahedronShape;
import de.fenmenex.math.shapes.SolenoidShape;
import de.fenmenex.math.shapes.SphereShape;
import de.fenmenex.math.shapes.SpireShape;
import de.fenmenex.math.shapes.StellaOctangulaShape;
import de.fenmenex.math.shapes.StepPyramidShape;
import de.fenmenex.math.shapes.SuperEllipsoidShape;
import de.fenmenex.math.shapes.SuperShapeShape;
import de.fenmenex.math.shapes.SuperToroidShape;
import de.fenmenex.math.shapes.TetrahedronShape;
import de.fenmenex.math.shapes.TetrakisHexahedronShape;
import de.fenmenex.math.shapes.TorusKnotShape;
import de.fenmenex.math.shapes.TorusShape;
import de.fenmenex.math.shapes.TrefoilShape;
import de.fenmenex.math.shapes.TruncatedOctahedronShape;
import de.fenmenex.math.shapes.TubeShape;
import de.fenmenex.math.shapes.VoronoiFoamShape;
import de.fenmenex.math.shapes.WaveInterferenceShape;
import de.fenmenex.math.shapes.WedgeShape;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** All shapes, keyed by lower-case name, in registration order. */
public final class ShapeRegistry {

    /**
     * The map is static and shared by every caller. Keys are Shape.name() lower-cased, and each
     * value is the single instance created in registerAll. Insertion order is kept, and putting an
     * existing key again replaces the value without moving its position.
     */
    private static final Map<String, Shape> shapes = new LinkedHashMap<>();

    /**
     * Creates one instance of each listed shape and adds it in the order written here. That order
     * is what all() later returns, so reordering these calls reorders any listing built from it.
     */
    public static void registerAll() {
        // This guard makes repeated calls do nothing. No code in this class removes entries, so
        // once the first call has added anything the map is never refilled and the instances stay
        // the same objects.
        if (!shapes.isEmpty()) return;

        // basic and architectural forms
        add(new CubeShape());
        add(new SphereShape());
        add(new CylinderShape());
        add(new ConeShape());
        add(new PyramidShape());
        add(new StepPyramidShape());
        add(new DomeShape());
        add(new TorusShape());
        add(new ArchShape());
        add(new OnionDomeShape());
        add(new PrismShape());
        add(new AntiprismShape());
        add(new WedgeShape());
        add(new FrustumShape());
        add(new ObeliskShape());
        add(new CapsuleShape());
        add(new ColumnShape());
        add(new TubeShape());
        add(new BellShape());
        add(new LensShape());
        add(new SpireShape());

        // Platonic solids
        add(new TetrahedronShape());
        add(new OctahedronShape());
        add(new DodecahedronShape());
        add(new IcosahedronShape());

        // Kepler-Poinsot star polyhedra
        add(new SmallStellatedDodecahedronShape());
        add(new GreatDodecahedronShape());
        add(new GreatStellatedDodecahedronShape());
        add(new GreatIcosahedronShape());

        // Archimedean and Catalan solids
        add(new CuboctahedronShape());
        add(new TruncatedOctahedronShape());
        add(new IcosidodecahedronShape());
        add(new RhombicDodecahedronShape());

        // Platonic and star compounds
        add(new Compound2CubesShape());
        add(new Compound5CubesShape());
        add(new Compound5TetrahedraShape());
        add(new Compound10TetrahedraShape());
        add(new Compound5OctahedraShape());

        // Catalan solids and the excavated dodecahedron
        add(new TetrakisHexahedronShape());
        add(new PentakisDodecahedronShape());
        add(new ExcavatedDodecahedronShape());

        // fractals
        add(new MengerSpongeShape());
        add(new SierpinskiTetrahedronShape());
        add(new SierpinskiCarpet3DShape());
        add(new RomanescoShape());
        add(new ApollonianShape());
        add(new MandelbulbShape());
        add(new MandelboxShape());
        add(new JuliaSetShape());

        // TPMS and algebraic surfaces
        add(new GyroidShape());
        add(new SchwarzPShape());
        add(new SchwarzDShape());
        add(new NeoviusShape());
        add(new LidinoidShape());

        // curves
        add(new NautilusShape());
        add(new DoubleHelixShape());
        add(new TorusKnotShape());
        add(new TrefoilShape());
        add(new ConicalSpiralShape());
        add(new SolenoidShape());

        // topology and generalized forms
        add(new KleinBottleShape());
        add(new MoebiusStripShape());
        add(new SuperShapeShape());
        add(new SuperEllipsoidShape());
        add(new SuperToroidShape());

        // These entries have no group heading but are registered the same way. They are appended
        // after the grouped shapes in all(), unless one shares a lower-cased name with an earlier
        // entry.
        add(new StellaOctangulaShape());
        add(new SinWaveSurfaceShape());
        add(new WaveInterferenceShape());
        add(new ChladniFigureShape());
        add(new CatenoidShape());
        add(new HelicoidShape());
        add(new EnneperShape());
        add(new ScherkShape());

        add(new HeartShape());
        add(new EggShape());
        add(new VoronoiFoamShape());
        add(new FibonacciSphereShape());
    }

    /**
     * The key is the shape's own name, lower-cased. If two shapes report names that are equal or
     * differ only in case, the later one replaces the earlier instance but keeps the earlier slot
     * in the iteration order. A null name throws NullPointerException here.
     */
    private static void add(Shape shape) {
        shapes.put(shape.name().toLowerCase(), shape);
    }

    /**
     * The query is lower-cased the same way as the stored keys, so a name that differs from a
     * registered one only in letter case still finds it. Returns null for a null name, for an
     * unknown name, and for every name before registerAll has run.
     */
    public static Shape get(String name) {
        return name == null ? null : shapes.get(name.toLowerCase());
    }

    /**
     * Returns a fresh ArrayList of the values in registration order. Callers may sort or modify
     * that list without changing the registry, but the Shape objects in it are the shared
     * registered instances.
     */
    public static List<Shape> all() {
        return new ArrayList<>(shapes.values());
    }

    /**
     * Counts distinct lower-cased names, which is fewer than the number of add calls if any names
     * collide.
     */
    public static int size() {
        return shapes.size();
    }
}
