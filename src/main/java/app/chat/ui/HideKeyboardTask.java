/*
 * Runnable that hides the soft keyboard for the window holding rootView, looking up the input
 * method service through the fragment's activity.
 */
package app.chat.ui;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.hl.letter.view.fragment.MsgContactFragment;

import app.textcodec.TextDecoder;

public class HideKeyboardTask implements Runnable {
    public final MsgContactFragment fragment;
    public final View rootView;

    public HideKeyboardTask(MsgContactFragment fragment, View view) {
        this.fragment = fragment;
        this.rootView = view;
    }

    @Override
    public void run() {
        try {
            // Does nothing once the fragment has no activity, since there is then no context to
            // get the service from.
            if (fragment.getActivity() == null) {
                return;
            }
            InputMethodManager inputMethodManager = (InputMethodManager) fragment.getActivity()
                    .getSystemService(TextDecoder.decode("", ""));
            inputMethodManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
