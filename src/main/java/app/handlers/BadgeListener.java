package app.handlers;

import app.invite.GroupSettingActivity;
import net.BadgeView;

public class BadgeListener implements BadgeView.Listener {

    public final GroupSettingActivity host;

    public BadgeListener(GroupSettingActivity host) {
        this.host = host;
    }
}
