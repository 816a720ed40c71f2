package com.hl.user.social;

import app.AppRuntime;
import app.home.cache.TabItem;
import app.settings3.PrefsStore;

/**
 * The social page: its tabs (SocialTabType; SocialTabPage reads which ones show from the stored tab config) and
 * the flags stored for it (PrefsStore.putBoolean) that its cards read.
 */
public abstract class AbstractSocialPage {

    /** The social page's tabs; the tab number is the tab's position in this list. */
    public enum SocialTabType implements TabItem {
        TAB_SOCIAL,
        TAB_PK,
        TAB_BEAM,
        TAB_AUDIO;

        @Override
        public String getTabNumber() {
            return String.valueOf(ordinal());
        }

        @Override
        public String getTabName() {
            return name();
        }
    }

    /** Whether the flag stored under key is set. */
    public boolean hasFlag(String key) {
        if (AppRuntime.application == null || key == null) {
            return false;
        }
        return PrefsStore.getInstance(AppRuntime.application).getBoolean(key, false);
    }
}
