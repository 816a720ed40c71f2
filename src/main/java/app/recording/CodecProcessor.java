/*
 * Turns decoded codec output into audio frames and feeds them to a PCM resampler, whose finished
 * chunks go on to this processor's listeners. On the hot path it lets through only audio frames,
 * end-of-stream and codec-config frames whose format string matches one value. Without a
 * resampler, frames go to the base class processing instead.
 */
package app.recording;

import android.media.MediaFormat;

import app.logging.PcmResampler;
import app.media.frame.AudioFrame;
import app.media.frame.CodecFrame;
import app.media.frame.SilenceFrame;
import app.preview.gl.AppHelper;
import app.util4.Strings;

import com.lorvirio.recordlib.service.model.base.Frame;
import com.lorvirio.recordlib.service.model.processor.FrameProcessor;

public class CodecProcessor extends FrameProcessor implements PcmResampler.ChunkListener, Frame.FrameListener {

    public PcmResampler resampler;
    public AudioFrame audioFrame = new AudioFrame();

    public CodecProcessor(MediaFormat format) {
        super(5);
        resampler = PcmResampler.create(format, this);
    }

    @Override
    public boolean shouldDrop(Frame frame, boolean hotPath) {
        // Off the hot path nothing is dropped, and end-of-stream is never dropped, so flushing can
        // still happen.
        if (hotPath && !frame.equals(Frame.END_OF_STREAM)) {
            boolean pass = false;


            if (frame instanceof AudioFrame) {
                pass = true;
            } else if (frame instanceof CodecFrame) {
                CodecFrame codecFrame = (CodecFrame) frame;

                if (codecFrame.isCodecConfig()) {
                    String mime = AppHelper.getStringOrDefault(codecFrame.format, Strings.resolve("", ""), "");
                    if (mime.equalsIgnoreCase(Strings.resolve("", "")))
                        pass = true;
                }
            }

            if (!pass)
                return true;
        }

        return false;
    }

    @Override
    public void onChunkReady(SilenceFrame frame) {
        notifyFrameListeners(frame);
    }

    @Override
    public synchronized void processFrame(Frame frame) {

        if (frame instanceof CodecFrame) {
            CodecFrame codecFrame = (CodecFrame) frame;
            MediaFormat format = codecFrame.format;

            audioFrame.setData(codecFrame.data, 0, codecFrame.size);
            audioFrame.timestamp = codecFrame.timestamp;
            audioFrame.sampleRate = AppHelper.getIntOrZero(format, Strings.resolve("", ""));
            audioFrame.encoding = AppHelper.getIntOrZero(format, Strings.resolve("", ""));
            String channelKey = Strings.resolve("", "");
            // Falls back to 2 channels when the format has no channel entry.
            audioFrame.channelCount = format.containsKey(channelKey) ? format.getInteger(channelKey) : 2;

            frame = audioFrame;
        }

        if (resampler != null) {
            if (frame.equals(Frame.END_OF_STREAM)) {
                // Flushing before forwarding end-of-stream lets the last resampled chunks reach
                // listeners ahead of it; frames that are neither audio nor end-of-stream are
                // ignored here.
                resampler.flush();
                notifyFrameListeners(frame);
            } else if (frame instanceof AudioFrame) {
                resampler.queueInput((AudioFrame) frame);
            }
        } else {
            super.processFrame(frame);
        }
    }
}
