/*
 * Touch listener for the floating chat input: on a press it moves the chat window to the top by
 * setting y to 0, updates the layout, focuses the input and asks for the soft keyboard.
 */
package app.home.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import util.strings.StringDecoder;

public class InputFocusTouchListener implements View.OnTouchListener {

    public final FloatingChatWindow window;

    public InputFocusTouchListener(FloatingChatWindow w) {
        this.window = w;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event == null) return false;

        // Only ACTION_DOWN does anything; returning false every time keeps the EditText's own
        // touch handling, such as cursor placement.
        if (event.getAction() == 0) {
            window.layoutParams.y = 0;
            window.windowManager.updateViewLayout(window.rootView, window.layoutParams);
            FloatingChatWindow w = window;
            try {
                InputMethodManager imm = (InputMethodManager) w.context
                        .getSystemService(StringDecoder.decode("", ""));
                w.inputEdit.requestFocus();
                // Flag 2 is SHOW_FORCED; a failure to get the service or to show the keyboard is
                // only logged.
                imm.showSoftInput(w.inputEdit, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }
}
