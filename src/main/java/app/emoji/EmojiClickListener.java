/*
 * Forwards a click to the EmjView's backspace listener, read at click time so one attached later
 * still gets called; with none set, the click does nothing.
 */
package app.emoji;

import android.view.View;

import app.emoji.listener.EmojiBackspaceListener;
import com.hl.letter.view.emoji.EmjView;

public class EmojiClickListener implements View.OnClickListener {
    public final EmjView emojiView;


    public EmojiClickListener(EmjView emojiView) {

        this.emojiView = emojiView;

    }


    @Override
    public void onClick(View view) {
        EmojiBackspaceListener backspaceListener = emojiView.backspaceListener;
        if (backspaceListener != null) {
            backspaceListener.onBackspaceClick(view);
        }
    }
}
