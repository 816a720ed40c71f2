/*
 * Receives the result of the image load started by ShareManager$ShareImageRunnable and turns a
 * loaded bitmap into a webpage share request, sent through the outer ShareManager's share client.
 * On success it reads the runnable's item, text and title, builds a watermarked thumbnail and
 * sends a request stamped with the current time. If the fragment is no longer added, it logs and
 * sends nothing. On failure it calls ShareHelper.attachToFragment on the fragment and logs the
 * failure cause together with the image key.
 */
package app.net6;

import android.graphics.Bitmap;
import android.view.View;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;

import app.chat6.StateHolder;
import app.logging.FileLogger;
import app.lang.KeyCombiner;
import app.assets.ResourceHelper;
import app.share.client.ShareApi;
import app.share.client.ShareClient;
import app.share.model.MediaMessage;
import app.share.model.ShareRequest;
import app.share.model.WebpageObject;

public class ShareManager$ShareImageRunnable$ShareImageLoadListener implements ImageUtils.ImageLoadListener {
    public final ShareManager$ShareImageRunnable runnable;

    public ShareManager$ShareImageRunnable$ShareImageLoadListener(ShareManager$ShareImageRunnable shareImageRunnable) {
        this.runnable = shareImageRunnable;
    }

    @Override
    public void onLoadingComplete(String str, View view, Bitmap bitmap) {
        // The load finishes asynchronously, so the fragment may have been removed in the meantime;
        // in that case the share is dropped.
        if (!this.runnable.fragment.isAdded()) {
            String s = KeyCombiner.combine("", "");
            FileLogger.logMessage(s, KeyCombiner.combine("", ""));
            return;
        }
        WebpageObject info = new WebpageObject();
        info.url = this.runnable.bag.extraPath;
        MediaMessage shareItem = new MediaMessage(info);
        // With parcelFlag1 set, the runnable's own title and text are used as given. Otherwise the
        // item's link is appended to the text on a new line, and the title comes from a string
        // resource.
        if (this.runnable.bag.parcelFlag1) {
            shareItem.description = this.runnable.text;
            shareItem.title = this.runnable.title;
        } else {
            shareItem.description = this.runnable.text + "\n" + this.runnable.bag.extraPath;
            shareItem.title = ResourceHelper.getInstance().getString(R.string.nnaa);
        }
        Bitmap logoBitmap = ShareHelper.drawWatermark(LMBitmapHelper.createThumbnail(bitmap), true, "");
        shareItem.setThumbImage(logoBitmap);
        ShareRequest shareData = new ShareRequest();
        // The transaction id is the current time in milliseconds, so two requests built in the
        // same millisecond get the same id.
        shareData.transaction = String.valueOf(System.currentTimeMillis());
        shareData.message = shareItem;
        // shareClient can be released and set to null by clearShareState or dismissDialog while
        // the image is loading; the request is then silently dropped.
        ShareApi client = this.runnable.outer.shareClient;
        if (client != null) {
            ((ShareClient) client).sendRequest(shareData);
        }
    }

    @Override
    public void onLoadingFailed(String str, View view, StateHolder failReason) {
        ShareHelper.attachToFragment(this.runnable.fragment);
        String str4 = KeyCombiner.combine("", "");
        // failReason.value is cast to Throwable only when both the holder and its value are
        // non-null; otherwise nothing is added for the cause.
        String string = new StringBuilder().append(KeyCombiner.combine("", ""))
                .append(failReason != null && failReason.value != null ? ((Throwable) failReason.value).toString() : "")
                .append(KeyCombiner.combine("", "")).append(str).toString();
        FileLogger.logMessage(str4, string);
    }
}
