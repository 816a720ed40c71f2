/*
 * Handles the result of loading an image for a live room fragment's live component. Both outcomes
 * log the requested url, the reported uri and the outcome detail. Both also file error 2020 when
 * that uri differs from the url this callback was built with. On failure a bundled drawable is
 * rendered in a fixed rectangle instead; on success the loaded bitmap is drawn on the face layer.
 */
package app.live.room;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;

import app.chat6.StateHolder;
import app.chat6.UrlHelper;
import app.report4.AppUtils;
import app.assets.ResourceHelper;
import app.AppRuntime;
import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;

public class ImageLoadCallback implements ImageUtils.ImageLoadListener {
    /**
     * The url the host asked for, compared with the uri the loader reports to catch a mismatch.
     */
    public final String url;
    public final LiveRoomFragment2 host;

    public ImageLoadCallback(LiveRoomFragment2 host, String url) {
        this.host = host;
        this.url = url;
    }

    @Override
    public void onLoadFailed(String imageUri, View view, StateHolder failReason) {
        // A null failReason is logged as an empty string, not as "null".
        StringBuilder sb2 = new StringBuilder().append(StringDecoder.decode("", "")).append(failReason != null ? failReason.toString() : "").append(StringDecoder.decode("", "")).append(imageUri).append(StringDecoder.decode("", "")).append(this.url);
        AppUtils.logError(sb2.toString());
        // TextUtils.equals treats two nulls as equal, so a null uri with a null url files no 2020
        // error.
        if (!TextUtils.equals(imageUri, this.url)) {
            UrlHelper.logError(2020, 0, sb2.toString());
        }
        if (this.host.liveComponent != null) {
            Application application = AppRuntime.application;
            // The fallback goes into Rect(0, 80, 480, 560), a 480 by 480 area starting 80 pixels
            // down; the cast requires the drawable to be a BitmapDrawable.
            host.liveComponent.renderFrame(((BitmapDrawable) ResourceHelper.getInstance().getDrawable(R.drawable.aappaa)).getBitmap(), new Rect(0, 80, 480, 560));
        }
    }

    @Override
    public void onLoadComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap means nothing is logged or drawn at all.
        if (loadedImage != null) {
            StringBuilder sb2 = new StringBuilder().append(StringDecoder.decode("", "")).append(loadedImage).append(StringDecoder.decode("", "")).append(loadedImage.getWidth()).append(StringDecoder.decode("", "")).append(imageUri).append(StringDecoder.decode("", "")).append(this.url);
            AppUtils.logError(sb2.toString());
            if (!TextUtils.equals(imageUri, this.url)) {
                UrlHelper.logError(2020, 0, sb2.toString());
            }
            if (this.host.liveComponent != null) {
                // A loaded image gets the full 480 by 640 rectangle, larger than the fallback's,
                // and is skipped when faceLayer is null.
                Rect rect = new Rect(0, 0, 480, 640);
                if (host.liveComponent.faceLayer != null) {
                    host.liveComponent.faceLayer.drawBitmap(loadedImage, rect);
                }
            }
        }
    }
}
