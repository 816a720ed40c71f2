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
                owner.coverImage.setImageResource(R.drawable.ddhhww);
                owner.coverFrame.setBackgroundResource(0);
            }
        });
    }

    @Override
    public void onData(Object data) {
        final MediaItem selected = (MediaItem) data;
        if (selected == null || selected.getUri() == null) {
            owner.coverImage.setImageResource(R.drawable.ddhhww);
            owner.coverFrame.setBackgroundResource(0);
            return;
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            owner.coverImage.setImageBitmap(selected.getBitmap());
        } else {
            owner.coverImage.setImageURI(selected.getUri());
        }

        owner.coverFrame.setBackgroundResource(R.drawable.aaeeff);
    }

}
