package de.fenmenex.math;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Persistent settings for FenmenexMath. Lives at
 * plugins/FenmenexMath/config.json.
 */
public final class Config {

    public static final Path DIR = Path.of("plugins/FenmenexMath");
    public static final Path FILE = DIR.resolve("config.json");

    /** If true, non-OPs can use /gmath. Default false (OP-only). */
    public boolean allowNonOps = false;

    /** Warn-threshold: above this block count a spawn needs /gmath confirm. */
    public int warnAtBlocks = 100_000;

    /** Hard upper bound: above this block count a spawn is refused entirely. */
    public int maxBlocks = 300_000;

    /** How long a pending confirmation is remembered, in seconds. */
    public int confirmTimeoutSeconds = 30;

    /** Above this block count, spawns are streamed in batches instead of placed in a single tick. */
    public int batchThreshold = 10_000;

    /** Number of blocks placed per batch tick when streaming a large spawn. */
    public int batchSize = 2500;

    /** Milliseconds between batches in streaming mode. Total spawn time for N blocks is roughly N / batchSize * batchIntervalMs. */
    public int batchIntervalMs = 50;

    /**
     * Values are pulled out with regexes instead of a JSON parser. A missing file is created with
     * the defaults, and an IO error or an out-of-range number leaves the defaults in place.
     */
    public static Config load() {
        Config c = new Config();
        try {
            Files.createDirectories(DIR);
            if (!Files.exists(FILE)) {
                c.save();
                return c;
            }
            String text = Files.readString(FILE);
            // Each lookup takes the first "key": value match anywhere in the text. The _fields
            // descriptions are quoted strings, so they never match the boolean or number patterns.
            Boolean allowNonOps = extractBool(text, "allowNonOps");
            Integer warnAt = extractInt(text, "warnAtBlocks");
            Integer maxBlocks = extractInt(text, "maxBlocks");
            Integer timeout = extractInt(text, "confirmTimeoutSeconds");
            Integer batchThreshold = extractInt(text, "batchThreshold");
            Integer batchSize = extractInt(text, "batchSize");
            Integer batchInterval = extractInt(text, "batchIntervalMs");
            if (allowNonOps != null) c.allowNonOps = allowNonOps;
            if (warnAt != null) c.warnAtBlocks = warnAt;
            if (maxBlocks != null) c.maxBlocks = maxBlocks;
            if (timeout != null) c.confirmTimeoutSeconds = timeout;
            if (batchThreshold != null) c.batchThreshold = batchThreshold;
            if (batchSize != null) c.batchSize = batchSize;
            // Only the interval is clamped here, and nothing is clamped below 10. The other values
            // are taken as written, negatives included; BatchPlacer applies its own floors to
            // batchSize and interval.
            if (batchInterval != null) c.batchIntervalMs = Math.max(10, batchInterval);
        } catch (IOException | NumberFormatException ignored) {
            // Fall back to defaults, also for a number too large for an int.
        }
        return c;
    }

    public void save() {
        try {
            Files.createDirectories(DIR);
            // The _info and _fields entries document the file for people editing it; load()
            // ignores them.
            String json = "{\n"
                + "  \"_info\": \"FenmenexMath config. /gmath reload to re-read.\",\n"
                + "  \"_fields\": {\n"
                + "    \"allowNonOps\":          \"false = OP only, true = everyone may use /gmath\",\n"
                + "    \"warnAtBlocks\":         \"above this block count the spawn needs /gmath confirm\",\n"
                + "    \"maxBlocks\":            \"hard upper limit, above this a spawn is refused entirely\",\n"
                + "    \"confirmTimeoutSeconds\":\"how long a pending /gmath confirm is remembered\",\n"
                + "    \"batchThreshold\":       \"above this block count the spawn streams in batches\",\n"
                + "    \"batchSize\":            \"blocks placed per batch\",\n"
                + "    \"batchIntervalMs\":      \"milliseconds between batches (min 10)\"\n"
                + "  },\n"
                + "  \"allowNonOps\": " + allowNonOps + ",\n"
                + "  \"warnAtBlocks\": " + warnAtBlocks + ",\n"
                + "  \"maxBlocks\": " + maxBlocks + ",\n"
                + "  \"confirmTimeoutSeconds\": " + confirmTimeoutSeconds + ",\n"
                + "  \"batchThreshold\": " + batchThreshold + ",\n"
                + "  \"batchSize\": " + batchSize + ",\n"
                + "  \"batchIntervalMs\": " + batchIntervalMs + "\n"
                + "}\n";
            // The whole file is rewritten with the current values and the fixed descriptions.
            Files.writeString(FILE, json);
        } catch (IOException ignored) {
            // Best effort.
        }
    }

    private static Boolean extractBool(String json, String key) {
        Pattern p = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(true|false)");
        Matcher m = p.matcher(json);
        return m.find() ? Boolean.parseBoolean(m.group(1)) : null;
    }

    private static Integer extractInt(String json, String key) {
        // Only an optional minus sign followed by digits is captured.
        Pattern p = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*(-?\\d+)");
        Matcher m = p.matcher(json);
        return m.find() ? Integer.parseInt(m.group(1)) : null;
    }
}
