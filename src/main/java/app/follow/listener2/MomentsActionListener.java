/*
 * Handles the retry click of a MomentsFragment's empty view. It logs event 11208 and opens a
 * screen for a result through the session object held by SessionHolder.
 */
package app.follow.listener2;

import com.hl.follow.fragment.MomentsFragment;

import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.widget5.EmptyView;

public class MomentsActionListener implements EmptyView.TryClickListener {
    public final MomentsFragment fragment;

    public MomentsActionListener(MomentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTryClick() {
        Analytics.logEvent(11208);
        // The session must implement DialogLauncher, or the cast below throws a
        // ClassCastException.
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        ((DialogLauncher) session).openResultActivity(this.fragment.hostActivity, 6, 513, null);
    }
}
