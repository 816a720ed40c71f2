package app.emoji.listener;

import com.hl.letter.view.emoji.Emj;

/**
 * Takes a tapped emoji of the emoji panel (the popup writes it into its input field).
 */
public interface EmojiClickListener {

    void onEmojiClick(Object view, Emj emj);
}
