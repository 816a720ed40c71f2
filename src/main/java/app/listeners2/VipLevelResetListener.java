/*
 * When the current user has VIP level info, opens its signature with the suffix 2001 in a web
 * view. For VIP users it then enqueues a SessionRequest, clears a counter on the VIP info, stores
 * the user back on UserManager and passes a new ProfileChangedEvent to s40.g_2.c().j.
 */
package app.listeners2;

import android.view.View;

import app.ad.model.ProfileChangedEvent;
import app.launch.WebActivity;
import app.net3.RoomInfo;
import app.net3.SessionRequest;
import app.net3.UserManager;
import app.stats3.ReportUtils;

import com.hl.common.http.HttpManager;
import com.tallavik.immsgmodel.BaseContent;

public class VipLevelResetListener implements View.OnClickListener {
    public final SideMenuPresenter host;

    public VipLevelResetListener(SideMenuPresenter host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // getUser() is read without a null check, so a user must be loaded before this click.
        if (UserManager.instance.getUser().vipLevelInfo != null) {
            WebActivity.startWithHeader(this.host.context, ReportUtils.appendSuffix(UserManager.instance.getUser().vipLevelInfo.signature, 2001), true);
            if (UserManager.instance.isVip()) {
                SessionRequest request = new SessionRequest();
                HttpManager.getInstance().enqueue(request);
                // Reset the VIP counter on the current user and notify listeners
                UserManager manager = UserManager.instance;
                RoomInfo user = manager.getUser();
                // isVip is checked again here. While it holds, newCount is cleared; otherwise
                // pendingCount is cleared, and either step is skipped when the info is null.
                if (manager.isVip()) {
                    BaseContent.VipLevelInfo info = user.vipLevelInfo;
                    if (info != null) {
                        info.newCount = 0;
                    }
                } else {
                    BaseContent.VipLevelInfo info = user.vipLevelInfo;
                    if (info != null) {
                        info.pendingCount = 0;
                    }
                }
                // The edited user object is stored back on the manager before the event is sent.
                manager.setUser(user);
                s40.g_2.c().j(new ProfileChangedEvent());
            }
        }
    }
}
