/*
 * Pull-to-refresh handler for the PK video list that reloads by calling loadData4 with true; the
 * scroll listener makes the same call with false.
 */
package social.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.user.social.fragment.PKVideoListFra;

public class PKVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PKVideoListFra fragment;

    public PKVideoRefreshListener(PKVideoListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData4(true);
    }
}
