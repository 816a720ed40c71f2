/*
 * Opens the block list from the chat menu. It reaches the live-room fragment through the menu's
 * listener, cast to DialogCallbackAdapter. Only while that fragment's activity is alive, it builds
 * a BlockListDialog keyed by the room admin and the uuid, keeps it on the fragment, and shows it.
 */
package ui.chat;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import util.strings.StringDecoder;
import app.live.room.DialogCallbackAdapter;
import app.live.room.LiveRoomFragment4;

import com.hl.letter.view.dialog.BlockListDialog;

public class BlockListClickListener implements View.OnClickListener {
    public final ChatMenuDialog dialog;

    public BlockListClickListener(ChatMenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        LiveRoomFragment4 fragment = ((DialogCallbackAdapter) dialog.listener).fragment;
        if (fragment.isActivityAlive()) {
            FragmentActivity activity = fragment.getActivity();
            String roomAdmin = fragment.roomAdmin;
            String uuId = fragment.uuid;
            BlockListDialog blockListDialog = new BlockListDialog();
            blockListDialog.context = activity;
            blockListDialog.searchKeyword = roomAdmin;
            blockListDialog.hasInviteTab = false;
            blockListDialog.isOwner = true;
            blockListDialog.chatId = uuId;
            fragment.blockListDialog3 = blockListDialog;
            blockListDialog.show2(fragment.getChildFragmentManager(), StringDecoder.decode("", ""));
        }
        // Runs whether or not the block list opened, so the menu always closes.
        dialog.dismiss();
    }
}
