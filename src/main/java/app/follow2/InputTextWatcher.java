package app.follow2;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.follow.dynamic.DynamicDetailActivity;

/** The detail page's comment input watcher: the send button is enabled while the input holds more than blanks. */
public class InputTextWatcher implements TextWatcher {
    public final DynamicDetailActivity host;

    public InputTextWatcher(DynamicDetailActivity host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (host.sendButton != null) {
            host.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
