/*
 * Handles a swipe-to-refresh on the boost dialog by asking the pager for page 1, unless the
 * pager's loading flag shows a load already running.
 */
package app.selvitec.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

public class DialogRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UpLiveSelviTecDialog dialog;

    public DialogRefreshListener(UpLiveSelviTecDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onRefresh() {
        if (!this.dialog.pager.loading.get()) {
            this.dialog.pager.loadPage(1, false, true);
        } else {
            // Stops the spinner at once instead of starting a second load beside the running one.
            this.dialog.refreshLayout.setRefreshing(false);
        }
    }
}
