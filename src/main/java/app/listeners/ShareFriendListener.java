/*
 * Carries the share fragment as the adapter's share callback; this class declares no methods of
 * its own.
 */
package app.listeners;

import com.hl.notification.adapter.ShareFriendAdapter;

import app.launch.ShareFriendFragment;

public class ShareFriendListener implements ShareFriendAdapter.ShareFriendCallback {
    public final ShareFriendFragment activity;

    public ShareFriendListener(ShareFriendFragment fragment) {
        this.activity = fragment;
    }
}
