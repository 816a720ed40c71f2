/*
 * Builds, once, the list of game tabs from a locally stored label string, splitting it and mapping
 * each recognised label to a TabDataSource.GameTab constant. The first call to getTabs fills the
 * public tabs field, and every later call returns that same list, even if it came out empty. The
 * gold-game tab is added only when AppPrefs reports a supported OS version, and it goes to the
 * front or the end depending on the SDK level and a remote config value.
 */
package app.home;

import app.settings3.PrefsStore;

import app.AppRuntime;

import android.os.Build;
import android.text.TextUtils;

import app.util2.AppPrefs;

import app.config10.RemoteConfig;

import app.common.util.StringHelper;

import app.codec.TextHelper;

import app.home.cache.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏tab
 */
public class GameTabProvider implements TabDataSource {
    public List<TabItem> tabs;

    @Override
    public List<TabItem> getTabs() {
        // A non-null list, including an empty one, is returned as is, so labels stored after the
        // first call are not seen unless tabs is reset to null.
        if(tabs != null){
            return tabs;
        }
        tabs = new ArrayList<>();
        //从本地配置中获取
        String addLabelsStr = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_GAME_TABS, "");
        // An empty or missing preference leaves tabs empty.
        if(!TextUtils.isEmpty(addLabelsStr)){
            try {
                String [] addLabels = addLabelsStr.split(StringHelper.convert("",""));
                for (String addLabel : addLabels) {
                    if (addLabel.equals(StringHelper.convert("",""))) {
                        tabs.add(TabDataSource.GameTab.TAB_HOT_GAME);
                    } else if (addLabel.equals(StringHelper.convert("",""))) {
                        //判断是否支持
                        if (AppPrefs.isSupportedOsVersion()) {
                            // Front placement needs both an API level above 22 and the remote
                            // integer equal to 1; a missing key yields the default 0, which means
                            // append. Example: labels giving hot then gold with the flag at 1
                            // produce [GOLD, HOT]; with the flag at 0 they produce [HOT, GOLD].
                            if (Build.VERSION.SDK_INT > 22 &&
                                    RemoteConfig.getInt(TextHelper.combine("",""), TextHelper.combine("",""), 0) == 1) {
                                tabs.add(0, TabDataSource.GameTab.TAB_GOLD_GAME);
                            } else {
                                tabs.add(TabDataSource.GameTab.TAB_GOLD_GAME);
                            }
                        }
                    }
                }
            }catch (Exception e){
                // Any exception while parsing is only printed; tabs keeps the entries added before
                // it and is still cached and returned.
                e.printStackTrace();
            }
        }

        return tabs;
    }
}
