package app.player;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A recording job's state: where it reads from and writes to, whether it runs, and whom it tells.
 * Its error codes are reported by ordinal, in this order.
 */
public class Recorder {

    public static boolean DEBUG = false;

    public String sourcePath;

    public String targetPath;

    /** The file the recording is written to, its name and title, and whether it records sound and keeps the file. */
    public String outputPath;
    public String fileName;
    public String title;
    public boolean audioEnabled;
    public boolean keepFile;

    public final AtomicBoolean running = new AtomicBoolean(false);

    public Recorder.Listener listener;

    /** Told of the recording's steps (start, progress, errors, finish). */
    public Recorder.RecorderListener recorderListener;

    public enum RecorderError {
        GEN_FILE_CHECK_MEDIA_ERROR,
        MUXER_START_ERROR,
        MUXER_STOP_ERROR,
        MUXER_RELEASE_ERROR,
        MUXER_ADD_TRACK_ERROR,
        MUXER_WRITE_ERROR,
        AUDIO_WRITE_ERROR,
        MEDIA_PLAY_ERROR
    }

    /** Told when the job fails or has written its target. */
    public interface Listener {
        void onError(Recorder.RecorderError error, String message);

        void onFinished();
    }

    /** Told of a recording's steps; each listener takes the steps it cares for. */
    public interface RecorderListener {
        default void onStart() {
        }

        default void onStarted() {
        }

        default void onProgress(int percent) {
        }

        default void onStateChanged(int state) {
        }

        default void onDurationChanged(int duration) {
        }

        default void onStop() {
        }

        default void onStopped() {
        }

        default void onFinish() {
        }

        default void onFinished() {
        }

        default void onMuxerReleased(int segment) {
        }

        default void onError(Recorder.RecorderError error, String message) {
        }

        default void onInitError(Recorder.RecorderError error, String message) {
        }

        default void onEncodeError(Recorder.RecorderError error, String message) {
        }

        default void onRecordError(Recorder.RecorderError error, String message) {
        }

        default void onWarning(Recorder.RecorderError error, String message) {
        }

        /** The level of the sound being recorded. */
        default void onLevel(int level) {
        }

        default void onResumed() {
        }

        /** An error after which the recording cannot go on. */
        default void onFatalError(Recorder.RecorderError error, String message) {
        }

        /** The recorded time so far. */
        default void onTime(int timestamp) {
        }
    }
}
