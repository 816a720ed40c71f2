/*
 * Shows and enables the gift button only while the input holds text, rechecking after every text
 * change.
 */
package app.ui4;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import app.chat.input.ChatInputView;

public class SendButtonTextWatcher implements TextWatcher {
    public final ChatInputView input;

    public SendButtonTextWatcher(ChatInputView view) {
        input = view;
    }

    @Override
    public void afterTextChanged(Editable editable) {}

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {}

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        // Reads the edit text itself, not the text argument. Any non-empty content, even spaces,
        // shows the button. Empty text hides it with GONE, so it takes no layout space.
        if (TextUtils.isEmpty(input.editText.getText().toString())) {
            input.giftBtn.setEnabled(false);
            input.giftBtn.setVisibility(View.GONE);
            return;
        }
        input.giftBtn.setEnabled(true);
        input.giftBtn.setVisibility(View.VISIBLE);
    }
}
