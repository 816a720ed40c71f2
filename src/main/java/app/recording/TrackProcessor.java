/*
 * Codec decoder that keeps a media format and passes resampled audio chunks straight on to its
 * frame listeners.
 */
package app.recording;

import android.media.MediaFormat;

import app.logging.PcmResampler;
import app.media.frame.AudioFrame;
import app.media.frame.SilenceFrame;
import app.util4.Strings;

public class TrackProcessor extends CodecDecoder implements PcmResampler.ChunkListener {

    public static final int DEFAULT_TRACK;

    public AudioFrame pendingFrame = new AudioFrame();
    /**
     * Starts null, and nothing in this class creates it.
     */
    public PcmResampler encoder = null;
    public MediaFormat format;

    static {
        DEFAULT_TRACK = 0;
    }

    public TrackProcessor(String type, MediaFormat format) {
        super(type);
        this.format = format;
    }

    @Override
    public void onChunkReady(SilenceFrame frame) {
        Strings.resolve("", "");
        Strings.resolve("", "");
        long timestamp = frame.timestamp;
        Strings.resolve("", "");
        notifyFrameListeners(frame);
    }
}
