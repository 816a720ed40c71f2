/*
 * Keeps the emoji button's icon in step with the emoji popup by switching it between two drawables
 * from the fragment's dismiss, reset, refresh and offset callbacks.
 */
package emoji;

import com.highlive.live.R;
import com.valnelor.video.chat.emoji.MsgInputFragment;

import app.emoji.listener.OffsetCallback;
import app.emoji.listener.PlayStateListener;
import app.emoji.listener.RefreshCallback;
import app.emoji.listener.ResetCallback;

/**
 * Holds no state of its own: each callback writes straight to fragment.emojiButton, so the
 * fragment's views must already exist when any callback fires.
 */
public class EmojiIconUpdater implements ResetCallback, OffsetCallback, PlayStateListener, RefreshCallback {
    public final MsgInputFragment fragment;
    public EmojiIconUpdater(MsgInputFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onDismiss() {
        fragment.emojiButton.setImageResource(R.drawable.aaoomm);
    }
    @Override
    public void onReset3() {
        fragment.emojiButton.setImageResource(R.drawable.aaoomm);
    }
    @Override
    public void onRefresh2() {
        // Refresh shows the same drawable as the popup-open branch of onOffsetChanged, while
        // dismiss and reset show the closed one.
        fragment.emojiButton.setImageResource(R.drawable.aaoouu);
    }
    @Override
    public void onOffsetChanged(int offsetVal) {
        // The icon follows whether the emoji popup is currently shown
        if (fragment.emojiPopup.isShowing()) {
            fragment.emojiButton.setImageResource(R.drawable.aaoouu);
        } else {
            fragment.emojiButton.setImageResource(R.drawable.aaoomm);
        }
    }
}
