/*
 * Binds a MsgInputFragment to the resize-only listener interface of ResizeRelativeLayout, storing
 * the fragment without overriding any callback itself.
 */
package emoji;

import com.valnelor.video.chat.emoji.MsgInputFragment;

import app.live.room.ResizeRelativeLayout;

public class EmojiPanelListener implements ResizeRelativeLayout.ResizeOnlyListener {
    public final MsgInputFragment fragment;
    public EmojiPanelListener(MsgInputFragment fragment) {
        this.fragment = fragment;
    }
}
