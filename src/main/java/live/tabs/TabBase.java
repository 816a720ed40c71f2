package live.tabs;

import android.text.TextUtils;

import app.home.cache.TabItem;

import java.util.List;

/**
 * The home page's tab kinds and the lookups on a tab list; TabListProvider builds the list from them.
 */
public class TabBase {

    public enum TabType implements TabItem {
        TAB_FOLLOW,
        TAB_FEATURE,
        TAB_NEW,
        TAB_WORLD,
        TAB_NEARBY,
        TAB_GAME,
        TAB_GIRL,
        TAB_SOCIAL,
        TAB_PARTY,
        TAB_PK,
        TAB_AUDIO,
        TAB_MULITBEAM;

        // the name the user gave the tab (the world tab), else null
        public String mTabName;

        @Override
        public String getTabNumber() {
            return String.valueOf(ordinal());
        }

        @Override
        public String getTabName() {
            return TextUtils.isEmpty(mTabName) ? name() : mTabName;
        }

        // the tab a link names by its number or its kind's name, else null
        public static TabType getTabType(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            for (TabType type : values()) {
                if (text.equals(type.getTabNumber()) || text.equalsIgnoreCase(type.name())) {
                    return type;
                }
            }
            return null;
        }
    }

    // the index of the tab of the given kind in the list, -1 if it has none
    public int findPosition(List<? extends TabItem> tabs, TabType type) {
        if (tabs == null || type == null) {
            return -1;
        }
        for (int i = 0; i < tabs.size(); i++) {
            TabItem item = tabs.get(i);
            if (item != null && TextUtils.equals(item.getTabNumber(), type.getTabNumber())) {
                return i;
            }
        }
        return -1;
    }
}
