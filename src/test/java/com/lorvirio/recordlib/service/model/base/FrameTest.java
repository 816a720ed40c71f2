package com.lorvirio.recordlib.service.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.MediaFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.media.frame.CodecFrame;

@RunWith(RobolectricTestRunner.class)
public class FrameTest {

    @Test
    public void aCopyOwnsItsBytesAndKeepsTimeStreamAndCodecFlags() {
        // the recorder hands codec frames on as copies (CodecFrame.b): a copy must not follow the reused source frame
        CodecFrame frame = new CodecFrame();
        frame.setData(new byte[] {9, 1, 2, 3, 9}, 1, 3);
        frame.setTimestamp(5000L);
        frame.setStreamType(Frame.StreamType.VIDEO);
        frame.setEndOfStream(true);
        MediaFormat format = new MediaFormat();
        frame.setFormat(format);

        CodecFrame copy = (CodecFrame) frame.b();
        frame.data[0] = 7;
        assertEquals(3, copy.size);
        assertEquals(1, copy.data[0]);
        assertEquals(3, copy.data[2]);
        assertEquals(5000L, copy.timestamp);
        assertEquals(Frame.StreamType.VIDEO, copy.streamType);
        assertTrue(copy.isEndOfStream());
        assertSame(format, copy.format);

        // copying a shorter frame into a frame with a larger array keeps that array and takes the shorter size
        Frame target = new Frame(new byte[8], 0L, null);
        byte[] held = target.data;
        target.copyFrom(copy);
        assertSame(held, target.data);
        assertEquals(3, target.size);
        assertEquals(2, target.data[1]);
    }

    @Test
    public void growingKeepsTheBytesHeldAndNeverShrinks() {
        Frame frame = new Frame(new byte[] {4, 5, 6}, 0L, Frame.StreamType.AUDIO);
        frame.ensureCapacity(10);
        assertEquals(10, frame.data.length);
        assertEquals(3, frame.size);
        assertEquals(4, frame.data[0]);
        assertEquals(6, frame.data[2]);

        byte[] grown = frame.data;
        frame.ensureCapacity(4);
        assertSame(grown, frame.data);

        // a frame with no array yet gets one
        Frame empty = new Frame();
        empty.ensureCapacity(16);
        assertEquals(16, empty.data.length);
        assertNotSame(grown, empty.data);
    }
}
