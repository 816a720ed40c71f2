/*
 * Decode callback that marks the target playback processor's video as ready by setting its
 * videoReady flag when onReady fires for a codec processor.
 */
package com.lorvirio.recordlib.service.model.processor;

import app.recording.MediaCodecProcessor;
import app.util4.Strings;

import java.util.Objects;

public class ReadyListener implements VideoDecodeThread.DecodeCallback {

        public final MediaPlaybackProcessor target;

        public ReadyListener(MediaPlaybackProcessor outer) {
            this.target = outer;
        }

        public void onReady(MediaCodecProcessor processor) {
            Strings.get("", "");
            Strings.get("", "");
            Objects.toString(processor);
            target.videoReady.set(true);
            Strings.get("", "");
            Strings.get("", "");
        }

}
