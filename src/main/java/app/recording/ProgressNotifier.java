/*
 * Reports final progress to the processor's listener, either as the full duration or as one less
 * than it, depending on the processor's state.
 */
package app.recording;

import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import app.util4.Strings;

public class ProgressNotifier implements Runnable {

    public final MediaPlaybackProcessor processor;

    public ProgressNotifier(MediaPlaybackProcessor playbackProcessor) {
        processor = playbackProcessor;
    }

    @Override
    public void run() {
        // When playback was cancelled, there is no media source and the media has no audio, it
        // reports durationMs - 1, e.g. 4999 of 5000, so a listener that tests for equality sees no
        // completion.
        if (processor.playbackState.cancelled && processor.noMediaSource && !processor.mediaInfo.hasAudio()) {
            processor.mInfoListener.onProgress(processor.mediaInfo.durationMs - 1, processor.mediaInfo.durationMs);
            Strings.resolve("",
                    "");
            Strings.resolve("",
                    "");
            return;
        }
        processor.mInfoListener.onProgress(processor.mediaInfo.durationMs, processor.mediaInfo.durationMs);
        Strings.resolve("",
                "");
        Strings.resolve("",
                "");
    }
}
