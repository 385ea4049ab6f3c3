package de.fenmenex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShapesTest {

    @Test
    void everyRegisteredShapeGeneratesFromItsDefaults() {
        // Every test registers again; the count stays 77 only because a repeated name replaces an
        // entry rather than adding one.
        ShapeRegistry.registerAll();
        // 77 distinct names: a duplicate would replace an earlier shape.
        assertEquals(77, ShapeRegistry.size());
        for (Shape s : ShapeRegistry.all()) {
            BlockGrid grid = new BlockGrid();
            // Empty params, so each shape runs on its own defaults.
            s.generate(Params.parse(new String[0]), grid);
            assertFalse(grid.isEmpty(), s.name());
        }
    }

    private static BlockGrid generate(String name, String... params) {
        ShapeRegistry.registerAll();
        BlockGrid grid = new BlockGrid();
        ShapeRegistry.get(name).generate(Params.parse(params), grid);
        return grid;
    }

    private static int width(BlockGrid grid) {
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (long k : grid.keys()) {
            min = Math.min(min, BlockGrid.unpackX(k));
            max = Math.max(max, BlockGrid.unpackX(k));
        }
        // The extent is inclusive: x from -3 to 3 gives a width of 7.
        return max - min + 1;
    }

    @Test
    void polyhedraFillTheVolumeOfTheirCircumsphereDiameter() {
        // Volumes for circumradius R: dodecahedron 2.785 R^3, icosidodecahedron 3.266 R^3.
        assertEquals(2.785 * Math.pow(12.5, 3), generate("dodecahedron", "size=25").size(), 300);
        // R = 15: 3.266 * 3375 is about 11023, and 500 allows about 4.5%.
        assertEquals(3.266 * Math.pow(15, 3), generate("icosidodecahedron", "size=30").size(), 500);
    }

    @Test
    void parametricShapesFollowTheirParameters() {
        // The first rung, at the bottom, crosses the axis between the strands.
        assertTrue(generate("doublehelix").contains(0, 0, 0));
        // The Klein bottle scales linearly with size.
        assertEquals(2.0, width(generate("kleinbottle", "size=60")) / (double) width(generate("kleinbottle")), 0.15);
        // A large e2 squares the ring, so it reaches the corner of its bounding square.
        assertTrue(generate("supertoroid", "e2=8").contains(18, 7, 18));
    }

    @Test
    void dumpRunnerWritesEachShapesVoxelsAsJson(@TempDir Path out) throws Exception {
        DumpRunner.main(new String[]{out.toString()});
        for (Shape s : ShapeRegistry.all()) {
            String json = Files.readString(out.resolve(s.name() + ".json"));
            assertTrue(json.startsWith("{\n  \"name\": \"" + s.name() + "\""), s.name());
            // (?s) lets .* span newlines; the first voxel must follow on its own line, indented
            // four spaces, as [x,y,z] with no spaces.
            assertTrue(json.matches("(?s).*\"voxels\": \\[\n    \\[-?\\d+,-?\\d+,-?\\d+\\].*"), s.name());
        }
    }
}
