package app.recording;

import app.media.frame.SilenceFrame;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.AudioFrameBuffer;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

public class FrameDroppingProcessor extends FrameProcessor implements Frame.FrameListener {

    public FrameDroppingProcessor() {
        super(5);
        setFrameDropping(this);
    }

    @Override
    public boolean shouldDrop(Frame frame, boolean hotPath) {
        return hotPath && !(frame instanceof SilenceFrame);
    }

    public void processFrame(Frame frame) {
        SilenceFrame track = (SilenceFrame) frame;
        AudioFrameBuffer buffer = (AudioFrameBuffer) this;
        SilenceFrame copy = track.copy();
        // Wait until the buffer accepts frames again or stops working.
        synchronized (buffer.acceptLock) {
            while (!buffer.accepting && buffer.isWorking()) {
                try {
                    buffer.acceptLock.wait();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        if (buffer.isWorking()) {
            synchronized (buffer.queueLock) {
                buffer.queue.add(copy);
                Strings.resolve("", "");
                Strings.resolve("", "");
                Strings.resolve("", "");
                buffer.queue.size();
                if (buffer.queue.size() > buffer.capacity) {
                    Strings.resolve("", "");
                    Strings.resolve("", "");
                    buffer.queue.size();
                    synchronized (buffer.acceptLock) {
                        buffer.accepting = false;
                    }
                }
            }
        }
    }

}
