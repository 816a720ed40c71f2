package listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.hl.follow.fragment.CommentFragment;

/** The comment page's input watcher: the send button is enabled while the input holds more than blanks. */
public class CommentTextWatcher implements TextWatcher {
    public final CommentFragment fragment;

    public CommentTextWatcher(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (fragment.sendButton != null) {
            fragment.sendButton.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
        }
    }
}
