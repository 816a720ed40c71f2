/*
 * Handles MediaRecorder info events. Only what 800, Android's max-duration-reached code, leads to
 * action: stopping the recorder, reporting a finished length of 60000 ms and restoring the volume.
 */
package app.chat6;

import android.media.MediaRecorder;

import app.chat4.RecordStateListener;

public class RecorderInfoListener implements MediaRecorder.OnInfoListener {
    public final VoiceRecorder owner;

    public RecorderInfoListener(VoiceRecorder client) {
        owner = client;
    }

    @Override
    public void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        // 达到最大录音时长
        if (what == 800) {
            try {
                // stop() can throw; the exception is caught and printed so that the listener call
                // and restoreVolume still run.
                mediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (owner.listener != null)
                ((RecordStateListener) owner.listener).onRecordFinished(60000L);

            owner.restoreVolume();
        }

    }
}
