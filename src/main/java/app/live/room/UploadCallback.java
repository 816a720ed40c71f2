/*
 * Handles a saved image when the fragment's shouldRefreshTask flag is set. It opens an image
 * preview dialog on the saved path with the fragment as listener, then clears the flag so later
 * saves do not open another preview.
 */
package app.live.room;

import android.content.ContentValues;

import util.strings.StringDecoder;

import app.dialog5.ImagePreviewDialog;

import app.report4.GalleryImageSaver;

public class UploadCallback implements GalleryImageSaver.Listener {
    public final GameRoomFragment fragment;

    public UploadCallback(GameRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSaved(final String path) {
        if (fragment.shouldRefreshTask) {
            String c = GameRoomFragment.TAG;
            fragment.imagePreview = new ImagePreviewDialog(fragment.getActivity());
            // The listener is attached before loadImage, so it is already in place when the
            // preview starts loading the path.
            fragment.imagePreview.listener = fragment;
            fragment.imagePreview.loadImage(path);
            fragment.shouldRefreshTask = false;

            StringDecoder.decode("", "");
            ContentValues v = new ContentValues();
            v.put(StringDecoder.decode("", ""), 2);
        }
    }
}
