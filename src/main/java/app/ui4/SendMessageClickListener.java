/*
 * Sends the typed text on click after a chain of checks, each of which stops with a toast. It
 * rejects blank text, a blocked word, a restricted chat when isOwnConversation() is false, a
 * presenter whose canLoadMore() is true, and a room state whose loaded value is 1. Text that
 * passes goes to ChatInputView.buildAndSendMsg with type 1, and the field is then cleared.
 */
package app.ui4;

import android.app.Application;
import android.text.TextUtils;
import android.view.View;

import app.AppRuntime;
import app.chat.input.ChatInputView;
import chat.session.UserPresenter;
import app.chat4.LetterChatView;
import app.format.TextHelper;
import app.userlist2.ListState;
import app.util2.EventCounter;
import com.highlive.live.R;
import com.valnelor.video.chat.wordcheck.WordChecker;

public class SendMessageClickListener implements View.OnClickListener {
    public final ChatInputView input;

    public SendMessageClickListener(ChatInputView view) {
        input = view;
    }

    @Override
    public void onClick(View view) {
        Application application;
        String text = input.editText.getText().toString();
        // Trimming makes whitespace-only input count as empty, but the untrimmed text is what gets
        // checked and sent.
        if (TextUtils.isEmpty(text.trim())) {
            TextHelper.showToastApp(R.string.msg_empty_input, AppRuntime.application, 0);
        } else if (WordChecker.getInstance().containsBlocked(text, "", true)) {
            TextHelper.showToastApp(R.string.msg_blocked_word, AppRuntime.application, 0);
        } else if (!input.presenter.isOwnConversation() && LetterChatView.isChatRestricted()) {
            TextHelper.showToastApp(R.string.msg_chat_restricted, AppRuntime.application, 0);
        } else {
            // Milestones are reported once the text passes the content checks, before the limit
            // and room checks run.
            EventCounter.getInstance(AppRuntime.application.getApplicationContext()).reportExtendedMilestones();
            UserPresenter presenter = input.presenter;
            if (presenter != null && presenter.canLoadMore()) {
                application = AppRuntime.application;
                TextHelper.showToastApp(R.string.msg_send_limited, application, 1000);
                return;
            }
            ListState roomState = input.presenter.getRoomState();
            // A missing room state allows sending; only loaded == 1 blocks it.
            if (roomState == null || roomState.loaded != 1) {
                ChatInputView.buildAndSendMsg(input, 1, input.editText.getText().toString());
                input.editText.setText("");
                return;
            }
            application = AppRuntime.application;
            TextHelper.showToastApp(R.string.msg_send_forbidden, application, 0);
        }
    }
}
