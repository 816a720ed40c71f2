/*
 * Click listener that ignores its fragment argument and does nothing when clicked.
 */
package app.ui4;

import android.view.View;

import app.chat.input.WhisperChatFragment;

public class NoOpClickListener implements View.OnClickListener {
    public NoOpClickListener(WhisperChatFragment chatFragment) {}

    @Override
    public void onClick(View view) {}
}
