/*
 * Adapts ImageUtils image-load events to a single Bitmap consumer: a successful load passes the
 * bitmap and a failed load passes null, so the consumer must treat null as failure.
 */
package evrinix;

import android.graphics.Bitmap;
import android.view.View;

import androidx.core.util.Consumer;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class BitmapLoadCallback implements ImageUtils.ImageLoadListener {
    public final Consumer<Bitmap> callback;

    public BitmapLoadCallback(ChargeLauncherListener host, Consumer<Bitmap> consumer) {
        this.callback = consumer;
    }

    @Override
    public void onLoadSuccess(String url, View view, Bitmap bmp) {
        callback.accept(bmp);
    }

    @Override
    public void onLoadFailed(String url, View view, StateHolder state) {
        callback.accept(null);
    }
}
