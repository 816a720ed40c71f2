/*
 * Recording callback that updates the owner's control panel. onResult resets the panel to the
 * default image through the UI handler, and onData shows the selected media item with the selected
 * background.
 */
package app.live.callback;

import android.os.Build;

import com.highlive.live.R;

import app.live.ui3.RecordFragment;
import app.live.ui3.MediaItem;
import app.media3.VideoRecorder;

public class CoverImageCallback implements VideoRecorder.RecordCallback {

    public final RecordFragment owner;

    public CoverImageCallback(RecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        owner.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                owner.controlPanel.setImageResource(R.drawable.ddhhww);
                owner.controlPanel.setBackgroundResource(0);
            }
        });
    }

    @Override
    public void onData(Object data) {
        final MediaItem selected = (MediaItem) data;
        // A null item or a null URI restores the same default state that onResult sets.
        if (selected == null || selected.getUri() == null) {
            owner.controlPanel.setImageResource(R.drawable.ddhhww);
            owner.controlPanel.setBackgroundResource(0);
            return;
        }

        // Only API 29 uses the item's bitmap; every other level loads the image from the URI.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            owner.controlPanel.setImageBitmap(selected.getBitmap());
        } else {
            owner.controlPanel.setImageURI(selected.getUri());
        }

        owner.controlPanel.setBackgroundResource(R.drawable.aaeeff);
    }

}
