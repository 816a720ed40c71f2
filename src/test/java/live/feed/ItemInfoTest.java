package live.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemInfoTest {

    @Test
    public void itemsAreTheSameWhenTheirKeysAre() {
        // RankPresenterImpl finds a user's row with indexOf(new ItemInfo(uid, null, null, null, 2, 0))
        List<ItemInfo> rows = Arrays.asList(
                new ItemInfo("u1", "Ann", "a.png", "x", 1, 1),
                new ItemInfo("u2", "Bob", "b.png", "y", 1, 1));
        assertEquals(1, rows.indexOf(new ItemInfo("u2", null, null, null, 2, 0)));
        assertEquals(-1, rows.indexOf(new ItemInfo("u3")));
        assertEquals(new ItemInfo("u1").hashCode(), rows.get(0).hashCode());
        assertTrue(new ItemInfo((String) null).equals(new ItemInfo((String) null)));
        assertFalse(new ItemInfo("u1").equals("u1"));
    }

    @Test
    public void survivesAParcelRoundTrip() {
        ItemInfo item = new ItemInfo("k", "name", "url", "desc", 3, 4, 5);
        item.height = 6;
        item.count = 7;
        item.tag = "tag";
        item.selected = true;
        item.extraData = "extra";
        item.enabled = true;

        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ItemInfo copy = ItemInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("k", copy.key);
        assertEquals("name", copy.name);
        assertEquals("url", copy.url);
        assertEquals("desc", copy.description);
        assertEquals(3, copy.width);
        assertEquals(6, copy.height);
        assertEquals(4, copy.depth);
        assertEquals(7, copy.count);
        assertEquals("tag", copy.tag);
        assertEquals(5, copy.sortOrder);
        assertTrue(copy.selected);
        assertEquals("extra", copy.extraData);
        assertTrue(copy.enabled);
    }
}
