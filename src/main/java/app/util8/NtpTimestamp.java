/*
 * Reads and writes 64-bit NTP timestamps in byte buffers, converting to and from Java milliseconds
 * since 1970. Each timestamp is eight big-endian bytes: four hold whole seconds counted from 1900
 * and four hold a binary fraction of a second. readTimestamp builds both halves through
 * readUint32. writeTimestamp fills eight bytes from the given offset, so the buffer must have room
 * for all of them.
 */
package app.util8;

import app.util6.StringCodec;

public class NtpTimestamp {

    public long seconds;

    public long fraction;

    static {
        StringCodec.encode("", "");
    }

    /**
     * Reads four bytes at offset as an unsigned big-endian 32-bit value. Each signed byte with its
     * top bit set maps back to 128 through 255, so -128 becomes 128 and -1 becomes 255. The
     * largest result, 4294967295, fits in the long.
     */
    public final long readUint32(final byte[] buffer, final int offset) {
        final int i0 = buffer[offset];
        final int i2 = buffer[offset + 1];
        final int i3 = buffer[offset + 2];
        final int i4 = buffer[offset + 3];
        int b0;
        int b2;
        int b3;
        int b4;
        if ((i0 & 0x80) == 0x80) {
            b0 = 128 + (i0 & 0x7F);
        } else {
            b0 = i0;
        }
        if ((i2 & 0x80) == 0x80) {
            b2 = 128 + (i2 & 0x7F);
        } else {
            b2 = i2;
        }
        if ((i3 & 0x80) == 0x80) {
            b3 = 128 + (i3 & 0x7F);
        } else {
            b3 = i3;
        }
        if ((i4 & 0x80) == 0x80) {
            b4 = 128 + (i4 & 0x7F);
        } else {
            b4 = i4;
        }
        return ((long) b0 << 24) + ((long) b2 << 16) + ((long) b3 << 8) + b4;
    }

    public final long readTimestamp(final byte[] buffer, final int offset) {
        // The fraction at offset + 4 is scaled to milliseconds by multiplying by 1000 and dividing
        // by 2^32, truncating: 0x80000000 gives 500 ms.
        final long seconds = readUint32(buffer, offset);
        // 2208988800 is the number of seconds between 1900 (NTP epoch) and 1970
        return readUint32(buffer, offset + 4) * 1000L / 4294967296L + (seconds - 2208988800L) * 1000L;
    }

    public final void writeTimestamp(final byte[] buffer, int offset, final long time) {
        final long seconds = time / 1000L;
        final long seconds2 = seconds + 2208988800L;
        long secondsValue = seconds2;
        final int n = offset;
        offset = n + 1;
        // The seconds, moved to the 1900 epoch, are written high byte first; the cast keeps only
        // the low eight bits of each shift.
        buffer[n] = (byte) (secondsValue >> 24);
        secondsValue = seconds2;
        final int n2 = offset;
        offset = n2 + 1;
        buffer[n2] = (byte) (secondsValue >> 16);
        secondsValue = seconds2;
        final int n3 = offset;
        offset = n3 + 1;
        buffer[n3] = (byte) (secondsValue >> 8);
        secondsValue = seconds2;
        final int n4 = offset;
        ++offset;
        buffer[n4] = (byte) (secondsValue >> 0);
        // The millisecond remainder becomes a fraction through times 2^32 divided by 1000. For
        // example, 500 ms becomes 0x80000000, which writes 0x80, 0x00 and 0x00 before the last
        // byte.
        secondsValue = (time - seconds * 1000L) * 4294967296L / 1000L;
        final int n5 = offset;
        offset = n5 + 1;
        buffer[n5] = (byte) (secondsValue >> 24);
        final int n6 = offset;
        offset = n6 + 1;
        buffer[n6] = (byte) (secondsValue >> 16);
        final int n7 = offset;
        offset = n7 + 1;
        buffer[n7] = (byte) (secondsValue >> 8);
        // The lowest fraction byte is filled with random noise
        buffer[offset] = (byte) (Math.random() * 255.0);
    }
}
