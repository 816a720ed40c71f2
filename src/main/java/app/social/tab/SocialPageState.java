package app.social.tab;

import com.hl.user.social.AbstractSocialPage;

import app.common.util.StringHelper;
import live.tabs.TabBase;

public class SocialPageState {
    public String title;
    public TabBase.TabType featureTab = TabBase.TabType.TAB_FEATURE;
    public AbstractSocialPage.SocialTabType socialTab = AbstractSocialPage.SocialTabType.TAB_SOCIAL;

    public void setTitle(String message) {
        this.title = message;
    }

    public void setFeatureTab(TabBase.TabType tabType) {
        this.featureTab = tabType;
    }

    @Override
    public String toString() {
        return StringHelper.convert("", "")
                + featureTab
                + StringHelper.convert("", "")
                + socialTab
                + "}";
    }

}
