package app.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MultiIndexTest {

    @Test
    public void removeValueDropsOnlyThatNodeAndTheIdOnceItsLastNodeGoes() {
        // DialogQueue files each dialog's node under its id; contains(id) reads listsByKey
        MultiIndex<String, String> index = new MultiIndex<>();
        ListIndex.Node<String> one = new ListIndex.Node<>("one");
        ListIndex.Node<String> two = new ListIndex.Node<>("two");
        index.addNode("g", one);
        index.addNode("g", two);
        index.addNode("h", new ListIndex.Node<>("three"));
        assertEquals(2, index.listsByKey.get("g").size());
        assertEquals("g", index.keysByValue.get("two"));

        index.removeValue("one");
        assertEquals(1, index.listsByKey.get("g").size());
        assertSame(two, index.listsByKey.get("g").get(0));
        assertNull(index.keysByValue.get("one"));

        index.removeValue("two");
        assertFalse(index.listsByKey.containsKey("g"));
        assertTrue(index.listsByKey.containsKey("h"));

        index.removeValue("never-added"); // nothing to drop
        assertEquals(1, index.listsByKey.size());
    }
}
