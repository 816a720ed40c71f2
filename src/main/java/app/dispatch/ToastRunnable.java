/*
 * Shows a fixed short toast for the letter chat view when run, so callers can post it to a handler
 * or run it later.
 */
package app.dispatch;

import android.annotation.SuppressLint;
import android.widget.Toast;

import app.chat4.LetterChatView;
import app.format.TextHelper;

import com.highlive.live.R;

public class ToastRunnable implements Runnable {

    public final LetterChatView owner;

    public ToastRunnable(LetterChatView owner) {
        this.owner = owner;
    }

    /**
     * The lint suppression covers passing Toast.LENGTH_SHORT to TextHelper as a plain int
     * duration.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void run() {
        TextHelper.showToast(R.string.iijjrr, owner.context, Toast.LENGTH_SHORT);
    }
}
