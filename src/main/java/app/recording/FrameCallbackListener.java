/*
 * Watches frames for an end-of-stream codec frame; when one arrives it clears the processor's
 * processing flag and sends message 1 to its event handler.
 */
package app.recording;

import app.media.frame.CodecFrame;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import java.util.Objects;

public class FrameCallbackListener implements Frame.OnNewFrameListener {
    public final MediaPlaybackProcessor processor;

    public FrameCallbackListener(MediaPlaybackProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onNewFrame(Frame frame) {
        Strings.resolve("", "");
        Strings.resolve("", "");
        Objects.toString(frame);
        if (frame instanceof CodecFrame && ((CodecFrame) frame).isEndOfStream()) {
            // compareAndSet changes the flag only if it is still true; the message is sent either
            // way.
            processor.processing.compareAndSet(true, false);
            Strings.resolve("", "");
            Strings.resolve("", "");
            Objects.toString(frame);
            processor.eventHandler.sendEmptyMessage(1);
        }
    }
}
