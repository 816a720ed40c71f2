/*
 * Shows a saved gallery image in a preview dialog for the live chat fragment, but only while the
 * host's saving flag is set. The fragment itself becomes the dialog's listener.
 */
package app.live.room;

import android.content.ContentValues;

import app.report4.GalleryImageSaver;
import app.dialog5.ImagePreviewDialog;

import util.strings.StringDecoder;

public class RequestCallback implements GalleryImageSaver.Callback {

    public final LiveChatFragment host;

    public RequestCallback(LiveChatFragment host) {
        this.host = host;
    }

    @Override
    public void onSaved(String imagePath) {
        if (host.saving) {

            String tag = LiveChatFragment.LOG_TAG2;

            host.imagePreviewDialog = new ImagePreviewDialog(this.host.getActivity());
            host.imagePreviewDialog.listener = this.host;
            host.imagePreviewDialog.loadImage(imagePath);
            // The flag is cleared after the dialog is built, so a repeated onSaved opens no second
            // preview.
            host.saving = false;
            StringDecoder.decode("", "");
            new ContentValues().put(StringDecoder.decode("", ""), Integer.valueOf(2));
        }
    }
}
