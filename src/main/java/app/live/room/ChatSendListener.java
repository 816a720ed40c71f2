/*
 * Save callback that shows a just-saved image in a preview dialog on the anchor room. It does so
 * only when the fragment's shouldRefreshTask is set, isPkRunning() is false and the live fragment
 * shows no popup. The fragment itself becomes the dialog's listener.
 */
package app.live.room;

import android.content.ContentValues;

import app.dialog5.ImagePreviewDialog;
import app.report4.GalleryImageSaver;
import util.strings.StringDecoder;

public class ChatSendListener implements GalleryImageSaver.SaveCallback {

    public final AnchorRoomFragment fragment;

    public ChatSendListener(AnchorRoomFragment anchorRoomFragment) {
        this.fragment = anchorRoomFragment;
    }

    @Override
    public void onSaved(String imagePath) {
        if (fragment.shouldRefreshTask && !fragment.isPkRunning()) {
            boolean isPopupShow = false;
            // If the activity or its live fragment is null, no popup is assumed and the preview
            // may still show.
            if (fragment.liveActivity != null && fragment.liveActivity.liveFragment != null) {
                isPopupShow = fragment.liveActivity.liveFragment.hasPopup();
            }
            if (!isPopupShow) {
                fragment.imagePreview = new ImagePreviewDialog(fragment.getActivity());
                fragment.imagePreview.listener = fragment;
                fragment.imagePreview.loadImage(imagePath);
                // Clearing the flag makes later saves skip the preview until shouldRefreshTask is
                // set again, so one refresh cycle shows at most one preview.
                fragment.shouldRefreshTask = false;
                StringDecoder.decode("", "");

                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", ""), 2);
            }
        }
    }
}
