package app.dialog.presenter;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

/** The third of the bounty's host images (as PrimaryImageCallback and SecondaryImageCallback do the first two). */
public class ImageLoadCallback implements ImageUtils.BitmapLoadListener {

    public final PkHostView owner;

    public ImageLoadCallback(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onLoadComplete(String s, View v, Bitmap bitmap) {
        owner.rightBitmap = bitmap;
        PkHostView.showBountyImages(owner, owner.rootView);
    }

    @Override
    public void onLoadFailed(String s, View v, StateHolder state) {
        owner.rightBitmap = null;
    }
}
