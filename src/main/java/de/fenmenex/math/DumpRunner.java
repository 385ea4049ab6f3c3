/*
 * Command-line tool that runs every registered shape once and writes its voxels to a JSON file
 * named after the shape. main() fills the registry and looks up each shape's parameter string in
 * SHOWCASE. It parses that string into Params, generates into a fresh BlockGrid, and hollows the
 * grid unless the name is in KEEP_SOLID. It then hands the grid to writeJson. A failing shape is
 * printed and counted and the loop carries on, so one bad generator does not stop the dump.
 */
package de.fenmenex.math;

import java.io.BufferedWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Dev tool: generates every registered shape with showcase parameters
 * and writes the result as voxel JSON to a directory.
 */
public final class DumpRunner {

    /**
     * Keys must equal Shape.name() exactly; a shape with no entry is generated from an empty
     * argument array. Values are space-separated key=value tokens, split on whitespace in main.
     * The loop walks the registry, not this map, so insertion order here does not set the output
     * order.
     */
    private static final Map<String, String> SHOWCASE = new LinkedHashMap<>();
    static {
        // Solids
        SHOWCASE.put("cube",                     "size=20");
        SHOWCASE.put("sphere",                   "size=24");
        SHOWCASE.put("cylinder",                 "size=16 height=26");
        SHOWCASE.put("cone",                     "size=22 height=30");
        SHOWCASE.put("pyramid",                  "size=30");
        SHOWCASE.put("steppyramid",              "size=28 steps=6");
        SHOWCASE.put("dome",                     "size=26");
        SHOWCASE.put("torus",                    "majorRadius=14 minorRadius=5");
        SHOWCASE.put("arch",                     "majorRadius=12 minorRadius=3 depth=3");

        // Architecture
        SHOWCASE.put("oniondome",                "size=20 height=28");
        SHOWCASE.put("prism",                    "sides=6 size=18 height=26");
        SHOWCASE.put("antiprism",                "sides=6 size=18 height=22");
        SHOWCASE.put("wedge",                    "size=26 length=26 height=18");
        SHOWCASE.put("frustum",                  "size=26 topSize=10 height=22 sides=0");
        SHOWCASE.put("obelisk",                  "size=8 topSize=4 height=36 pyramidion=6");
        SHOWCASE.put("capsule",                  "size=14 height=34");
        SHOWCASE.put("column",                   "size=8 height=34 endHeight=3");
        SHOWCASE.put("tube",                     "size=18 height=26 wallThickness=2");
        SHOWCASE.put("bell",                     "size=18 height=22");
        SHOWCASE.put("lens",                     "size=26 thickness=6");
        SHOWCASE.put("spire",                    "size=8 height=46 shaftRatio=0.3");

        // Platonic + Archimedean
        SHOWCASE.put("tetrahedron",              "size=26");
        SHOWCASE.put("octahedron",               "size=26");
        SHOWCASE.put("dodecahedron",             "size=26");
        SHOWCASE.put("icosahedron",              "size=26");
        SHOWCASE.put("smallstellateddodecahedron","size=24 spikeLength=12");
        SHOWCASE.put("greatdodecahedron",        "size=24 spikeLength=7");
        SHOWCASE.put("greatstellateddodecahedron","size=24 spikeLength=16");
        SHOWCASE.put("greaticosahedron",         "size=22 spikeLength=18");
        SHOWCASE.put("cuboctahedron",            "size=22");
        SHOWCASE.put("truncatedoctahedron",      "size=28");
        SHOWCASE.put("icosidodecahedron",        "size=28");
        SHOWCASE.put("rhombicdodecahedron",      "size=24");

        // Compounds + stellated
        SHOWCASE.put("compound2cubes",           "size=22");
        SHOWCASE.put("compound5cubes",           "size=22");
        SHOWCASE.put("compound5tetrahedra",      "size=22");
        SHOWCASE.put("compound10tetrahedra",     "size=22");
        SHOWCASE.put("compound5octahedra",       "size=22");
        SHOWCASE.put("tetrakis",                 "size=18 spikeLength=5");
        SHOWCASE.put("pentakis",                 "size=24 spikeLength=4");
        SHOWCASE.put("excavateddodecahedron",    "size=28 depth=6");

        // Fractals
        SHOWCASE.put("menger",                   "level=3");
        SHOWCASE.put("sierpinskitetra",          "size=34 level=3");
        SHOWCASE.put("sierpinskicarpet",         "level=3 depth=5");
        SHOWCASE.put("romanesco",                "size=24 height=34 level=3");
        SHOWCASE.put("apollonian",               "size=28");
        SHOWCASE.put("mandelbulb",               "size=40");
        SHOWCASE.put("mandelbox",                "size=34 scale=2.0");
        SHOWCASE.put("julia3d",                  "size=36");

        // TPMS / Math surfaces
        SHOWCASE.put("gyroid",                   "size=28 wavelength=14");
        SHOWCASE.put("schwarzp",                 "size=28 wavelength=18");
        SHOWCASE.put("schwarzd",                 "size=28 wavelength=14");
        SHOWCASE.put("neovius",                  "size=28 wavelength=16");
        SHOWCASE.put("lidinoid",                 "size=28 wavelength=16");
        SHOWCASE.put("nautilus",                 "size=26");

        // Parametric / curves
        SHOWCASE.put("doublehelix",              "size=9 height=32 turns=4");
        SHOWCASE.put("torusknot",                "majorRadius=12 minorRadius=4 tube=1.6");
        SHOWCASE.put("trefoil",                  "size=22 tube=2.0");
        SHOWCASE.put("conicalspiral",            "size=26 windings=4");
        SHOWCASE.put("solenoid",                 "size=12 height=30 turns=10");

        // Surfaces / toroidal
        SHOWCASE.put("kleinbottle",              "size=26");
        SHOWCASE.put("moebius",                  "size=18 width=6 thick=2");
        SHOWCASE.put("supershape",               "size=22");
        SHOWCASE.put("superellipsoid",           "size=24 rx=4 ry=4 rz=4");
        SHOWCASE.put("supertoroid",              "majorRadius=14 minorRadius=5");
        SHOWCASE.put("stellaoctangula",          "size=26");

        // Waves / organics
        SHOWCASE.put("sinwave",                  "size=34 wavelength=14");
        SHOWCASE.put("waveinterference",         "size=44 wavelength=9");
        SHOWCASE.put("chladni",                  "size=28 nx=3 ny=3 nz=3");
        SHOWCASE.put("catenoid",                 "size=20 height=26");
        SHOWCASE.put("helicoid",                 "size=16 height=26 turns=2");
        SHOWCASE.put("enneper",                  "size=6 scale=4");
        SHOWCASE.put("scherk",                   "size=26 period=12");

        // Fun
        SHOWCASE.put("heart",                    "size=22");
        SHOWCASE.put("egg",                      "size=18 height=26");
        SHOWCASE.put("voronoi",                  "size=28 sites=14");
        SHOWCASE.put("fibonaccisphere",          "size=24 points=180");
    }

