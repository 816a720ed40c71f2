/*
 * Lets the input panel's state listener decide whether a touch reaches the input field, and moves
 * focus to the field when it does.
 */
package app.chat4;

import android.view.MotionEvent;
import android.view.View;

import app.push3.PushNotificationManager;

/**
 * 输入面板的touch监听
 */
public class PressTouchListener implements View.OnTouchListener {

    public final ChatInputPanel host;

    public PressTouchListener(ChatInputPanel host) {
        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (host.stateListener != null) {
            // When dispatchTouch returns true, the field gets focus and the event goes on to the
            // view. When it returns false, the event is consumed and focus stays where it is.
            if (host.stateListener.dispatchTouch(event)) {
                PushNotificationManager.requestViewFocus(host.inputEdit);
            } else {
                return true;
            }
        } else {
            PushNotificationManager.requestViewFocus(host.inputEdit);
        }
        return false;
    }
}
