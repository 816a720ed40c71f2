/*
 * On a MediaRecorder error, reports failure code -1 to the recorder's listener if one is set, then
 * calls restoreVolume on the owning VoiceRecorder every time.
 */
package app.chat6;

import android.media.MediaRecorder;

import app.chat4.RecordStateListener;

public class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final VoiceRecorder owner;

    public RecorderErrorListener(VoiceRecorder client) {
        owner = client;
    }

    @Override
    public void onError(MediaRecorder mediaRecorder, int what, int extra) {
        if (owner.listener != null)
            ((RecordStateListener) owner.listener).onRecordFailed(-1);

        owner.restoreVolume();
    }
}
