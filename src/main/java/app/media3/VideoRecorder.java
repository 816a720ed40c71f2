/*
 * Owns one recording session at a time, together with the handler that its runnables, loaders and
 * listeners post to. startRecording works out the output size, builds CameraParams from report
 * settings, and starts a VideoRecordSession whose listener is a RecordingStateListener for the
 * given callback; DoneRunnable later clears recorder. cancel stops and drops a running session and
 * stops the exporter. The cancelled flag is read by the clip loaders before they deliver results.
 */
package app.media3;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.player.VideoRecordSession;

import app.recorder.CameraParams;

import app.recording.ClipExporter;

import app.stats3.ReportUtils;

import com.lorvirio.recordlib.service.util.BaseMediaHelper;

public class VideoRecorder {
    public boolean cancelled = false;
    public Handler handler;
    public ClipExporter exporter;
    public VideoRecordSession recorder;

    public VideoRecorder(Handler uiHandler) {
        this.handler = uiHandler;
    }

    public void cancel() {
        if (this.recorder != null) {
            // Because the reference is dropped here, a DoneRunnable that arrives later finds no
            // recorder and gives the callback no path.
            this.recorder.stopRecording(false);
            this.recorder = null;
        }
        if (this.exporter != null) {
            this.exporter.stopAll();
        }
    }

    public void startRecording(Context context, Uri output, int screenWidth, int screenHeight, int encodePixels, boolean shrink, long startTime, long endTime, RecordCallback callback) {
        int previewWidth = screenWidth;
        int previewHeight = screenHeight;
        // Scale down to 720 wide, keeping the height a multiple of 16
        if (shrink && previewWidth > 720) {
            previewWidth = 720;
            int width = previewWidth;
            // A 1080x1920 screen gives 1920*720/1080 = 1280, already a multiple of 16. A 1080x2340
            // screen gives 1560, which is rounded down to 1552.
            previewHeight = (int) ((previewHeight * 1.0f) * (width * 1.0f / screenWidth));
            if (previewHeight % 16 != 0) {
                previewHeight = (previewHeight / 16) * 16;
            }
        }
        CameraParams.Builder videoParamsBuilder = new CameraParams.Builder();
        videoParamsBuilder.encodeMode = 2;
        videoParamsBuilder.videoBitrate = BaseMediaHelper.h(ReportUtils.getVideoLevel());
        // Without shrink the encoded size comes from the video level, while the preview size
        // passed to the session stays the full screen size.
        videoParamsBuilder.videoWidth = shrink ? previewWidth : BaseMediaHelper.l(ReportUtils.getVideoLevel());
        videoParamsBuilder.videoHeight = shrink ? previewHeight : BaseMediaHelper.k(ReportUtils.getVideoLevel());
        videoParamsBuilder.videoFps = ReportUtils.getVideoFps();
        videoParamsBuilder.audioSampleRate = ReportUtils.getAudioSampleRate();
        videoParamsBuilder.audioChannels = ReportUtils.getAudioChannels();
        videoParamsBuilder.audioBitrate = ReportUtils.getAudioBitrate();
        videoParamsBuilder.forceAudio = true;
        videoParamsBuilder.openSL = false;
        CameraParams videoParams;
        // If the parameters are rejected, the callback is told false directly on the calling
        // thread and no session is created.
        try {
            videoParams = new CameraParams(videoParamsBuilder);
        } catch (Exception e) {
            callback.onResult(false);
            e.printStackTrace();
            return;
        }
        this.recorder = new VideoRecordSession(context, previewWidth, previewHeight, encodePixels, 36, 0, 1, VideoRecorder.this.handler);
        // The listener is attached before startRecording, so the finish and error events of this
        // run reach the callback.
        this.recorder.recorder.recorderListener = new RecordingStateListener(VideoRecorder.this, callback);
        this.recorder.config = videoParams;
        this.recorder.outputUri = output;
        this.recorder.title = "";
        this.recorder.startRecording(startTime, endTime, null, null);
    }

    /**
     * Shared by recording and clip loading. onData carries a path, a clip list or a single
     * MediaItem depending on the caller. onResult carries false on failure, or the hasMore flag
     * when called from ClipPageLoader.
     */
    public interface RecordCallback {
        void onResult(boolean success);

        void onData(Object data);
    }
}
