/*
 * Pull-to-refresh handler for the beam list that calls loadData3 with true and then requestBeams
 * on the fragment, in that order.
 */
package social.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hl.user.social.fragment.MultiBeamListFra;

public class MultiBeamRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MultiBeamListFra fragment;

    public MultiBeamRefreshListener(MultiBeamListFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadData3(true);
        fragment.requestBeams();
    }
}
