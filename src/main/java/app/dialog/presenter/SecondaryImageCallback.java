/*
 * Stores a loaded bitmap as the owner's centerBitmap and calls PkHostView.showBountyImages to
 * redraw. A failed load clears centerBitmap and does not redraw.
 */
package app.dialog.presenter;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class SecondaryImageCallback implements ImageUtils.BitmapLoadListener {

    public final PkHostView owner;

    public SecondaryImageCallback(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onLoadFailed(String s, View v, StateHolder state) {
        owner.centerBitmap = null;
    }

    @Override
    public void onLoadComplete(String s, View v, Bitmap bitmap) {
        owner.centerBitmap = bitmap;
        PkHostView.showBountyImages(owner, owner.rootView);
    }
}
