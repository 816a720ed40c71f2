/*
 * Implements DataInput over a wrapped DataInputStream and can return multi-byte numbers in a
 * chosen byte order. readInt, readLong and readShort read big-endian as DataInputStream does, put
 * the value into an 8-byte scratch buffer and read it back in _order. readFloat, readDouble and
 * readUnsignedShort build on those. Byte, char, UTF and line reads pass straight through. Every
 * number read reuses _buffer, so each instance keeps scratch state between reads.
 */
package app.assets;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class EndianDataInput extends InputStream implements DataInput {
    public DataInputStream _stream;
    /**
     * Eight bytes hold the largest value swapped, a long.
     */
    public ByteBuffer _buffer = ByteBuffer.allocate(8);
    /**
     * Set after construction; AssetFiles sets it to little-endian. The big-endian default gives
     * the same results as DataInputStream.
     */
    public ByteOrder _order = ByteOrder.BIG_ENDIAN;

    public EndianDataInput(final InputStream stream) {
        _stream = new DataInputStream(stream);
    }

    @Override
    public void mark(final int readLimit) {
        _stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return _stream.markSupported();
    }

    @Override
    public int read(final byte[] dst) throws IOException {
        return _stream.read(dst);
    }

    @Override
    public boolean readBoolean() throws IOException {
        return _stream.readBoolean();
    }

    @Override
    public byte readByte() throws IOException {
        return _stream.readByte();
    }

    @Override
    public char readChar() throws IOException {
        // Not reordered: chars always come back big-endian.
        return _stream.readChar();
    }

    @Override
    public double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public void readFully(final byte[] dst) throws IOException {
        _stream.readFully(dst);
    }

    /**
     * Example: bytes 01 00 00 00 read big-endian give 0x01000000; read back little-endian they
     * give 1.
     */
    @Override
    public int readInt() throws IOException {
        ((Buffer) _buffer).clear();
        ((Buffer) _buffer.order(ByteOrder.BIG_ENDIAN).putInt(_stream.readInt())).flip();
        return _buffer.order(_order).getInt();
    }

    @Override
    public int read() throws IOException {
        // At end of stream readByte throws EOFException instead of this returning -1.
        return readByte() & 0xFF;
    }

    @Override
    @Deprecated
    public String readLine() throws IOException {
        return _stream.readLine();
    }

    @Override
    public long readLong() throws IOException {
        ((Buffer) _buffer).clear();
        ((Buffer) _buffer.order(ByteOrder.BIG_ENDIAN).putLong(_stream.readLong())).flip();
        return _buffer.order(_order).getLong();
    }

    @Override
    public short readShort() throws IOException {
        ((Buffer) _buffer).clear();
        ((Buffer) _buffer.order(ByteOrder.BIG_ENDIAN).putShort(_stream.readShort())).flip();
        return _buffer.order(_order).getShort();
    }

    @Override
    public String readUTF() throws IOException {
        return _stream.readUTF();
    }

    @Override
    public int readUnsignedByte() throws IOException {
        return _stream.readByte() & 0xFF;
    }

    @Override
    public int readUnsignedShort() throws IOException {
        // Built on the reordered readShort, so it follows _order.
        return readShort() & 0xFFFF;
    }

    @Override
    public void reset() throws IOException {
        _stream.reset();
    }

    @Override
    public int skipBytes(final int n) throws IOException {
        return _stream.skipBytes(n);
    }

    @Override
    public int read(final byte[] dst, final int offset, final int size) throws IOException {
        return _stream.read(dst, offset, size);
    }

    @Override
    public void readFully(final byte[] dst, final int offset, final int size) throws IOException {
        _stream.readFully(dst, offset, size);
    }
}
