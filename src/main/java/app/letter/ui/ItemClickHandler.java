/*
 * Once an item's image is ready, calls the host dialog's listener if it is set, then starts the
 * live player with the item, the bitmap and the host's group id. It then dismisses the host and
 * saves a message record for the host's chat and session type under the current user's id.
 */
package app.letter.ui;

import android.graphics.Bitmap;

import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;

import app.net3.UserManager;
import app.util2.ChatUtils;
import live.room.GameItem;
import live.room2.LiveRoomFragment;

public class ItemClickHandler implements AbsRecyclerViewAdapter.OnImageLoadListener {
    public final LetterGroupDialog host;

    public ItemClickHandler(LetterGroupDialog host) {
        this.host = host;
    }

    @Override
    public void onImageReady(GameItem info, Bitmap bm, int type) {
        if (host.listener != null) {
            host.listener.onSelected();
        }
        LiveRoomFragment.startLivePlayer(host.context, info, null, bm, host.groupId);
        host.dismiss();
        ChatUtils.saveMessage(
                host.chatId,
                UserManager.instance.getUserId(),
                host.sessionType,
                12,
                2,
                0,
                0
        );
    }
}
