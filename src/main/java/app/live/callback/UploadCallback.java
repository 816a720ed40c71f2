/*
 * Receives the result of a short-clip record job started from the video list. A failure or
 * incomplete data shows a toast and hides the loading indicator; complete data hides the indicator
 * and passes the edit info to the host LocalVideoActivity's editor.
 */
package app.live.callback;

import android.content.ContentValues;
import android.widget.Toast;

import com.highlive.live.R;
import com.lorvirio.recordlib.service.util.BaseMediaHelper;

import live.room.LocalVideoActivity;
import app.live.ui3.VideoListFragment;
import app.media3.VideoRecorder;
import util.strings.StringDecoder;
import app.util2.ChatUtils;
import app.util8.ToastCompat;

/**
 * Record callback that hands the edited video to the host activity.
 */
public class UploadCallback implements VideoRecorder.RecordCallback {
    public final VideoListFragment owner;

    public UploadCallback(VideoListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(boolean success) {
        if (owner.isActivityAlive()) {
            ToastCompat.showResToast(owner.hostActivity, R.string.bbaavv, Toast.LENGTH_SHORT);
            owner.dismissLoading();
        }
    }

    @Override
    public void onData(Object data) {
        BaseMediaHelper.EditVideoInfo info = (BaseMediaHelper.EditVideoInfo) data;
        // Data missing a source or cover path is handled exactly like a failure, through
        // onResult(false).
        if (info == null || ChatUtils.isEmpty(info.sourcePath) || ChatUtils.isEmpty(info.coverPath)) {
            onResult(false);
            return;
        }

        owner.dismissLoading();

        boolean valid = owner.pageTimestamp / 1000L <= 17L
                && owner.pageTimestamp / 1000L >= 6L;
        StringDecoder.decode("", "");
        ContentValues values = new ContentValues();
        values.put(StringDecoder.decode("", ""), owner.pageTimestamp / 1000L);
        values.put(StringDecoder.decode("", ""), valid ? 1 : 3);

        // The activity is checked again before the cast, since the callback may arrive after the
        // host is gone; the host must be a LocalVideoActivity for the cast to succeed.
        if (owner.isActivityAlive()) {
            ((LocalVideoActivity) owner.hostActivity).openEditor(data);
        }
    }
}
