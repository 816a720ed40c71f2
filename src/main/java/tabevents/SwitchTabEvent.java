package tabevents;

import com.hl.user.social.AbstractSocialPage;

import live.tabs.TabBase;

/**
 * Asks the home screen to show a tab (and, on the social tab, one of its pages).
 */
public class SwitchTabEvent {
    public TabBase.TabType type;
    public AbstractSocialPage.SocialTabType socialTab;
    // the world tab's name to show
    public String worldValue;

    @Override
    public String toString() {
        return type + "/" + socialTab;
    }
}
