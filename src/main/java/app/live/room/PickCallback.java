package app.live.room;

import android.content.ContentValues;

import app.dialog5.ImagePreviewDialog;
import liveroom.LiveRoomActivity;
import live.room2.LiveRoomFragment;
import app.report4.GalleryImageSaver;
import util.strings.StringDecoder;

public class PickCallback implements GalleryImageSaver.SaveListener {
    public final BasePlaybackFragment owner;

    public PickCallback(BasePlaybackFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onSaved(String path) {
        boolean showPopup = false;
        // Saves made while no preview is pending are ignored.
        if (owner.pendingPreview) {
            // Without a host activity the popup check is skipped and the preview opens. The cast
            // requires the host to be a LiveRoomActivity.
            if (owner.hostActivity != null) {
                LiveRoomFragment liveRoomFragment = ((LiveRoomActivity) owner.hostActivity).liveFragment;
                showPopup = liveRoomFragment != null && liveRoomFragment.hasPopup();
            }
            if (!showPopup) {
                owner.previewDialog = new ImagePreviewDialog(owner.getActivity());
                // The fragment itself receives the preview dialog's events.
                owner.previewDialog.listener = owner;
                owner.previewDialog.loadImage(path);
                // Once cleared, later saves don't open another preview until the flag is set
                // again.
                owner.pendingPreview = false;
                StringDecoder.decode("", "");
                String AssetColumns = StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                values.put(AssetColumns, 2);
            }
        }
    }
}
