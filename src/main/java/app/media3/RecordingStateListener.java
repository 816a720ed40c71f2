/*
 * Receives recorder events for a VideoRecorder session and posts its reactions on the owner's
 * handler. Finishing posts a DoneRunnable, an encode error posts an ErrorRunnable and a record
 * error posts a StopRunnable; each of these reads this listener's callback and owner. Start,
 * progress, stop and duration events are ignored.
 */
package app.media3;

import app.player.Recorder;

import util.strings.StringDecoder;

public class RecordingStateListener implements Recorder.RecorderListener {
    public final VideoRecorder owner;
    public final VideoRecorder.RecordCallback callback;

    public RecordingStateListener(VideoRecorder owner, VideoRecorder.RecordCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onProgress(int percent) {

    }

    @Override
    public void onStopped() {

    }

    @Override
    public void onFinished() {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        System.currentTimeMillis();
        // Without a handler nothing is posted, so the callback hears nothing and the owner's
        // recorder is not cleared.
        if (this.owner.handler != null) {
            this.owner.handler.post(new DoneRunnable(RecordingStateListener.this));
        }
    }

    @Override
    public void onDurationChanged(int duration) {

    }

    @Override
    public void onEncodeError(Recorder.RecorderError errcode, String msg) {
        if (this.owner.handler != null) {
            this.owner.handler.post(new ErrorRunnable(RecordingStateListener.this));
        }
    }

    @Override
    public void onRecordError(Recorder.RecorderError errcode, String msg) {
        if (this.owner.handler != null) {
            this.owner.handler.post(new StopRunnable(RecordingStateListener.this));
        }
    }
}
