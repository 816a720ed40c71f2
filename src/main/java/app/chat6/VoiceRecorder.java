/*
 * Stops a MediaRecorder session, reports the time elapsed since startTime to the listener, and
 * writes back a saved music-stream volume. A static helper makes sure a path ends with the file
 * separator.
 */
package app.chat6;

import android.media.AudioManager;
import android.media.MediaRecorder;
import android.text.TextUtils;

import java.io.File;

import app.format.TextHelper;
import app.AppRuntime;
import util.strings.StringDecoder;
import app.chat4.RecordStateListener;

public class VoiceRecorder {

    public MediaRecorder recorder;
    public long startTime;
    public AudioManager audioManager;
    public RecordStopListener listener;

    /**
     * When true, restoreVolume writes savedVolume back to STREAM_MUSIC and clears the flag.
     */
    public boolean volumeMuted = false;
    public int savedVolume = 0;


    public interface RecordStopListener {
        void onRecordFailed(int cancel);

        void onRecordFinished(long timeMills);
    }

    public VoiceRecorder() {
        audioManager = (AudioManager) AppRuntime.application.getSystemService(StringDecoder.app_monthOfYear("", ""));
    }

    /**
     * Example with / as separator: "a/b" becomes "a/b/", "a/b/" comes back unchanged, and null or
     * empty input gives just the separator.
     */
    public static String ensureTrailingSeparator(String s) {
        if (TextUtils.isEmpty(s)) {
            return File.separator;
        }

        if (s.charAt(s.length() - 1) != File.separatorChar) {
            return TextHelper.newBuilder(s)
                    .append(File.separatorChar)
                    .toString();
        } else {
            return s;
        }
    }

    /**
     * Passing false stops the recorder without reporting a duration.
     */
    public void stopRecording(boolean notifyListener) {
        try {
            if (this.recorder != null) {
                // Listeners are detached before stop, so the recorder no longer calls them during
                // teardown.
                this.recorder.setOnInfoListener(null);
                this.recorder.setOnErrorListener(null);
                this.recorder.stop();
                if (null != this.listener && notifyListener) {
                    // Wall-clock milliseconds since startTime, which must be set when recording
                    // starts; for example, start 1000 and stop 4500 give 3500.
                    long duration = System.currentTimeMillis() - this.startTime;
                    ((RecordStateListener) this.listener).onRecordFinished(duration);
                }
            }
            restoreVolume();
        } catch (Exception e) {
            e.printStackTrace();
            // If stopping throws, restoreVolume is skipped and the recorder reference is dropped.
            this.recorder = null;
        }
    }

    public final void restoreVolume() {
        try {
            if (volumeMuted) {
                // The flag is cleared before the volume call, so a failing call is not repeated by
                // a later restore.
                volumeMuted = false;
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, AudioManager.FLAG_PLAY_SOUND);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
