/*
 * Click handler whose action depends on the presenter's liveType. For WATCH_LIVE it casts the host
 * to ChatPageView and opens the private chat, so a host of any other class throws. For UP_LIVE it
 * shows a share panel built from the current user's id and reports analytics event 1601. With no
 * host, or any other type, a click does nothing.
 */
package app.live.host;

import android.view.View;

import app.net3.UserManager;
import app.dialog.config.ShareParams;
import app.util2.Analytics;

import chatpage.ChatPageView;

import com.valnelor.video.chat.presenter.common.LiveType;
import com.valnelor.video.chat.presenter.officialhost.LiveOfficialHostPresenter;

public class LiveTypeClickListener implements View.OnClickListener {
    public final LiveOfficialHostPresenter presenter;

    public LiveTypeClickListener(LiveOfficialHostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.host != null) {
            if (presenter.liveType == LiveType.WATCH_LIVE) {
                ((ChatPageView) presenter.host).showPrivateChat();
            } else if (presenter.liveType == LiveType.UP_LIVE) {
                String userId = UserManager.instance.getUserId();
                presenter.host.showPanel(ShareParams.fromUrl(userId));
                Analytics.reportEvent(1601);
            }
        }
    }
}
