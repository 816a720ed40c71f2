package app.media.frame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SilenceFrameTest {

    private static byte[] bytes(int length, int first) {
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) (first + i);
        }
        return b;
    }

    @Test
    public void dataIsAlwaysOneChunkOf2048BytesCutOrPaddedWithSilence() {
        SilenceFrame frame = new SilenceFrame();
        // short input: its bytes, then zeros up to 2048
        frame.m(bytes(10, 1), 2, 3);
        assertEquals(2048, frame.size);
        assertEquals(3, frame.data[0]);
        assertEquals(5, frame.data[2]);
        assertEquals(0, frame.data[3]);
        assertEquals(0, frame.data[2047]);

        // long input: only the first 2048 bytes from the offset
        byte[] big = bytes(3000, 0);
        frame.m(big, 100, 2900);
        assertEquals(2048, frame.size);
        assertEquals((byte) 100, frame.data[0]);
        assertEquals((byte) (100 + 2047), frame.data[2047]);

        // a buffer longer than a chunk is cut from its position, and the buffer itself is left as it was
        ByteBuffer buffer = ByteBuffer.wrap(bytes(3000, 0));
        buffer.position(10);
        frame.k(buffer);
        assertEquals(2048, frame.size);
        assertEquals((byte) 10, frame.data[0]);
        assertEquals((byte) (10 + 2047), frame.data[2047]);
        assertEquals(10, buffer.position());
        assertEquals(3000, buffer.limit());
    }

    @Test
    public void eachFrameOwnsItsDataSoFillingWithSilenceClearsIt() {
        // the resampler and the mixer write samples straight into frame.data, then clear it with fill(SILENCE)
        SilenceFrame frame = new SilenceFrame();
        frame.data[0] = 7;
        frame.fill(bytes(2048, 1));
        assertEquals(0, SilenceFrame.SILENCE[0]);
        assertEquals(0, new SilenceFrame().data[5]);

        frame.fill(SilenceFrame.SILENCE);
        assertArrayEquals(new byte[2048], frame.data);

        // a copy keeps the format and the bytes, in its own array
        frame.m(bytes(4, 9), 0, 4);
        SilenceFrame copy = frame.b();
        assertEquals(44100, copy.sampleRate);
        assertEquals(2, copy.channelCount);
        assertEquals(1, copy.encoding);
        assertEquals(2048, copy.size);
        assertEquals(12, copy.data[3]);
        frame.data[3] = 0;
        assertEquals(12, copy.data[3]);
    }
}
