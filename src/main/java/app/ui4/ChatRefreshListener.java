/*
 * Asks the chat fragment's presenter to load history when the user pulls to refresh.
 */
package app.ui4;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.input.WhisperChatFragment;
import chat.session.ChatSessionApi;

public class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final WhisperChatFragment fragment;

    public ChatRefreshListener(WhisperChatFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onRefresh() {
        ChatSessionApi presenter = fragment.presenter;
        // The presenter may be null, and then the refresh does nothing here.
        if (presenter != null) {
            presenter.loadHistory();
        }
    }
}
