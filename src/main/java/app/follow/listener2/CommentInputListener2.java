/*
 * Tracks soft-keyboard visibility for a comment fragment by storing the shown flag on it, and
 * resets the comment input when the keyboard hides with no real text typed.
 */
package app.follow.listener2;

import android.text.TextUtils;

import app.stats.KeyboardHeightWatcher;

import com.hl.follow.fragment.CommentFragment;

public class CommentInputListener2 implements KeyboardHeightWatcher.KeyboardListener {

    public final CommentFragment fragment;

    public CommentInputListener2(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardChanged(boolean shown, int height) {
        fragment.keyboardVisible = shown;
        // trim() makes whitespace-only input count as empty, so hiding the keyboard over "   "
        // still resets the input.
        if (!shown && TextUtils.isEmpty(fragment.inputView.getText().toString().trim())) {
            fragment.resetInput();
        }
    }
}
