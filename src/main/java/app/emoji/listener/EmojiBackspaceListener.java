package app.emoji.listener;

import android.view.View;

/** Told when the emoji panel's backspace key is clicked. */
public interface EmojiBackspaceListener {

	void onBackspaceClick(View view);
}
