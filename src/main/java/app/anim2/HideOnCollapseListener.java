/*
 * Animator listener for the end of the panel's collapse. If the activity is still alive, it hides
 * the panel, clears the animating flag and records mode 1. The host side then reports mode 1 for
 * the room through a TokenRequest, while the other side applies any pendingMode deferred while the
 * animation ran.
 */
package app.anim2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.hl.common.http.HttpManager;

import app.listener2.Callback;
import app.request3.TokenRequest;
import app.util2.ChatUtils;

public class HideOnCollapseListener extends AnimatorListenerAdapter {

    public final GiftListFragment host;

    public HideOnCollapseListener(GiftListFragment host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!host.isActivityAlive()) {
            return;
        }
        // The panel is hidden only after the animation finishes, so the fade-out stays visible
        // until its last frame.
        host.panelView.setVisibility(View.GONE);
        host.animating = false;
        host.mMode = 1;

        if (host.isHostView) {
            TokenRequest request = new TokenRequest(host.roomKey, 1,
                    new Callback() {
                        @Override
                        public void onResult(int code, Object object) {

                        }
                    });
            HttpManager manager = HttpManager.getInstance();
            manager.send(request);
        } else if (ChatUtils.isValidType(host.pendingMode)) {
            host.onLiveModeChanged(host.pendingMode);
            host.pendingMode = 0;
        }
    }
}
