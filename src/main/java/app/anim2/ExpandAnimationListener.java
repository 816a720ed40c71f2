/*
 * Animator listener for the end of the seat panel's expand animation on a GiftListFragment. It
 * makes the panel visible as the animation starts. When the animation ends, it clears the
 * animating flag and records mode 2. The host side then reports mode 2 for the room through a
 * TokenRequest, while the other side applies any pendingMode held back during the animation.
 */
package app.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.common.http.HttpManager;

import app.listener2.Callback;
import app.request3.TokenRequest;
import app.util2.ChatUtils;

public class ExpandAnimationListener extends AnimatorListenerAdapter {

    public final GiftListFragment host;

    public ExpandAnimationListener(GiftListFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        host.panelView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Returns before any state changes if the hosting activity is gone, so a late callback
        // leaves the fragment's fields untouched.
        if (!host.isActivityAlive()) {
            return;
        }
        host.animating = false;
        host.mMode = 2;

        if (host.isHostView) {
            TokenRequest request = new TokenRequest(host.roomKey, 2,
                    new Callback() {
                        @Override
                        public void onResult(int code, Object object) {

                        }
                    });
            HttpManager manager = HttpManager.getInstance();
            manager.send(request);
        } else if (ChatUtils.isValidType(host.pendingMode)) {
            host.onLiveModeChanged(host.pendingMode);
            // Reset to 0 so that a later animation end or layout pass does not apply the same
            // pending mode again.
            host.pendingMode = 0;
        }
    }
}
