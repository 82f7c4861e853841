package gaia.cu1.buildtools.utils.test;

import gaia.cu1.buildtools.utils.MultiMap;

import java.util.List;
import java.util.Map;
import java.util.Set;

import junit.framework.TestCase;

/**
 * Test class for the class
 * {@link gaia.cu1.buildtools.utils.MultiMap}
 */
public class MultiMapTest extends TestCase {

    private MultiMap<String, Integer> map;

    /**
     * Key a gets 3, 1, 3; the repeat is dropped, leaving [3, 1]. Key b holds 2.
     */
    protected void setUp() {
        map = new MultiMap<String, Integer>();
        map.put("a", 3);
        map.put("a", 1);
        map.put("a", 3);
        map.put("b", 2);
    }

    /**
     * Test that the values of a key keep their order without repeats, and
     * that get gives the first or the last.
     */
    public void testGet() {
        assertEquals(List.of(3, 1), List.copyOf(map.getAll("a")));
        // get gives the first value by default and the last after selectFirstOnGet(false); an
        // unknown key gives null.
        assertEquals(Integer.valueOf(3), map.get("a"));
        map.selectFirstOnGet(false);
        assertEquals(Integer.valueOf(1), map.get("a"));
        assertEquals(Integer.valueOf(2), map.get("b"));
        assertNull(map.get("z"));
    }

    /**
     * Test that a pair put twice is held once in every view, and that the
     * views lose exactly what is removed, a value that another key holds
     * staying in values().
     */
    public void testViewsInStep() {
        // Value 3 is now held by both keys: four pairs and four values.
        map.put("b", 3);
        assertEquals(4, map.entrySet().size());
        assertEquals(4, map.values().size());

        // Removing the pair (a, 3) leaves b's 3 in values().
        assertTrue(map.entrySet().remove(Map.entry("a", 3)));
        assertFalse(map.entrySet().contains(Map.entry("a", 3)));
        assertEquals(List.of(1, 2, 3), List.copyOf(map.values()));
        // Pairs that are not held give false and change nothing.
        assertFalse(map.entrySet().remove(Map.entry("a", 2)));
        assertFalse(map.entrySet().remove(Map.entry("z", 1)));
        assertEquals(3, map.entrySet().size());

        map.put("a", 3);
        // With a and b both holding 3 again, removing the value drops it from every key, leaving
        // (a, 1) and (b, 2).
        assertTrue(map.values().remove(3));
        assertFalse(map.values().contains(3));
        assertFalse(map.values().remove(3));
        assertEquals(2, map.entrySet().size());
    }

    /**
     * Test that removals through one view reach the map and the other view,
     * that a key cannot be removed, and that clear empties every view.
     */
    public void testViews() {
        // Removing value 1 through values() also removes the pair (a, 1).
        map.values().remove(1);
        assertEquals(Set.of(3), map.getAll("a"));
        assertFalse(map.entrySet().contains(Map.entry("a", 1)));

        // Whichever pair comes first, removing it must also clear it from values(), since no value
        // is shared between keys by now.
        Map.Entry<String, Integer> entry = map.entrySet().iterator().next();
        map.entrySet().remove(entry);
        assertFalse(map.getAll(entry.getKey()).contains(entry.getValue()));
        assertFalse(map.values().contains(entry.getValue()));

        try {
            // remove(key) throws UnsupportedOperationException and leaves the key in place.
            map.remove("b");
            fail("A key cannot be removed");
        } catch (UnsupportedOperationException e) {
            assertTrue(map.containsKey("b"));
        }

        map.clear();
        assertTrue(map.isEmpty());
        assertTrue(map.values().isEmpty());
        assertTrue(map.entrySet().isEmpty());
    }
}
