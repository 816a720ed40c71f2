/*
 * Calls the input panel's back handling on any touch, then returns false so the touched view still
 * processes the event normally.
 */
package app.ui4;

import android.view.MotionEvent;
import android.view.View;

import app.chat.input.WhisperChatFragment;

public class EmojiPanelTouchListener implements View.OnTouchListener {
    public final WhisperChatFragment chatFragment;

    public EmojiPanelTouchListener(WhisperChatFragment chatFragment2) {
        chatFragment = chatFragment2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        chatFragment.inputPanel.handleBack();
        return false;
    }
}
