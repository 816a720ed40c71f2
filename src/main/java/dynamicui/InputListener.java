/*
 * Handles the mention-aware input box on the publishing page. A typed tag trigger opens a chat
 * contact picker for a result and removes the trigger character, and a reset clears the page's
 * mention flag.
 */
package dynamicui;

import app.invite.ChatTabActivity;

import app.publish.PublishDynamicActivity;

import app.widget5.MentionEditText;

/**
 * 动态发布界面输入框的输入回调
 */
public class InputListener implements MentionEditText.OnMentionInputListener {
    public final PublishDynamicActivity host;

    public InputListener(PublishDynamicActivity host) {
        this.host = host;
    }

    @Override
    public void onTagInput(String tag) {
        ChatTabActivity.startForResult(host, 1);
        // Removes the one character that ends at the cursor; for example, with the cursor at 5 it
        // deletes the range 4 to 5.
        host.contentEditText.getText().delete(host.contentEditText.getSelectionEnd() - 1, host.contentEditText.getSelectionEnd());
    }

    @Override
    public void onInputReset() {
        host.hasMention = false;
    }

    @Override
    public void onDeleteAt(int index) {
        // Acts only while the page has no mention recorded.
        if (!host.hasMention) {
            host.contentEditText.getText().delete(index, index);
        }
    }
}
