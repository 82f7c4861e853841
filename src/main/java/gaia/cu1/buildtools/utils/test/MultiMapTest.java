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
        assertEquals(Integer.valueOf(3), map.get("a"));
        map.selectFirstOnGet(false);
        assertEquals(Integer.valueOf(1), map.get("a"));
        assertEquals(Integer.valueOf(2), map.get("b"));
    }

    /**
     * Test that removals through one view reach the map and the other view,
     * that a key cannot be removed, and that clear empties every view.
     */
    public void testViews() {
        map.values().remove(1);
        assertEquals(Set.of(3), map.getAll("a"));
        assertFalse(map.entrySet().contains(Map.entry("a", 1)));

        Map.Entry<String, Integer> entry = map.entrySet().iterator().next();
        map.entrySet().remove(entry);
        assertFalse(map.getAll(entry.getKey()).contains(entry.getValue()));
        assertFalse(map.values().contains(entry.getValue()));

        try {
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
