/*
 * Video stage of MediaCodecProcessor: it holds a MediaFormat and a Surface, applies them when the
 * base class configures its codec, and reports its stream type as video.
 */
package app.recording;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import com.lorvirio.recordlib.service.model.base.Frame;

public class VideoCodecProcessor extends MediaCodecProcessor {

    public MediaFormat format;
    public Surface surface;

    public VideoCodecProcessor(String codecName, MediaFormat outputFormat, Surface surface2, RenderSync renderSync) {
        super(codecName, renderSync);

        this.format = outputFormat;
        this.surface = surface2;
    }

    @Override
    public boolean configureCodec(MediaCodec codec) {
        boolean ok = false;
        try {
            // Flags 0 configures the codec as a decoder, so the surface serves as its output; any
            // exception is printed and reported as false.
            codec.configure(format, surface, null, 0);
            ok = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ok;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public Frame.StreamType getStreamType() {
        return Frame.StreamType.VIDEO;
    }
}