    /** Shapes dumped as generated, without hollowing. */
    private static final Set<String> KEEP_SOLID = new HashSet<>(Arrays.asList(
        "nautilus", "doublehelix", "torusknot", "trefoil", "conicalspiral", "solenoid",
        "fibonaccisphere", "gyroid", "schwarzp", "schwarzd", "neovius", "lidinoid",
        "sinwave", "waveinterference", "chladni",
        "catenoid", "helicoid", "enneper", "scherk",
        "menger", "sierpinskicarpet", "apollonian", "voronoi",
        "sierpinskitetra",
        "mandelbulb", "mandelbox", "julia3d"
    ));

    /**
     * The output directory is the first argument, or dumps relative to the working directory;
     * failing to create it ends the run, unlike per-shape failures.
     */
    public static void main(String[] args) throws Exception {
        Path out = Path.of(args.length > 0 ? args[0] : "dumps");
        Files.createDirectories(out);
        ShapeRegistry.registerAll();
        // Printed before generation so the registered count can be compared with OK plus FAIL at
        // the end.
        System.out.println("Registered " + ShapeRegistry.size() + " shapes");

        // Tallies for the final summary line.
        int ok = 0, fail = 0;
        for (Shape s : ShapeRegistry.all()) {
            // getOrDefault with an empty string keeps a missing showcase entry from reaching split
            // as null.
            String spec = SHOWCASE.getOrDefault(s.name(), "");
            // Looked up once so the same flag drives both hollowing and the JSON hollow field.
            boolean keepSolid = KEEP_SOLID.contains(s.name());
            try {
                // An empty spec becomes an empty array because splitting an empty string yields
                // one empty token rather than none.
                Params p = Params.parse(spec.isEmpty() ? new String[0] : spec.split("\\s+"));
                BlockGrid grid = new BlockGrid();
                s.generate(p, grid);
                // Hollowing changes the grid in place, so the block count printed below and the
                // voxels written are both taken after hollowing.
                if (!keepSolid) HollowProcessor.hollowInPlace(grid);

                // Files are named after the shape, so rerunning into the same directory overwrites
                // earlier dumps.
                Path json = out.resolve(s.name() + ".json");
                writeJson(grid, s, spec, keepSolid, json);
                // %-34s pads the name to 34 characters so the blocks and hollow columns line up.
                System.out.printf("  %-34s blocks=%-7d hollow=%s -> %s%n",
                    s.name(), grid.size(), !keepSolid, json.getFileName());
                ok++;
            } catch (Exception e) {
                // Also catches GridOverflowException, a RuntimeException, so a generator that hits
                // HARD_CAP is counted as a failure.
                System.err.println("  " + s.name() + " FAILED: " + e);
                fail++;
            }
        }
        // toAbsolutePath shows where a relative directory such as the default dumps resolved.
        System.out.println("Done. OK=" + ok + " FAIL=" + fail + " Output dir=" + out.toAbsolutePath());
    }

