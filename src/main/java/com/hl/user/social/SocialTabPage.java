/*
 * Builds the list of social-page tabs from a separator-joined string saved in PrefsStore. Each
 * recognised token maps to one SocialTabType, in the stored order, and unknown tokens are skipped.
 * An empty setting or an exception during parsing falls back to the PK and BEAM tabs.
 */
package com.hl.user.social;

import app.settings3.PrefsStore;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.AppRuntime;
import app.home.cache.TabItem;
import app.logging.FileLogger;
import app.common.util.StringHelper;

/**
 * tab配置从PrefsStore中读取
 */

public class SocialTabPage extends AbstractSocialPage {

    public static final String TAG = StringHelper.convert("","");

    public List<TabItem> getTabTypes() {
        List<TabItem> tabTypeList = new ArrayList<>();
        // A missing value yields the empty default, which leads straight to the fallback.
        String vcallTemplateString = PrefsStore.getInstance(AppRuntime.application).getString(PrefsStore.KEY_SOCIAL_TABS, "");
        StringHelper.convert("","");
        StringHelper.convert("","");

        FileLogger.logMessage(TAG, StringHelper.convert("","") + vcallTemplateString);
        if(!TextUtils.isEmpty(vcallTemplateString)){
            try {
                // The split pattern and the token names come from StringHelper.convert. A repeated
                // token adds the same tab twice, and a non-empty string with no known token
                // returns an empty list, not the fallback.
                String [] tabArr = vcallTemplateString.split(StringHelper.convert("",""));
                for (String tabStr : tabArr) {
                    if (tabStr.equals(StringHelper.convert("",""))) {
                        tabTypeList.add(SocialTabType.TAB_SOCIAL);
                    } else if (tabStr.equals(StringHelper.convert("",""))) {
                        tabTypeList.add(SocialTabType.TAB_PK);
                    } else if (tabStr.equals(StringHelper.convert("",""))) {
                        tabTypeList.add(SocialTabType.TAB_BEAM);
                    } else if (tabStr.equals(StringHelper.convert("",""))) {
                        tabTypeList.add(SocialTabType.TAB_AUDIO);
                    }
                }
                return tabTypeList;
            } catch (Exception e) {
                e.printStackTrace();
                FileLogger.logMessage(TAG, StringHelper.convert("","") + e);
            }
        }

        //如果配置为空或解析失败, 默认展示 PK 和 BEAM 两个tab
        tabTypeList.clear();
        // The list is cleared just above, so tabs added before an exception cannot come ahead of
        // the two defaults.
        tabTypeList.add(SocialTabType.TAB_PK);
        tabTypeList.add(SocialTabType.TAB_BEAM);
        return tabTypeList;
    }
}
