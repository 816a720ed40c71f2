/*
 * Stores a loaded bitmap as the owner's leftBitmap and calls PkHostView.showBountyImages to redraw
 * with it. A failed load only clears leftBitmap, with no redraw.
 */
package app.dialog.presenter;

import android.graphics.Bitmap;
import android.view.View;

import app.chat6.StateHolder;

import com.hl.live.utils.classload.ImageUtils;

public class PrimaryImageCallback implements ImageUtils.BitmapLoadListener {

    public final PkHostView owner;

    public PrimaryImageCallback(PkHostView outer) {
        owner = outer;
    }

    @Override
    public void onLoadComplete(String s, View v, Bitmap bitmap) {
        owner.leftBitmap = bitmap;
        PkHostView.showBountyImages(owner, owner.rootView);
    }

    @Override
    public void onLoadFailed(String s, View v, StateHolder state) {
        owner.leftBitmap = null;
    }
}
