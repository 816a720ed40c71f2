package app.home;

import app.home.cache.TabItem;
import app.settings3.PrefsStore;

import java.util.List;

/**
 * Where a tab pager takes its tabs from (GameTabProvider reads the game tabs from the stored tab config).
 */
public interface TabDataSource {

    /** The stored setting the tabs are read from. */
    String source = PrefsStore.KEY_GAME_TABS;

    List<TabItem> getTabs();

    /** The game page's tabs; the tab number is the tab's position in this list. */
    enum GameTab implements TabItem {
        TAB_HOT_GAME,
        TAB_GOLD_GAME;

        @Override
        public String getTabNumber() {
            return String.valueOf(ordinal());
        }

        @Override
        public String getTabName() {
            return name();
        }
    }
}
