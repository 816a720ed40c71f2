package app.ui6;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class ViewItemTest {

    @Test
    public void itemsAreTheSameByKeyAndSortByRank() {
        ViewItem a = new ViewItem(null, 1, 3, 15, "a");
        ViewItem b = new ViewItem(null, 1, 1, 15, "b");
        ViewItem c = new ViewItem(null, 1, 2, 15, "c");

        // BannerView.addItem skips an item whose key is already shown
        List<ViewItem> items = new ArrayList<>();
        items.add(a);
        assertTrue(items.contains(new ViewItem(null, 2, 9, 13, "a")));
        assertFalse(items.contains(new ViewItem(null, 1, 3, 15, "z")));

        // and keeps its items in rising rank order
        items.add(b);
        items.add(c);
        Collections.sort(items);
        assertEquals("b", items.get(0).key);
        assertEquals("c", items.get(1).key);
        assertEquals("a", items.get(2).key);
        assertEquals(0, a.compareTo(new ViewItem(null, 1, 7, 15, "a")));
    }
}
