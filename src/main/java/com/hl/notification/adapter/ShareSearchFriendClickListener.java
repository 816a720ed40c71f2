/*
 * Handles taps on a search friend row. It toggles the entry's enabled flag, updates the adapter's
 * selectedFriends and the row icon, and then copies the selection into the hosting share screen.
 */
package com.hl.notification.adapter;

import android.view.View;
import android.widget.Toast;

import app.net3.FeedEntry;

import com.highlive.live.R;

import java.util.List;

import app.launch.ShareFriendFragment;
import app.lordenix.SwitchingListener;
import app.format.TextHelper;

public class ShareSearchFriendClickListener implements View.OnClickListener {
    public final ShareSearchFriendAdapter adapter;
    public final FeedEntry friend;
    public final ShareSearchFriendAdapter.ViewHolder holder;

    public ShareSearchFriendClickListener(ShareSearchFriendAdapter adapter, FeedEntry friend, ShareSearchFriendAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Selection is capped at 100. Once 100 or more are selected, tapping an unselected entry
        // only shows a toast, while deselecting still works.
        if (adapter.selectedFriends.size() >= 100 && !friend.enabled) {
            TextHelper.showToast(R.string.hhkkss, adapter.context, Toast.LENGTH_SHORT);
            return;
        }

        // The flag is flipped and the new value is tested. Becoming true adds the entry to the
        // selection, and becoming false removes it.
        if (friend.enabled = !friend.enabled) {
            holder.checkIcon.setImageResource(R.drawable.eettll);
            adapter.selectedFriends.add(friend);
        } else {
            holder.checkIcon.setImageResource(R.drawable.eettqq);
            adapter.selectedFriends.remove(friend);
        }

        //回调
        if (adapter.listener != null) {
            final List<FeedEntry> finalClickList = adapter.selectedFriends;
            // The listener must be a SwitchingListener whose host is a ShareFriendFragment. The
            // fragment's list is replaced with this adapter's selection before the friend strip,
            // empty state and send button are refreshed.
            ShareFriendFragment fragment = (ShareFriendFragment) ((SwitchingListener) adapter.listener).host;
            fragment.selectedFriends.clear();
            fragment.selectedFriends.addAll(finalClickList);
            fragment.friendAdapter.markSelected(fragment.selectedFriends);
            fragment.updateEmptyState(fragment.selectedFriends);
            fragment.updateSendButton(fragment.selectedFriends);
        }
    }
}
