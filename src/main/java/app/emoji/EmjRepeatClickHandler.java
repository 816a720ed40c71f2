package app.emoji;

import android.view.View;

import com.hl.letter.view.emoji.EmjView;

/**
 * The emoji panel's backspace key (EmjView, repeated while held by RepeatClickListener): each click goes to the
 * view's backspace listener, when one is set.
 */
public class EmjRepeatClickHandler implements View.OnClickListener {
    public final EmjView owner;

    public EmjRepeatClickHandler(EmjView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.backspaceListener != null) {
            owner.backspaceListener.onBackspaceClick(view);
        }
    }
}
