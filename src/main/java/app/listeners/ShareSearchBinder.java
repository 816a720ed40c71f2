/*
 * Implements ShareSearchResultAdapter.ShareSearchResultCallback for a ShareFriendFragment. It
 * holds the fragment but declares no methods in its body.
 */
package app.listeners;

import com.hl.notification.adapter.ShareSearchResultAdapter;

import app.launch.ShareFriendFragment;

public class ShareSearchBinder implements ShareSearchResultAdapter.ShareSearchResultCallback {
    public final ShareFriendFragment chatPage;

    public ShareSearchBinder(ShareFriendFragment page) {
        this.chatPage = page;
    }
}
