/*
 * Turns its own height changes into soft-keyboard state for a LivePrepareFragment: a height under
 * 70 percent of the screen counts as keyboard shown. Each size change updates the fragment's flag,
 * posts a ReloadRunnable, and toggles the container's clickability.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.live.callback.ClosingCallback;
import app.live.callback.ReloadRunnable;
import app.live.ui3.LivePrepareFragment;
import app.util8.DisplayUtils;

public class KeyboardLayout extends RelativeLayout {

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (callback != null) {
            // Any ActionCallback that is not a ClosingCallback throws ClassCastException here.
            ClosingCallback closingCallback = (ClosingCallback) callback;
            // 高度小于屏幕高度的 70% 时视为键盘显示
            closingCallback.owner.keyboardShown = h < (int) (DisplayUtils.getScreenHeight() * 0.7F);
            // Posting with a 1 ms delay runs the reload after the current layout pass.
            closingCallback.owner.containerView.postDelayed(new ReloadRunnable(closingCallback), 1L);
            LivePrepareFragment fragment = closingCallback.owner;
            if (fragment.keyboardShown) {
                fragment.containerView.setClickable(false);
            } else {
                fragment.containerView.setClickable(true);
                // Only the hidden case notifies the fragment.
                closingCallback.owner.onKeyboardHidden();
            }
        }
    }

    public KeyboardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    public interface ActionCallback {
    }

    public ActionCallback callback;

    public void setActionCallback(ActionCallback callback) {
        this.callback = callback;
    }
}
