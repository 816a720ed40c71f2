/*
 * Acts on a GameItem's download URL for a ShareHandler and does nothing when the URL is empty.
 * With imageMode 0 it loads the image through CommonsSDK and hands over an ImageLoadListener that
 * wraps this task. Any other mode turns the path into a Uri and shares it with the item's
 * extraPath.
 */
package app.net6;

import android.net.Uri;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;

import live.room.GameItem;

public class ImageDownloadTask implements Runnable {
    public final ShareHandler shareHandler;
    public final GameItem item;

    public ImageDownloadTask(ShareHandler shareHandler1, GameItem data1) {
        shareHandler = shareHandler1;
        item = data1;
    }

    @Override
    public void run() {
        boolean urlEmpty = TextUtils.isEmpty(item.downloadUrl);
        if (!urlEmpty) {
            if (this.shareHandler.imageMode == 0) {
                CommonsSDK.loadImage(this.item.downloadUrl, new ImageLoadListener(this));
            } else {
                // Only the file-sharing branch checks the handler's validity; the image load runs
                // without that check.
                if (!this.shareHandler.isShareValid()) {
                    return;
                }

                Uri uri = FileUris.fromPath(this.item.downloadUrl);
                ShareHandler.shareFileUri(this.shareHandler, this.item.extraPath, uri);
            }
        }
    }
}
