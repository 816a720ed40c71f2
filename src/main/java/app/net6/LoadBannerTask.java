/*
 * Runnable that shares the GameItem's downloadUrl as an image Uri through its ShareHandler; it
 * does nothing when the handler reports the share as no longer valid or the URL is empty.
 */
package app.net6;

import android.net.Uri;
import android.text.TextUtils;

import live.room.GameItem;

public class LoadBannerTask implements Runnable {
    public final ShareHandler owner;
    public final GameItem bag;

    public LoadBannerTask(ShareHandler shareHandler, GameItem gameItem) {
        this.owner = shareHandler;
        this.bag = gameItem;
    }

    @Override
    public void run() {
        ShareHandler shareHandler = this.owner;
        if (!shareHandler.isShareValid()) {
            return;
        }
        if (!TextUtils.isEmpty(this.bag.downloadUrl)) {
            Uri fromPath = FileUris.fromPath(this.bag.downloadUrl);
            ShareHandler.shareImageUri(shareHandler, fromPath);
        }
    }
}
