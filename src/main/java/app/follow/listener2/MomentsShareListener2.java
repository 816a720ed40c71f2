/*
 * Retry-click handler for the moments empty view. It logs analytics event 11208 and opens a result
 * screen through the session's launcher from the host activity, with the arguments 6 and 513.
 */
package app.follow.listener2;

import app.util2.Analytics;
import app.util2.DialogLauncher;
import app.net.json.SessionHolder;
import app.widget5.EmptyView;

import com.hl.follow.fragment.MomentsFragmentNew;

public class MomentsShareListener2 implements EmptyView.TryClickListener {

    public final MomentsFragmentNew fragment;

    public MomentsShareListener2(MomentsFragmentNew mfn) {
        fragment = mfn;
    }

    @Override
    public void onTryClick() {
        Analytics.onEvent(11208);
        ((DialogLauncher) SessionHolder.getInstance().session).openResultActivity(
                fragment.hostActivity, 6, 513, null);
    }
}
