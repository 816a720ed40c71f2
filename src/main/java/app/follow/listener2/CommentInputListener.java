/*
 * Receives tag and delete events from the comment box's MentionEditText and acts on the owning
 * CommentFragment. Each interface method only forwards to a public method of the same class, which
 * does the work on the fragment's input view and mention flag.
 */
package app.follow.listener2;

import com.hl.follow.fragment.CommentFragment;

import app.invite.ChatTabActivity;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import app.widget5.MentionEditText;

public class CommentInputListener implements MentionEditText.OnMentionInputListener {
    public final CommentFragment fragment;

    public CommentInputListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    public void onMentionClick(String str) {
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        // The chat tab screen is started for a result with request code 513 on the host activity,
        // so the picked contact comes back through that activity's result handling.
        ChatTabActivity.startForResult(this.fragment.hostActivity, 513);
        // Removes the single character just before the caret, which is the character that raised
        // the tag event.
        this.fragment.inputView.getText().delete(this.fragment.inputView.getSelectionEnd() - 1, this.fragment.inputView.getSelectionEnd());
    }

    public void onMentionReset() {
        // Clearing hasMention makes onTextDeleted act on the next delete event.
        this.fragment.hasMention = false;
    }

    public void onTextDeleted(int deleteEnd) {
        if (!this.fragment.hasMention) {
            this.fragment.inputView.getText().delete(deleteEnd, deleteEnd);
        }
    }

    @Override
    public void onTagInput(String tag) {
        onMentionClick(tag);
    }

    @Override
    public void onInputReset() {
        onMentionReset();
    }

    @Override
    public void onDeleteAt(int index) {
        onTextDeleted(index);
    }
}
