package app.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;

/**
 * The playback's audio decoder (MediaPlaybackProcessor): a TrackProcessor on the platform's decoder for the
 * track's type (found as SeekableUriProcessor finds it), with the playback state it shares with the feeders.
 */
public class AudioDecoder extends TrackProcessor {

    public final RenderSync playbackState;

    public AudioDecoder(MediaFormat format, RenderSync playbackState) {
        super(decoderName(format), format);
        this.playbackState = playbackState;
    }

    /** The name of the decoder for the format's type; null when there is none (the start then fails). */
    public static String decoderName(MediaFormat format) {
        String type = format != null ? format.getString(MediaFormat.KEY_MIME) : null;
        if (type == null) {
            return null;
        }
        try {
            MediaCodec codec = MediaCodec.createDecoderByType(type);
            String name = codec.getCodecInfo().getName();
            codec.release();
            return name;
        } catch (Exception e) {
            return null;
        }
    }
}
