package bannerdata;

import android.graphics.Bitmap;
import android.view.View;

import com.hl.live.utils.classload.ImageUtils;

import app.banner.BannerView;
import app.task5.MainHandler;
import app.widget5.ServerImageView;

/**
 * A banner page's moving picture: the page shows its still picture until the moving one is loaded, then this
 * shows the moving one in its place.
 */
public class BannerImageCallback implements ImageUtils.ImageLoadListener {
    public final BannerView bannerView;
    public final ServerImageView imageView;

    public BannerImageCallback(BannerView bannerView, ServerImageView imageView) {
        this.bannerView = bannerView;
        this.imageView = imageView;
    }

    @Override
    public void onLoadComplete(String url, View view, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        MainHandler.post2(new Runnable() {
            @Override
            public void run() {
                imageView.loadImageFromString(url, 0, null, false);
            }
        });
    }
}
