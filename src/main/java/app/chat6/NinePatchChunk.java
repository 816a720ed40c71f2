package app.chat6;

import android.graphics.Rect;

import util.strings.StringDecoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class NinePatchChunk {
    public Object colors;
    public Object xDivs;
    public Object yDivs;
    public Object padding;

    // kind 1 leaves padding unset
    public NinePatchChunk(int kind) {
        if (kind != 1) {
            padding = new Rect();
        }
    }

    public static void validateDivCount(int count) {
        if ((count & 0x1) != 0 || count == 0) {
            throw new RuntimeException(StringDecoder.decode("", "") + count);
        }
    }

    public static NinePatchChunk fromBytes(byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder());
        boolean wasDeserialized = (b.get() != 0);
        if (!wasDeserialized) {
            return null;
        }
        NinePatchChunk chunk = new NinePatchChunk(0);
        chunk.xDivs = new int[b.get()];
        chunk.yDivs = new int[b.get()];
        chunk.colors = new int[b.get()];
        validateDivCount(((int[]) chunk.xDivs).length);
        validateDivCount(((int[]) chunk.yDivs).length);
        b.getInt();
        b.getInt();
        ((Rect) chunk.padding).left = b.getInt();
        ((Rect) chunk.padding).right = b.getInt();
        ((Rect) chunk.padding).top = b.getInt();
        ((Rect) chunk.padding).bottom = b.getInt();
        b.getInt();
        readInts((int[]) chunk.xDivs, b);
        readInts((int[]) chunk.yDivs, b);
        readInts((int[]) chunk.colors, b);
        return chunk;
    }

    public static void readInts(int[] array, ByteBuffer b) {
        final int length = array.length;
        for (int i = 0; i < length; i++) {
            array[i] = b.getInt();
        }
    }
}
