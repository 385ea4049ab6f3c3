/*
 * Checks that Params.parse turns "key=value" tokens into one map with lower-cased keys, and that
 * the typed getters return the stored value or, when it is absent or does not parse, the given
 * default.
 */
package de.fenmenex.math;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ParamsTest {

    @Test
    void parseSkipsTokensWithoutKeyLowerCasesKeysAndKeepsTheLastValue() {
        // "torus" has no '=', "=7" has an empty key, and null and "" carry nothing, so all four
        // are dropped; "Size" and "SIZE" share one key, where 9 replaces 5.
        Params p = Params.parse(new String[]{"Size=5", "torus", "=7", null, "", "SIZE=9"});
        assertEquals(1, p.asMap().size());
        assertEquals(9, p.getInt("size", 0));
        assertTrue(p.has("Size"));
    }

    @Test
    void gettersFallBackToTheDefaultWhenMissingOrUnparsable() {
        // "abc" and "x" fail to parse, while "level" and "material" are absent, so all four calls
        // return their defaults.
        Params p = Params.parse(new String[]{"size=abc", "tube=x"});
        assertEquals(20, p.getInt("size", 20));
        assertEquals(1.5, p.getDouble("tube", 1.5));
        assertEquals(3, p.getInt("level", 3));
        assertEquals("Rock_Marble", p.getString("material", "Rock_Marble"));
    }

    @Test
    void getBoolIsTrueOnlyForTrueWordsAndFalseForAnyOtherValue() {
        Params p = Params.parse(new String[]{"a=YES", "b=on", "c=1", "d=ture"});
        assertTrue(p.getBool("a", false) && p.getBool("b", false) && p.getBool("c", false));
        // "ture" is not a true word, so the default of true is ignored.
        assertFalse(p.getBool("d", true));
        assertTrue(p.getBool("hollow", true));
    }
}
