/*
 * Reads a WAV file through a RandomAccessFile. open parses the RIFF preamble, walks the chunks
 * until it reaches the data chunk, stores the parsed header and leaves the file pointer at the
 * first sample byte. After that, read streams raw sample bytes capped by readLimit, and seek turns
 * a tick position into a byte offset using a tick length of 1024000000 divided by the sample rate.
 * A header must have been parsed before seek or getTicksPerSample is called, since both read its
 * fields.
 */
package app.wav;

import android.text.TextUtils;

import app.util4.Strings;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavReader {
    public RandomAccessFile file;
    public WavHeader header;
    /**
     * Cached tick length of one sample; zero means it has not been computed yet.
     */
    public long ticksPerSample = 0;
    public int readLimit = Integer.MAX_VALUE; // most bytes one read() hands back

    /** The source's sample rate and channel count, as an encoder is set up with them. */
    public static class AudioInfo {
        public int sampleRate;
        public int channelCount;
    }

    /**
     * Decodes the first four bytes as a little-endian int, the byte order WAV uses for its size
     * and rate fields.
     */
    public static int readInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    public static short readShort(byte[] bytes) {
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort();
    }

    public void close() throws IOException {
        if (file != null) {
            file.close();
            file = null;
        }
    }

    public long getTicksPerSample() {
        if (ticksPerSample == 0) {
            // E.g. at 44100 Hz this is 1024000000 / 44100 = 23219 after integer division; a zero
            // sample rate throws ArithmeticException.
            ticksPerSample = 1024000000L / ((long) header.sampleRate);
        }
        return ticksPerSample;
    }

    public long toSampleIndex(long tick) {
        return tick / getTicksPerSample();
    }

    /**
     * Divides the tick into a sample index, multiplies it by bitsPerSample * 1024 / 8 bytes and
     * adds dataStart; e.g. 16-bit audio at 44100 Hz with tick 232190 gives index 10, times 2048,
     * plus 44 = 20524.
     */
    public long toByteOffset(long tick) {
        // Integer.MAX_VALUE passes straight through as the byte offset without any scaling.
        if (tick == 2147483647L) {
            return 2147483647L;
        }
        return (tick / getTicksPerSample()) * ((long) ((header.bitsPerSample * 1024) / 8)) + header.dataStart;
    }

    public WavHeader getHeader() {
        return header;
    }

    public boolean open(String path) throws IOException {
        // Reopening closes the previous file first, so its handle is released.
        if (file != null) {
            close();
        }
        file = new RandomAccessFile(path, Strings.decode("", ""));
        // The header is parsed into a fresh object that replaces the current one only once the
        // data chunk is found, so a failed parse leaves the previous header in place.
        WavHeader tempHeader = new WavHeader();
        byte[] buff4 = new byte[4];
        byte[] buff2 = new byte[2];
        try {
            // Each byte is cast to a char to build the four-character identifier.
            tempHeader.riffId = "" + ((char) file.readByte()) + ((char) file.readByte()) + ((char) file.readByte()) + ((char) file.readByte());
            Strings.decode("", "");
            file.read(buff4);
            tempHeader.riffSize = readInt(buff4);
            Strings.decode("", "");
            tempHeader.waveId = "" + ((char) file.readByte()) + ((char) file.readByte()) + ((char) file.readByte()) + ((char) file.readByte());
            Strings.decode("", "");
            long pointer = 0;
            // Walks chunks until one matches dataId; if the end of the file comes first, readByte
            // throws and the outer catch makes open return false.
            while (true) {
                String chunkId = "" + ((char) file.readByte()) + ((char) file.readByte()) + ((char) file.readByte()) + ((char) file.readByte());
                file.read(buff4);
                int chunkSize = readInt(buff4);
                // chunks are padded to an even length
                int paddedSize = chunkSize % 2 == 1 ? chunkSize + 1 : chunkSize;
                // Reads the six fmt fields in file order, 16 bytes in all, into the header.
                if (TextUtils.equals(chunkId, tempHeader.fmtId)) {
                    tempHeader.fmtSize = chunkSize;
                    file.read(buff2);
                    tempHeader.audioFormat = readShort(buff2);
                    file.read(buff2);
                    tempHeader.channels = readShort(buff2);
                    file.read(buff4);
                    tempHeader.sampleRate = readInt(buff4);
                    file.read(buff4);
                    tempHeader.byteRate = readInt(buff4);
                    file.read(buff2);
                    tempHeader.blockAlign = readShort(buff2);
                    file.read(buff2);
                    tempHeader.bitsPerSample = readShort(buff2);
                } else if (TextUtils.equals(chunkId, tempHeader.dataId)) {
                    // Stops at the data chunk header, which leaves the file pointer on the first
                    // sample byte.
                    tempHeader.dataSize = chunkSize;
                    Strings.decode("", "");
                    break;
                } else {
                    file.skipBytes(paddedSize);
                }
            }
            try {
                pointer = file.getFilePointer();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // dataStart never moves below 44: extra chunks before the data push it later, while
            // the plain layout, or a failed pointer query, keeps the default.
            if (pointer > tempHeader.dataStart) {
                tempHeader.dataStart = pointer;
            }
            header = tempHeader;
            return true;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the count from RandomAccessFile.read, at most min(length, readLimit) bytes; returns
     * -1 at end of file, when nothing is open, or on an I/O error.
     */
    public int read(byte[] buffer, int offset, int length) {
        if (file == null || header == null) {
            return -1;
        }
        try {
            int readCount = file.read(buffer, offset, Math.min(length, readLimit));
            if (readCount == -1) {
                return -1;
            }
            return readCount;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        }
    }

    public void setReadLimit(int readLimit) {
        this.readLimit = readLimit;
    }

    /**
     * Without a parsed header both fields stay zero.
     */
    public AudioInfo getAudioInfo() {
        AudioInfo info = new AudioInfo();
        if (header != null) {
            info.sampleRate = header.sampleRate;
            info.channelCount = header.channels;
        }
        return info;
    }

    /**
     * The position goes through the same tick conversion as seek.
     */
    public void seekTo(long positionMs) throws IOException {
        seek(positionMs);
    }

    /**
     * Does nothing when no file is open; otherwise moves the file pointer to the byte offset of
     * the given tick.
     */
    public void seek(long position) throws IOException {
        if (file != null) {
            file.seek(toByteOffset(position));
        }
    }
}
