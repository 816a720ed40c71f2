package app.follow2;

import android.text.TextUtils;

import app.follow.dynamic.DynamicDetailActivity;
import app.stats.KeyboardHeightWatcher;

/**
 * The detail page's keyboard listener: when the keyboard closes over an empty input, the reply target is dropped and the
 * default hint comes back (as the comment page's own CommentInputListener2 does).
 */
public class KeyboardStateCallback implements KeyboardHeightWatcher.KeyboardListener {
    public final DynamicDetailActivity host;

    public KeyboardStateCallback(DynamicDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onKeyboardChanged(boolean visible, int height) {
        if (visible || host.inputEditText == null
                || !TextUtils.isEmpty(host.inputEditText.getText().toString().trim())) {
            return;
        }
        if (host.commentFragment != null) {
            host.commentFragment.resetInput();
        } else {
            host.resetInputHint();
        }
    }
}
