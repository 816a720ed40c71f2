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

    // the names the home page reads the tab event by (tabevents.SwitchTabEvent is this class); the title is the world
    // channel a link asks for
    public TabBase.TabType getType() {
        return featureTab;
    }

    public void setType(TabBase.TabType type) {
        this.featureTab = type;
    }

    public String getWorldValue() {
        return title;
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
