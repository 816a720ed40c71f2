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
        if (processor.playbackState.cancelled && processor.noMediaSource && processor.noAudioTrack) {
            processor.mInfoListener.onProgress(processor.mediaInfo.durationUs - 1, processor.mediaInfo.durationUs);
            Strings.resolve("",
                    "");
            Strings.resolve("",
                    "");
            return;
        }
        processor.mInfoListener.onProgress(processor.mediaInfo.durationUs, processor.mediaInfo.durationUs);
        Strings.resolve("",
                "");
        Strings.resolve("",
                "");
    }
}
