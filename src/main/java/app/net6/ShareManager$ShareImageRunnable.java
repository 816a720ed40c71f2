/*
 * Runnable that ShareManager.shareToPlatform posts for share type 0. When run, it starts an
 * asynchronous image load of the item's downloadUrl. The listener it creates reads the fields held
 * here to build the share once the bitmap arrives. All fields are final and captured at
 * construction, so the listener sees the values that were passed in when the share began.
 */
package app.net6;

import androidx.fragment.app.Fragment;

import app.config9.AppConstants;
import com.hl.live.utils.CommonsSDK;

import live.room.GameItem;

public class ShareManager$ShareImageRunnable implements Runnable {
    public final ShareManager outer;
    public final GameItem bag;
    public final Fragment fragment;
    public final String text;
    public final String title;

    public ShareManager$ShareImageRunnable(ShareManager shareManager, GameItem bag, Fragment fragment, String text, String title) {
        this.outer = shareManager;
        this.bag = bag;
        this.fragment = fragment;
        this.text = text;
        this.title = title;
    }

    @Override
    public void run() {
        String url = this.bag.downloadUrl;
        ShareManager$ShareImageRunnable$ShareImageLoadListener listener = new ShareManager$ShareImageRunnable$ShareImageLoadListener(this);
        String tag = AppConstants.DEFAULT_TAG;
        // Only the URL and the listener are passed to the loader; the result arrives later in the
        // listener's onLoadingComplete or onLoadingFailed.
        CommonsSDK.loadImage(url, listener);
    }
}
