/*
 * Builds the ordered list of main-page tabs from the first source that supplies one. Server config
 * tabTypes comes first and maps one-to-one onto TabType, throwing on a type it has no case for.
 * Next is a separator-joined string stored under PrefsStore.KEY_TABS. Last is defaultTabs. Both
 * the stored path and defaultTabs may rename the shared TabType.TAB_WORLD from a per-user
 * preference, so that change is seen by every later caller.
 */
package live.tabs;

import app.settings3.PrefsStore;

import android.text.TextUtils;

import app.net3.UserManager;

import app.AppRuntime;

import app.config5.ConfigHolder;

import app.core2.CountryResolver;

import app.bridge3.AppBridge;

import app.logging.FileLogger;

import app.report4.AppUtils;

import app.common.util.StringHelper;

import com.hl.live.utils.CommonsSDK;
import com.hl.util.configManager.LVConfigEnable;

import app.home.cache.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab item list provider.
 * Returns the tab list for the main page, supports local caching.
 */
public class TabListProvider extends TabBase {

    public static final String logTag = StringHelper.convert("", "");

    /**
     * Load the tab list.
     */
    public List<TabItem> loadTabs() {
        List<TabItem> tabs = new ArrayList<>();

        String json = PrefsStore.getInstance(AppRuntime.appContext).getString(PrefsStore.KEY_TABS,"");

        StringHelper.convert("", "");

        StringHelper.convert("", "");

        // Logs the raw stored string before any parsing.
        FileLogger.logMessage(logTag, StringHelper.convert("", "") + json);

        List<LVConfigEnable.TabType> lvTabTypeList = ConfigHolder.config.tabTypes;
        // A null or empty config list falls through to the stored string rather than returning an
        // empty list.
        if (lvTabTypeList != null && lvTabTypeList.size() != 0) {
            for (LVConfigEnable.TabType tabType : lvTabTypeList) {
                switch (tabType) {
                    case TAB_FOLLOW:
                        tabs.add(TabType.TAB_FOLLOW);
                        break;
                    case TAB_FEATURE:
                        tabs.add(TabType.TAB_FEATURE);
                        break;
                    case TAB_NEW:
                        tabs.add(TabType.TAB_NEW);
                        break;
                    case TAB_WORLD:
                        tabs.add(TabType.TAB_WORLD);
                        break;
                    case TAB_NEARBY:
                        tabs.add(TabType.TAB_NEARBY);
                        break;
                    case TAB_GAME:
                        tabs.add(TabType.TAB_GAME);
                        break;
                    case TAB_GIRL:
                        tabs.add(TabType.TAB_GIRL);
                        break;
                    case TAB_SOCIAL:
                        tabs.add(TabType.TAB_SOCIAL);
                        break;
                    case TAB_MULITBEAM:
                        tabs.add(TabType.TAB_MULITBEAM);
                        break;
                    // Only the nine cases above are mapped; any other config value logs an error
                    // and throws, so the caller gets no partial list.
                    default:
                        AppUtils.logError(StringHelper.convert("", ""));
                        throw new IllegalStateException(StringHelper.convert("", "") + tabType);
                }

            }
            return tabs;
        }

        if (!TextUtils.isEmpty(json)) {
            try {
                // String.split treats its argument as a regular expression.
                String[] list = json.split(StringHelper.convert("", ""));
                // A reserved entry clears the stored tabs and falls back to the default list
                for (String item : list) {
                    if (TextUtils.equals(StringHelper.convert("", ""), item)
                            || TextUtils.equals(StringHelper.convert("", ""), item)) {
                        // Clearing the stored value means the next load skips the stored path
                        // unless a new value is saved.
                        PrefsStore.getInstance(AppRuntime.appContext).putString(PrefsStore.KEY_TABS, "");
                        return defaultTabs();
                    }
                }

                // Entries are mapped in stored order and repeats are kept. Unknown names are
                // skipped, so a stored string with no known names returns an empty list, not the
                // defaults.
                for (String item : list) {
                    if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_FOLLOW);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_FEATURE);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_NEW);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        String userId = UserManager.instance.getUserId();
                        String mTabName = PrefsStore.getInstance(AppRuntime.appContext).getString(userId);
                        if (!TextUtils.isEmpty(mTabName)) {
                            // This writes to the shared TAB_WORLD constant, so the name stays for
                            // all later users of it; an empty stored name leaves the previous name
                            // in place.
                            TabType.TAB_WORLD.mTabName = mTabName;
                        }
                        tabs.add(TabType.TAB_WORLD);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_NEARBY);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_GAME);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_GIRL);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_SOCIAL);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_PARTY);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_PK);
                    } else if (item.equals(StringHelper.convert("", ""))) {
                        tabs.add(TabType.TAB_AUDIO);
                    }

                }
                return tabs;
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(logTag, StringHelper.convert("", "") + e);
            }

        }

        return defaultTabs();
    }

    // Default tab list
    public final List<TabItem> defaultTabs() {
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(TabType.TAB_PARTY);

        tabs.add(TabType.TAB_FEATURE);

        tabs.add(TabType.TAB_NEARBY);

        tabs.add(TabType.TAB_NEW);

        // The renaming is applied even when TAB_WORLD is left out of the list below.
        String userId = UserManager.instance.getUserId();
        String mTabName = PrefsStore.getInstance(AppRuntime.appContext).getString(userId);
        if (!TextUtils.isEmpty(mTabName)) {
            TabType.TAB_WORLD.mTabName = mTabName;
        }

        int channelRole = AppBridge.getRole();
        // World is left out only when the role is 5 and the current region is in CountryResolver's
        // region codes. That gives Party, Feature, Nearby, New, PK; otherwise World sits between
        // New and PK.
        boolean isInReportChannel = channelRole == 5
                && CountryResolver.isInRegionCodes(CountryResolver.getRegion());

        if (!isInReportChannel) {
            tabs.add(TabType.TAB_WORLD);

        }

        tabs.add(TabType.TAB_PK);
        CommonsSDK.flush();

        return tabs;
    }

}
