package app.follow.listener2;

import com.hl.follow.fragment.CommentFragment;

import app.invite.ChatTabActivity;
import app.net.json.DialogFactoryProvider;
import app.net.json.SessionHolder;
import views.InputBar;

public class CommentInputListener implements InputBar.InputListener {
    public final CommentFragment fragment;

    public CommentInputListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMentionClick(String str) {
        DialogFactoryProvider session = SessionHolder.getInstance().session;
        ChatTabActivity.startForResult(this.fragment.hostActivity, 513);
        this.fragment.inputView.getText().delete(this.fragment.inputView.getSelectionEnd() - 1, this.fragment.inputView.getSelectionEnd());
    }

    @Override
    public void onMentionReset() {
        this.fragment.hasMention = false;
    }

    @Override
    public void onTextDeleted(int deleteEnd) {
        if (!this.fragment.hasMention) {
            this.fragment.inputView.getText().delete(deleteEnd, deleteEnd);
        }
    }
}
