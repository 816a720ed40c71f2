/*
 * Sets the input field's hint from the input_hint string resource when run, as a task that can be
 * posted to run later.
 */
package app.ui4;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import app.chat.input.ChatInputView;

public class SetHintRunnable implements Runnable {
    public final ChatInputView input;

    public SetHintRunnable(ChatInputView view) {
        input = view;
    }

    @Override
    public void run() {
        var editText = this.input.editText;
        String string = ResourceHelper.getInstance().getString(R.string.input_hint);
        editText.setAppHint(string);
    }
}
