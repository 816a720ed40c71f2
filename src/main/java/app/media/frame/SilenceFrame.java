/*
 * Both write paths, k and m, clip input beyond 2048 bytes before storing it, and both then call
 * padWithSilence, which tops the data up from the shared SILENCE array. A new frame starts as
 * 44100 Hz, two channels, encoding 1, with SILENCE as its data.
 */
package app.media.frame;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/*
  Audio frame whose data is always 2048 bytes, cut or padded with silence.
 */
public class SilenceFrame extends AudioFrame {
    public static final byte[] SILENCE = new byte[2048];

    public SilenceFrame() {
        l(SILENCE);
        this.sampleRate = 44100;
        this.channelCount = 2;
        this.encoding = 1;
    }

    @Override
    public void k(ByteBuffer byteBuffer) {
        if (byteBuffer.remaining() > 2048) {
            // The duplicate shares content but has its own limit, so the caller's buffer keeps its
            // limit while only 2048 bytes are handed on.
            byteBuffer = byteBuffer.duplicate();
            ((Buffer) byteBuffer).limit(byteBuffer.position() + 2048);
        }
        super.k(byteBuffer);
        padWithSilence();
    }

    @Override
    public void m(byte[] data, int offset, int length) {
        if (length > 2048) {
            length = 2048;
        }
        g(length);
        System.arraycopy(data, offset, this.data, 0, length);
        this.size = length;
        padWithSilence();
    }

    @Override
    public SilenceFrame b() {
        SilenceFrame copy = new SilenceFrame();
        copy.c(this);
        copy.sampleRate = this.sampleRate;
        copy.channelCount = this.channelCount;
        copy.encoding = this.encoding;
        return copy;
    }

    /** Overwrites the frame's data with the given bytes (the mixers and the resampler clear a chunk with SILENCE). */
    public void fill(byte[] bytes) {
        m(bytes, 0, bytes.length);
    }

    public final void padWithSilence() {
        // Example: a size of 1000 leaves 1048 bytes to copy from SILENCE starting at offset 1000;
        // a size of 2048 or more skips padding.
        int remaining = 2048 - this.size;
        if (remaining > 0) {
            g(2048);
            System.arraycopy(SILENCE, 0, this.data, this.size, remaining);
            this.size = 2048;
        }
    }
}
