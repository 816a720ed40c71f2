/*
 * Inverts the followed flag of the callback's FollowItem and redraws the follow icon on the
 * callback's view; FavoriteCallback posts it after a successful request.
 */
package app.contacts;

import app.widget5.BitmapSafeImageView;

public class FavoriteToggleRunnable implements Runnable {
    public final FavoriteCallback callback;

    public FavoriteToggleRunnable(FavoriteCallback favoriteCallback) {
        this.callback = favoriteCallback;
    }

    @Override
    public void run() {
        boolean z = !this.callback.item.followed;
        this.callback.item.followed = z;
        ContactListAdapter.setFavoriteIcon((BitmapSafeImageView) this.callback.view, z);
    }
}
