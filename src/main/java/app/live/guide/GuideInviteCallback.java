/*
 * Receives a guide invite result and reposts it to the invite user fragment's UI handler as a
 * DispatchRunnable tagged 1. The runnable carries this callback and the return code; the data
 * argument is not passed on.
 */
package app.live.guide;

import app.listener2.Callback;
import app.solnetor.DispatchRunnable;

import com.valnelor.video.chat.privatepaylive.guide.GuideInviteUserFragment;

public class GuideInviteCallback implements Callback {

    public final GuideInviteUserFragment fragment;

    public GuideInviteCallback(GuideInviteUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int retCode, Object data) {
        String tag = GuideInviteUserFragment.TAG;
        fragment.uiHandler.post(new DispatchRunnable(this, retCode, 1));
    }
}
