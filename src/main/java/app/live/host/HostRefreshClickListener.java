/*
 * Click handler that asks the presenter's host to reset its state; while the presenter has no
 * host, clicks do nothing.
 */
package app.live.host;

import android.view.View;

import com.valnelor.video.chat.presenter.officialhost.LiveOfficialHostPresenter;

public class HostRefreshClickListener implements View.OnClickListener {
    public final LiveOfficialHostPresenter presenter;

    public HostRefreshClickListener(LiveOfficialHostPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        if (presenter.host != null) {
            presenter.host.resetState();
        }
    }
}
