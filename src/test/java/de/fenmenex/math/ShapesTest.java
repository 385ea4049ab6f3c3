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
        ShapeRegistry.registerAll();
        // 77 distinct names: a duplicate would replace an earlier shape.
        assertEquals(77, ShapeRegistry.size());
        for (Shape s : ShapeRegistry.all()) {
            BlockGrid grid = new BlockGrid();
            s.generate(Params.parse(new String[0]), grid);
            assertFalse(grid.isEmpty(), s.name());
        }
    }

    @Test
    void dumpRunnerWritesEachShapesVoxelsAsJson(@TempDir Path out) throws Exception {
        DumpRunner.main(new String[]{out.toString()});
        for (Shape s : ShapeRegistry.all()) {
            String json = Files.readString(out.resolve(s.name() + ".json"));
            assertTrue(json.startsWith("{\n  \"name\": \"" + s.name() + "\""), s.name());
            assertTrue(json.matches("(?s).*\"voxels\": \\[\n    \\[-?\\d+,-?\\d+,-?\\d+\\].*"), s.name());
        }
    }
}
