package com.hl.util.configManager;

import java.util.List;

/**
 * The app's built-in switches (ConfigHolder.config): the home page's tabs when the build fixes them (null: the
 * stored tab config decides, TabListProvider).
 */
public class LVConfigEnable {

    public enum TabType {
        TAB_FOLLOW,
        TAB_FEATURE,
        TAB_NEW,
        TAB_WORLD,
        TAB_NEARBY,
        TAB_GAME,
        TAB_GIRL,
        TAB_SOCIAL,
        TAB_MULITBEAM
    }

    public List<TabType> tabTypes;
}
