/*
 * Parses key=value tokens into an insertion-ordered map with lowercased keys. Typed getters
 * lowercase the lookup key and return the caller's default when a key is missing or, for numbers,
 * does not parse.
 */
package de.fenmenex.math;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Generic named key=value parameter bag. Shapes read their parameters through
 * these getters, which fall back to the given default if a key is missing.
 */
public final class Params {

    private final Map<String, String> raw = new LinkedHashMap<>();

    /**
     * Tokens without '=' or starting with '=' are skipped. Values keep their case and may be
     * empty. A repeated key takes the last value. For example, ["Size=5","=x","hollow","size=7"]
     * gives {size=7}.
     */
    public static Params parse(String[] tokens) {
        Params p = new Params();
        if (tokens == null) return p;
        for (String t : tokens) {
            if (t == null || t.isEmpty()) continue;
            int eq = t.indexOf('=');
            if (eq <= 0) continue;
            String k = t.substring(0, eq).trim().toLowerCase();
            String v = t.substring(eq + 1).trim();
            if (!k.isEmpty()) p.raw.put(k, v);
        }
        return p;
    }

    public boolean has(String key) {
        return raw.containsKey(key.toLowerCase());
    }

    public int getInt(String key, int defaultValue) {
        String v = raw.get(key.toLowerCase());
        if (v == null) return defaultValue;
        try {
            // A value such as "5.5" or "abc" is not an integer, so the default is returned.
            return Integer.parseInt(v);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public double getDouble(String key, double defaultValue) {
        String v = raw.get(key.toLowerCase());
        if (v == null) return defaultValue;
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException ex) {
            return defaultValue;
        }
    }

    public String getString(String key, String defaultValue) {
        String v = raw.get(key.toLowerCase());
        return v != null ? v : defaultValue;
    }

    /**
     * Only a missing key yields the default. Any present value other than true/1/yes/on, including
     * a typo, gives false.
     */
    public boolean getBool(String key, boolean defaultValue) {
        String v = raw.get(key.toLowerCase());
        if (v == null) return defaultValue;
        String norm = v.toLowerCase();
        return norm.equals("true") || norm.equals("1")
                || norm.equals("yes") || norm.equals("on");
    }

    /**
     * This returns the internal map itself rather than a copy.
     */
    public Map<String, String> asMap() {
        return raw;
    }
}
