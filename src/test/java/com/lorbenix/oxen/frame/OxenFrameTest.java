package com.lorbenix.oxen.frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.nio.ByteBuffer;

import org.junit.Test;

public class OxenFrameTest {

    @Test
    public void setDataCopiesThePayloadTheEncoderReusesItsBufferFor() {
        // the encoder narrows its output buffer to the payload (position 2, limit 5) and hands it over
        ByteBuffer out = ByteBuffer.wrap(new byte[] {9, 9, 1, 2, 3, 9});
        out.position(2);
        out.limit(5);
        OxenFrame frame = new OxenFrame();
        frame.setData(out);

        assertEquals(3, frame.size);
        assertEquals(2, out.position());
        // the codec's buffer is overwritten for the next frame: the queued copy keeps its bytes
        out.put(2, (byte) 7);
        assertEquals(0, frame.data.position());
        assertEquals(3, frame.data.remaining());
        assertEquals(1, frame.data.get(0));
        assertEquals(2, frame.data.get(1));
        assertEquals(3, frame.data.get(2));
    }

    @Test
    public void recycledFrameComesBackEmptyFromThePool() {
        OxenFrame frame = OxenFrame.obtain();
        frame.setData(ByteBuffer.wrap(new byte[] {1, 2, 3, 4}));
        frame.timestamp = 40L;
        frame.status = OxenFrame.OxenFrameStatus.KEY;
        frame.type = OxenFrame.OxenFrameType.AUDIO;
        frame.recycle();

        OxenFrame again = OxenFrame.obtain();
        assertSame(frame, again);
        assertEquals(0, again.size);
        assertEquals(0L, again.timestamp);
        assertEquals(OxenFrame.OxenFrameStatus.NORMAL, again.status);
        assertNull(again.type);
    }
}
