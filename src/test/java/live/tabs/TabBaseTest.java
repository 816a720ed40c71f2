package live.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.home.cache.TabItem;
import live.tabs.TabBase.TabType;

@RunWith(RobolectricTestRunner.class)
public class TabBaseTest {

    @Test
    public void aLinkNamesATabByItsNumberOrItsKind() {
        assertEquals(TabType.TAB_FOLLOW, TabType.getTabType("0"));
        assertEquals(TabType.TAB_WORLD, TabType.getTabType("3"));
        assertEquals(TabType.TAB_GAME, TabType.getTabType("tab_game"));
        assertNull(TabType.getTabType("12")); // past the last kind
        assertNull(TabType.getTabType(""));
        assertNull(TabType.getTabType(null));
    }

    @Test
    public void findsTheIndexOfATabKindInTheList() {
        TabItem other = new TabItem() {
            @Override
            public String getTabNumber() {
                return "1"; // the feature tab's number, as a saved tab gives it
            }

            @Override
            public String getTabName() {
                return "saved";
            }
        };
        List<TabItem> tabs = Arrays.asList(TabType.TAB_FOLLOW, null, other, TabType.TAB_NEW);
        TabBase base = new TabBase();
        assertEquals(0, base.findPosition(tabs, TabType.TAB_FOLLOW));
        assertEquals(2, base.findPosition(tabs, TabType.TAB_FEATURE));
        assertEquals(3, base.findPosition(tabs, TabType.TAB_NEW));
        assertEquals(-1, base.findPosition(tabs, TabType.TAB_PK));
        assertEquals(-1, base.findPosition(null, TabType.TAB_PK));
        assertEquals(-1, base.findPosition(tabs, null));
    }
}
