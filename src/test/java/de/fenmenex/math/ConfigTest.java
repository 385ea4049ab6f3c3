/*
 * Tests Config.load against the file at Config.FILE, which each test deletes first: once with no
 * file, once with a hand-written one.
 */
package de.fenmenex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigTest {

    @BeforeEach
    void removeConfig() throws Exception {
        Files.deleteIfExists(Config.FILE);
    }

    @Test
    void loadCreatesAMissingFileWithTheDefaults() throws Exception {
        Config c = Config.load();
        assertTrue(Files.exists(Config.FILE));
        // The file written on first load holds the default maxBlocks of 300000, the same value
        // load returns.
        assertTrue(Files.readString(Config.FILE).contains("\"maxBlocks\": 300000"));
        assertFalse(c.allowNonOps);
        assertEquals(300_000, c.maxBlocks);
    }

    @Test
    void loadReadsEditedValuesAndFloorsOnlyTheInterval() throws Exception {
        Files.createDirectories(Config.DIR);
        Files.writeString(Config.FILE,
                "{\"allowNonOps\": true, \"maxBlocks\": 42, \"batchSize\": -5, \"batchIntervalMs\": 3}");
        Config c = Config.load();
        assertTrue(c.allowNonOps);
        assertEquals(42, c.maxBlocks);
        assertEquals(-5, c.batchSize);
        // Of the values written, only batchIntervalMs changes: 3 comes back as 10, while batchSize
        // keeps -5. warnAtBlocks, absent from the file, takes 100,000.
        assertEquals(10, c.batchIntervalMs);
        assertEquals(100_000, c.warnAtBlocks);
    }
}
