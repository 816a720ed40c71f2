/*
 * Image-load callback that sets the presenter's avatar view to a hexagon drawable. It uses a
 * bundled drawable resource when loading fails and the loaded bitmap when it succeeds.
 */
package app.host;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;
import util.strings.StringDecoder;
import app.widget5.HexagonBitmapDrawable;

import com.highlive.live.R;
import com.hl.common.resource.LMBitmapHelper;
import com.hl.live.utils.classload.ImageUtils;
import com.valnelor.video.chat.presenter.host.LiveHostPresenter;

import java.util.Objects;

public class HostImageLoadListener implements ImageUtils.ImageLoadListener {
    public final LiveHostPresenter presenter;

    public HostImageLoadListener(LiveHostPresenter p) { this.presenter = p; }

    @Override
    public void onLoadFailed(String imageUrl, View view, StateHolder failReason) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        // The failure path builds and sets the drawable directly on the calling thread.
        HexagonBitmapDrawable hexagonBitmapDrawable = new HexagonBitmapDrawable(LMBitmapHelper.decodeResource(R.drawable.aawwnn));
        this.presenter.avatarImage.setImageDrawable(hexagonBitmapDrawable);
    }

    @Override
    public void onLoadComplete(String imageUrl, View view, final Bitmap loadedImage) {
        // The success path posts to the presenter's handler, so the view is updated on that
        // handler's thread after this callback returns.
        this.presenter.handler.post(new Runnable() {
            @Override
            public void run() {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                Objects.toString(loadedImage);
                // The bitmap is wrapped as received, and no null check is made before
                // HexagonBitmapDrawable gets it.
                HexagonBitmapDrawable hexagonBitmapDrawable = new HexagonBitmapDrawable(loadedImage);
                HostImageLoadListener.this.presenter.avatarImage.setImageDrawable(hexagonBitmapDrawable);
            }
        });
    }

}
