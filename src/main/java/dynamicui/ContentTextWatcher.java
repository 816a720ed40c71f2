package dynamicui;

import android.text.Editable;
import android.text.TextWatcher;

import app.publish.PublishDynamicActivity;

/**
 * The publish page's text watcher: each change of the post's text updates the buttons (the send button is
 * enabled while there is text, a picture or a video: PublishDynamicActivity.refreshButtons).
 */
public class ContentTextWatcher implements TextWatcher {
    public final PublishDynamicActivity host;

    public ContentTextWatcher(PublishDynamicActivity host) {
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
        host.refreshButtons();
    }
}
