/*
 * Handles a tap on a search result. It toggles the entry's enabled flag and icon, adds the entry
 * to or removes it from the hosting share screen's selection, and refreshes that screen. It then
 * copies the new flag, by matching info.key, onto the search friend list and rebuilds that list's
 * selectedFriends.
 */
package com.hl.notification.adapter;

import android.text.TextUtils;
import android.view.View;

import app.net3.FeedEntry;
import app.net3.HashBucket;

import com.highlive.live.R;

import app.listeners.ShareSearchBinder;
import app.launch.ShareFriendFragment;

public class ShareSearchResultClickListener implements View.OnClickListener {
    public final ShareSearchResultAdapter adapter;
    public final FeedEntry friend;
    public final ShareSearchResultAdapter.ViewHolder holder;

    public ShareSearchResultClickListener(ShareSearchResultAdapter adapter, FeedEntry friend, ShareSearchResultAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.friend = friend;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag is flipped in the condition, so the icon shows the new state.
        if (friend.enabled = !friend.enabled) {
            holder.checkIcon.setImageResource(R.drawable.eettll);
        } else {
            holder.checkIcon.setImageResource(R.drawable.eettqq);
        }

        //回调
        if (adapter.listener != null) {
            final FeedEntry finalClickList = friend;
            // The listener must be a ShareSearchBinder. The selection change is applied to its
            // chatPage fragment.
            ShareSearchBinder binder = (ShareSearchBinder) adapter.listener;
            if (finalClickList.enabled) {
                binder.chatPage.selectedFriends.add(finalClickList);
            } else {
                binder.chatPage.selectedFriends.remove(finalClickList);
            }
            ShareFriendFragment fragment = binder.chatPage;
            fragment.updateEmptyState(fragment.selectedFriends);
            fragment.updateSendButton(fragment.selectedFriends);
            fragment.friendAdapter.markSelected(fragment.selectedFriends);

            // Mirror the new selection state into the search friend list
            ShareSearchFriendAdapter searchAdapter = binder.chatPage.searchFriendAdapter;
            // The search friend adapter's selection is rebuilt from scratch using each entry's
            // enabled flag after the match. For example, with search friends A (enabled) and B,
            // selecting result B enables B and the selection becomes A and B. If the tapped entry
            // has no info, this whole step is skipped.
            if (finalClickList.info != null) {
                searchAdapter.selectedFriends.clear();
                for (FeedEntry entry : searchAdapter.friends) {
                    if (entry != null) {
                        HashBucket info = entry.info;
                        if (info != null) {
                            HashBucket selectedInfo = finalClickList.info;
                            if (selectedInfo != null && TextUtils.equals(selectedInfo.key, info.key)) {
                                entry.enabled = finalClickList.enabled;
                            }
                        }
                    }
                    if (entry != null && entry.enabled) {
                        searchAdapter.selectedFriends.add(entry);
                    }
                }
                searchAdapter.notifyDataSetChanged();
            }
        }
    }
}
