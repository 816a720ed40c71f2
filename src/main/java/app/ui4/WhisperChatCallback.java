/*
 * Connects chat-fragment events to UI actions: whisper request results, adapter notices, and the
 * emoji popup's show, hide and offset events, which swap the emoji button between its active and
 * plain icons. One object holding the fragment serves all these interfaces. Each dialog or request
 * it starts gets a fresh callback built on the same fragment.
 */
package app.ui4;

import app.chat6.DialogController;
import app.chat6.PanelCallback;
import app.chat6.ToggleCallback;
import app.chat.input.WhisperChatFragment;
import dispatch.BaseFilter;
import app.emoji.listener.OffsetCallback;
import app.emoji.listener.PlayStateListener;
import app.emoji.listener.RefreshCallback;
import app.emoji.listener.ResetCallback;
import com.highlive.live.R;

public class WhisperChatCallback implements ResetCallback, ToggleCallback, PanelCallback, OffsetCallback, PlayStateListener, RefreshCallback, BaseFilter {
    public final WhisperChatFragment fragment;

    public WhisperChatCallback(WhisperChatFragment fragment2) {
        fragment = fragment2;
    }

    public void onWhisperRequest(boolean z) {
        WhisperChatFragment chatFragment = fragment;
        String tag = WhisperChatFragment.TAG;
        // Does nothing once the fragment's activity is no longer alive, so no dialog or request is
        // started for it.
        if (chatFragment.isActivityAlive()) {
            // A false flag opens a dialog and reports stats; true goes straight to requestAction
            // with the fragment's UI handler.
            if (!z) {
                new DialogController(chatFragment.getActivity(), 0, chatFragment.userInfo.userId, 4, new WhisperChatCallback(chatFragment)).show();
                DialogController.reportStats(4, 0, 1);
                return;
            }
            DialogController.requestAction(chatFragment.getActivity(), chatFragment.userInfo.userId, chatFragment.uiHandler, new WhisperChatCallback(chatFragment));
        }
    }

    @Override
    public void onShow() {
        WhisperChatFragment chatFragment = fragment;
        // Both adapter calls are skipped while the chat adapter is null; onShow passes 0 and
        // onMessageAdded passes 1 as the first argument.
        if (chatFragment.chatAdapter != null) {
            chatFragment.chatAdapter.sendWhisper(0, chatFragment.userInfo.userId);
        }
    }

    @Override
    public void onDismiss() {}

    @Override
    public void onReset() {}

    public void onEmojiHidden() {
        fragment.inputPanel.getEmjView().setImageResource(R.drawable.ic_emoji);
    }

    @Override
    public String getLabel() {
        WhisperChatFragment chatFragment = fragment;
        // The label is the video info's game key, or an empty string when no video info is set.
        if (chatFragment.videoInfo != null) {
            return chatFragment.videoInfo.gameKey;
        }
        return "";
    }

    @Override
    public void onConfirm() {}

    public void onMessageAdded() {
        WhisperChatFragment chatFragment = fragment;
        if (chatFragment.chatAdapter != null) {
            chatFragment.chatAdapter.sendWhisper(1, chatFragment.userInfo.userId);
        }
    }

    public void onEmojiShown() {
        fragment.inputPanel.getEmjView().setImageResource(R.drawable.ic_emoji_active);
    }

    // The emoji popup hides as the keyboard goes (EmojiPopup calls onReset3).
    @Override
    public void onReset3() {
        resetEmoji();
    }

    // The emoji popup shows (EmojiPopup calls onRefresh2).
    @Override
    public void onRefresh2() {
        onEmojiShown();
    }

    // The emoji popup is dismissed (onPopupDismiss hands on to onStopped).
    @Override
    public void onStopped() {
        onEmojiHidden();
    }

    @Override
    public void onOffsetChanged(int i) {
        WhisperChatFragment chatFragment = fragment;
        // Picks the icon from whether the popup is showing right now, so the button always matches
        // the popup, however many offset changes arrive.
        if (chatFragment.emojiPopup.isShowing()) {
            chatFragment.inputPanel.getEmjView().setImageResource(R.drawable.ic_emoji_active);
        } else {
            chatFragment.inputPanel.getEmjView().setImageResource(R.drawable.ic_emoji);
        }
    }

    public void resetEmoji() {
        fragment.inputPanel.getEmjView().setImageResource(R.drawable.ic_emoji);
    }
}
