/*
 * Handles taps in the share-friend list: action 3 resets selection marks and opens the search
 * view, while any other action toggles one friend in or out of the activity's selected friendList.
 * Both paths reach the activity through the adapter's listener, cast to ShareFriendListener, so
 * another listener type would throw ClassCastException. A null listener skips every activity
 * update. FeedEntry.enabled serves as the selection mark on both paths.
 */
package share;

import android.text.TextUtils;
import android.view.View;

import app.listeners.ShareFriendListener;
import app.net3.FeedEntry;
import app.net3.HashBucket;
import app.vcall.ninebeam.VcallUtils;

import com.hl.notification.adapter.ShareFriendAdapter;
import com.hl.notification.adapter.ShareSearchFriendAdapter;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class ShareFriendClickListener implements View.OnClickListener {

    public final ShareFriendAdapter adapter;
    public final int action;
    public final FeedEntry friend;
    public final ShareFriendAdapter.ViewHolder holder;

    @Override
    public final void onClick(View view) {
        ShareFriendAdapter adapter2 = this.adapter;
        int i = this.action;
        FeedEntry feedEntry = this.friend;
        ShareFriendAdapter.ViewHolder holder2 = this.holder;
        Objects.requireNonNull(adapter2);
        // Action 3 never toggles the tapped friend; with no listener it does nothing at all.
        if (i == 3) {
            ShareFriendAdapter.ShareFriendCallback shareFriendCallback = adapter2.listener;
            if (shareFriendCallback != null) {
                ShareFriendListener share = (ShareFriendListener) shareFriendCallback;
                // Clears the mark on every loaded friend before the search adapter is refreshed
                // with the loaded friends and the current selection.
                Iterator<FeedEntry> it = share.activity.loadedFriends.iterator();
                while (it.hasNext()) {
                    it.next().enabled = false;
                }
                share.activity.searchFriendAdapter.updateData(share.activity.loadedFriends, share.activity.friendList);
                share.activity.updateSendButton(share.activity.friendList);
                ShareSearchFriendAdapter shareSearchFriendAdapter = share.activity.searchFriendAdapter;
                List<FeedEntry> list = share.activity.friendList;
                // Re-marks search results that match a selected friend by info.key; when either
                // list is empty, no marks are restored and the adapter is not notified here.
                if (!(shareSearchFriendAdapter.friends.size() == 0 || list == null || list.size() == 0)) {
                    for (FeedEntry feedEntry1 : list) {
                        Iterator<FeedEntry> it2 = shareSearchFriendAdapter.friends.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            }
                            FeedEntry entry = it2.next();
                            if (feedEntry1 != null && entry != null) {
                                HashBucket hashBucket = feedEntry1.info;
                                if (!(hashBucket == null || entry.info == null || !TextUtils.equals(hashBucket.key, entry.info.key))) {
                                    entry.enabled = true;
                                    // Stops at the first matching search entry, so two results
                                    // sharing a key leave the second one unmarked.
                                    break;
                                }
                            }
                        }
                    }
                    shareSearchFriendAdapter.notifyDataSetChanged();
                }
                // The search panel is shown and its input emptied only after the marks are
                // settled.
                share.activity.searchLayout.setVisibility(View.VISIBLE);
                share.activity.searchInput.setText("");
                return;
            }
            return;
        }
        // Toggles the tapped friend; the check icon shows when it becomes selected and hides
        // otherwise, with the same setColor call on both branches.
        boolean flag = !feedEntry.enabled;
        feedEntry.enabled = flag;
        if (flag) {
            VcallUtils.setColor("", "", holder2.avatar, 1);
            holder2.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder2.checkIcon.setVisibility(View.GONE);
            VcallUtils.setColor("", "", holder2.avatar, 1);
        }
        ShareFriendAdapter.ShareFriendCallback shareFriendCallback2 = adapter2.listener;
        // Without a listener the row still changes on screen, but friendList and the empty state
        // are not updated.
        if (shareFriendCallback2 != null) {
            ShareFriendListener share2 = (ShareFriendListener) shareFriendCallback2;
            // Selecting adds the entry to friendList and deselecting removes it, so friendList
            // follows the enabled flags only while every toggle passes through here.
            if (feedEntry.enabled) {
                share2.activity.friendList.add(feedEntry);
            } else {
                share2.activity.friendList.remove(feedEntry);
            }
            share2.activity.updateEmptyState(share2.activity.friendList);
        }
    }

    public ShareFriendClickListener(ShareFriendAdapter shareFriendAdapter, int i, FeedEntry feedEntry, ShareFriendAdapter.ViewHolder viewHolder) {
        this.adapter = shareFriendAdapter;
        this.action = i;
        this.friend = feedEntry;
        this.holder = viewHolder;
    }
}
