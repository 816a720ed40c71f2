package app.dialog3;

import android.view.ViewTreeObserver;

/**
 * Once ProfileHeaderView's bio text is laid out, hands its line count to the view's handler (message 2), which limits
 * the text to three lines and offers to expand it when it runs longer.
 */
public class CameraUtils implements ViewTreeObserver.OnPreDrawListener {
    public final ProfileHeaderView view;

    public CameraUtils(ProfileHeaderView view) {
        this.view = view;
    }

    @Override
    public boolean onPreDraw() {
        if (view.bioText == null) {
            return true;
        }
        view.bioText.getViewTreeObserver().removeOnPreDrawListener(this);
        view.handler.obtainMessage(2, view.bioText.getLineCount()).sendToTarget();
        return true;
    }
}
