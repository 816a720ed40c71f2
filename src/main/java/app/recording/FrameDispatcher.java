/*
 * Forwards each frame to the processor's data-source recorder when one is attached. For a
 * CodecFrame marked end of stream, it also posts message 2 to the processor's event handler.
 */
package app.recording;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.MediaPlaybackProcessor;

import app.media.frame.CodecFrame;
import app.player.VideoRecordSession;
import app.util4.Strings;

import java.util.Objects;

public class FrameDispatcher implements Frame.Callback {

    public final MediaPlaybackProcessor processor;

    public FrameDispatcher(MediaPlaybackProcessor playbackProcessor) {
        processor = playbackProcessor;

    }

    @Override
    public void onNewFrame(Frame frame) {
        // Without a data source the frame is not forwarded and only the end-of-stream check below
        // runs.
        VideoRecordSession dataSource = processor.dataSource;
        if (dataSource != null) {
            dataSource.recorder.processFrame(frame);
        }
        Strings.resolve("",
                "");
        Strings.resolve("",
                "");
        Objects.toString(frame);

        if (frame instanceof CodecFrame) {
            if (((CodecFrame) frame).isEndOfStream()) {
                Strings.resolve("",
                        "");
                Strings.resolve("",
                        "");
                Objects.toString(frame);
                // Only CodecFrame instances flagged as end of stream post message 2; other frame
                // types never do.
                processor.eventHandler.sendEmptyMessage(2);
            }
        }
    }

}
