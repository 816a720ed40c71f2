package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RankedCacheTest {

    /** A queue named by its group, ranked by priority (as SceneManager's DialogQueue). */
    static class Group implements Comparable<Group>, SortedIndex.Named<String> {
        final String name;
        final int priority;

        Group(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int compareTo(Group that) {
            return priority - that.priority;
        }
    }

    private static List<String> names(RankedCache<String, Group> cache) {
        List<String> out = new ArrayList<>();
        for (Group g : cache) out.add(g.name);
        return out;
    }

    @Test
    public void keepsOneValuePerNameLowestFirstAndEqualsInArrivalOrder() {
        RankedCache<String, Group> cache = new RankedCache<>();
        Group b = new Group("b", 5);
        cache.add(b);
        cache.add(new Group("a", 1));
        cache.add(new Group("c", 5)); // same rank as b: goes after it
        cache.add(new Group("d", 3));
        cache.add(new Group("a", 0)); // the name is taken: ignored

        assertEquals(4, cache.size());
        assertEquals(List.of("a", "d", "b", "c"), names(cache));
        assertEquals("a", cache.top().name);
        assertSame(b, cache.getByKey("b"));
        assertTrue(cache.contains("c"));
        assertFalse(cache.contains(null));
        assertNull(cache.getByKey(null));
    }

    @Test
    public void removeValueUnlinksAndHandsBackItsName() {
        RankedCache<String, Group> cache = new RankedCache<>();
        Group a = new Group("a", 1);
        Group b = new Group("b", 2);
        Group c = new Group("c", 3);
        cache.add(c);
        cache.add(a);
        cache.add(b);

        assertEquals("b", cache.removeValue(b)); // from the middle
        assertEquals(List.of("a", "c"), names(cache));
        assertEquals("a", cache.removeValue(a)); // the head: the next one is on top
        assertSame(c, cache.top());
        assertEquals(1, cache.size());
        assertFalse(cache.contains("a"));
        assertNull(cache.removeValue(a)); // no longer held

        cache.add(new Group("a", 9)); // the name is free again
        assertEquals(List.of("c", "a"), names(cache));
        cache.removeValue(c);
        cache.removeValue(cache.getByKey("a"));
        assertNull(cache.top());
        assertEquals(0, cache.size());
    }
}
