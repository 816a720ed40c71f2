/*
 * Runnable that writes a stored integer as text into the owner's count view. It is skipped when
 * the view is null or the owner is destroyed.
 */
package app.fragment;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.chat.send.ErrorHandler;

public class TextUpdateTask implements Runnable {
    public final ErrorHandler owner;
    public final int value;


    public TextUpdateTask(ErrorHandler owner, int value) {
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        // The value is fixed at construction, so the text shows the number from when the task was
        // created.
        if (owner.countText != null && !owner.destroyed) {
            owner.countText.setAppText(String.valueOf(value));
        }
    }
}
