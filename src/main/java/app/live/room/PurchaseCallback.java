/*
 * Save callback for LiveHostFragment that, while shouldRefreshTask is set, opens an
 * ImagePreviewDialog on the saved image with the fragment as listener. Clearing the flag
 * afterwards means later saves show no preview until the flag is set again. Unlike the anchor
 * version, no PK or popup check applies.
 */
package app.live.room;

import android.content.ContentValues;

import app.dialog5.ImagePreviewDialog;
import app.report4.GalleryImageSaver;
import util.strings.StringDecoder;

public class PurchaseCallback implements GalleryImageSaver.SaveCallback {

    public final LiveHostFragment fragment;

    public PurchaseCallback(LiveHostFragment liveHostFragment) {
        this.fragment = liveHostFragment;
    }

    @Override
    public void onSaved(String imagePath) {
        if (fragment.shouldRefreshTask) {
            fragment.imagePreview = new ImagePreviewDialog(fragment.getActivity());
            fragment.imagePreview.listener = fragment;
            fragment.imagePreview.loadImage(imagePath);
            fragment.shouldRefreshTask = false;
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), 1);
        }
    }
}