    /**
     * Writes the JSON by hand: shape metadata, the raw showcase spec, a hollow flag that is the
     * inverse of keepSolid, then one [x,y,z] array per voxel. Voxels are in grid-local
     * coordinates, in the HashSet's iteration order. try-with-resources closes the writer even
     * when a write throws.
     */
    private static void writeJson(BlockGrid grid, Shape s, String spec, boolean keepSolid, Path json) throws Exception {
        try (BufferedWriter w = Files.newBufferedWriter(json)) {
            w.write("{\n");
            w.write("  \"name\": \"" + s.name() + "\",\n");
            w.write("  \"category\": \"" + jsonEsc(s.category()) + "\",\n");
            w.write("  \"description\": \"" + jsonEsc(s.description()) + "\",\n");
            w.write("  \"params\": \"" + jsonEsc(spec) + "\",\n");
            w.write("  \"hollow\": " + !keepSolid + ",\n");
            w.write("  \"voxels\": [\n");
            boolean first = true;
            for (long k : grid.keys()) {
                int x = BlockGrid.unpackX(k);
                int y = BlockGrid.unpackY(k);
                int z = BlockGrid.unpackZ(k);
                // The comma goes before every voxel but the first, so there is no trailing comma:
                // two voxels give [0,0,0], a line break, then [1,0,0].
                if (!first) w.write(",\n");
                w.write("    [" + x + "," + y + "," + z + "]");
                first = false;
            }
            // With an empty grid the array still closes validly, since only a line break and the
            // bracket are written.
            w.write("\n  ]\n}\n");
        }
    }

    /**
     * Escapes backslashes first, then quotes, so the backslashes added for quotes are not doubled:
     * a"b becomes a\"b. Null becomes an empty string.
     */
    private static String jsonEsc(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
