/*
 * When an image save finishes while the fragment is waiting for one, opens a preview dialog for
 * the saved path with the fragment as its listener. It then clears the waiting flag, so later
 * saves open no preview.
 */
package app.live.room;

import android.content.ContentValues;

import app.dialog5.ImagePreviewDialog;
import app.report4.GalleryImageSaver;
import util.strings.StringDecoder;

public class LiveRoom2ResultListener implements GalleryImageSaver.SaveCallback {
    public final LiveRoomFragment2 owner;

    public LiveRoom2ResultListener(LiveRoomFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSaved(String path) {
        if (owner.waitingForSave) {
            String tag = LiveRoomFragment2.TAG;
            // The new dialog replaces any earlier previewDialog reference on the fragment.
            owner.previewDialog = new ImagePreviewDialog(owner.getActivity());
            owner.previewDialog.listener = owner;
            owner.previewDialog.loadImage(path);
            owner.waitingForSave = false;
            StringDecoder.decode("", "");
            ContentValues extra = new ContentValues();
            extra.put(StringDecoder.decode("", ""), 1);
        }
    }
}
