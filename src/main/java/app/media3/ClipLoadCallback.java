/*
 * Turns export completion into a RecordCallback call on the owner's handler. Success delivers the
 * clip list given at construction, failure reports false, and path and progress updates are
 * ignored.
 */
package app.media3;

import app.recording.ClipExporter;

import java.util.ArrayList;

public class ClipLoadCallback implements ClipExporter.ExportCallback {
    public final VideoRecorder owner;
    public final VideoRecorder.RecordCallback callback;
    public final ArrayList clips;

    public ClipLoadCallback(VideoRecorder owner, VideoRecorder.RecordCallback callback, ArrayList clips) {
        this.owner = owner;
        this.callback = callback;
        this.clips = clips;
    }

    @Override
    public void onPath(String pathName) {

    }

    @Override
    public void onProgress(long duration, long timestamp) {

    }

    @Override
    public void onResult(final boolean success) {
        // With no handler the result is dropped and the callback is never called.
        if (this.owner.handler != null) {
            this.owner.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Success hands over the list captured at construction, not anything produced
                    // by the export itself.
                    if (success) {
                        ClipLoadCallback.this.callback.onData(ClipLoadCallback.this.clips);
                    } else {
                        ClipLoadCallback.this.callback.onResult(false);
                    }
                }
            });
        }
    }
}
