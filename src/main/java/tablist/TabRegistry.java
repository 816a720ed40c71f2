package tablist;

import live.tabs.TabBase;

/**
 * Holds the provider of the home page's tab list for the screens that show the tabs.
 */
public class TabRegistry {

    public static final TabRegistry instance = new TabRegistry();

    public volatile TabBase provider;

    public static TabRegistry getInstance() {
        return instance;
    }
}
