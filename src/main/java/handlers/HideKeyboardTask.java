/*
 * Runnable that hides the soft keyboard for the given view's window, looking up the input method
 * service from the activity by a decoded name; any exception, such as a failed cast or a null
 * service, is printed and swallowed.
 */
package handlers;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import gamematch.MessageContactActivity;

import util.strings.StringDecoder;

public class HideKeyboardTask implements Runnable {

    public final MessageContactActivity activity;
    public final View view;

    public HideKeyboardTask(MessageContactActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringDecoder.decode("", ""));
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
