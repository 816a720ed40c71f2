/*
 * Sends the floating chat window's message on any editor action and returns false, so the text
 * view still runs its default handling.
 */
package app.home.ui;

import android.view.KeyEvent;
import android.widget.TextView;

public class SendOnEditorActionListener implements TextView.OnEditorActionListener {

    public final FloatingChatWindow window;

    public SendOnEditorActionListener(FloatingChatWindow w) {
        this.window = w;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        window.sendMessage();
        return false;
    }
}
