package app.follow2;

import app.follow.dynamic.DynamicDetailActivity;
import app.invite.ChatTabActivity;
import app.widget5.MentionEditText;

/**
 * The comment input's mention events on a post's detail page, as the publish page handles them
 * (dynamicui.InputListener): typing the mention character opens the user picker (its answer, request 513,
 * is inserted by DynamicDetailActivity.onActivityResult) and drops the typed character; emptying the
 * input clears the mention flag.
 */
public class MentionInputCallback implements MentionEditText.OnMentionInputListener {
    public final DynamicDetailActivity host;

    public MentionInputCallback(DynamicDetailActivity host) {
        this.host = host;
    }

    @Override
    public void onTagInput(String tag) {
        ChatTabActivity.startForResult(host, 513);
        host.inputEditText.getText().delete(host.inputEditText.getSelectionEnd() - 1, host.inputEditText.getSelectionEnd());
    }

    @Override
    public void onInputReset() {
        host.atMentioned = false;
    }

    @Override
    public void onDeleteAt(int index) {
        if (!host.atMentioned) {
            host.inputEditText.getText().delete(index, index);
        }
    }
}
