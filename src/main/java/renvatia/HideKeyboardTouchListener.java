/*
 * On touch, passes the fragment's context and input field to
 * PushNotificationManager.showSoftInput2, then returns false so the touch still reaches the view.
 */
package renvatia;

import android.view.MotionEvent;
import android.view.View;

import app.push3.PushNotificationManager;

import gift.panel.TextInputFragment;

public class HideKeyboardTouchListener implements View.OnTouchListener {
    public final TextInputFragment host;

    public HideKeyboardTouchListener(TextInputFragment fra) {
        host = fra;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PushNotificationManager.showSoftInput2(host.getContext(), host.inputEdit);
        return false;
    }
}
