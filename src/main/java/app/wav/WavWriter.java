/*
 * Writes PCM audio to a WAV file in two phases. open writes a header whose two size fields still
 * hold zero, write appends sample bytes and counts them in dataBytes, and finish closes the
 * stream, then reopens the file to patch both sizes from that count. Calls must go open, then any
 * number of writes, then finish, and a file that is never finished keeps the zero sizes.
 */
package app.wav;

import app.util4.Strings;

import java.io.DataOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class WavWriter {
    public String path;
    public DataOutputStream out;
    /**
     * Sample bytes written since open; finish writes this value as the data chunk size.
     */
    public int dataBytes = 0;

    public static byte[] intToLeBytes(int value) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array();
    }

    public static byte[] shortToLeBytes(short value) {
        return ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN).putShort(value).array();
    }

    /**
     * Returns true with nothing to do when no stream is open, and false if patching the sizes
     * fails; in either case the stream is closed and out is cleared.
     */
    public boolean finish() throws IOException {
        boolean ok = true;
        if (out != null) {
            out.flush();
            out.close();
            if (out != null) {
                try {
                    // patch the RIFF and data chunk sizes in the header
                    RandomAccessFile r = new RandomAccessFile(path, Strings.decode("", ""));
                    r.seek(4);
                    // The RIFF size counts everything after its own field, that is 36 header bytes
                    // plus the data; e.g. 1000 data bytes give 1036.
                    r.write(intToLeBytes(dataBytes + 36), 0, 4);
                    // Offset 40 is the data chunk's size field in the 44-byte layout that open
                    // writes.
                    r.seek(40);
                    r.write(intToLeBytes(dataBytes), 0, 4);
                    r.close();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    ok = false;
                } catch (IOException e2) {
                    e2.printStackTrace();
                    ok = false;
                }
            } else {
                ok = false;
            }
            out = null;
        }
        return ok;
    }

    public boolean open(String path, int sampleRateHz, int bitsPerSample, int channels) throws IOException {
        // A writer that is still open is finished first, so its sizes are patched before the path
        // changes.
        if (out != null) {
            finish();
        }
        this.path = path;
        dataBytes = 0;
        // FileOutputStream creates or truncates the file, and an unopenable path throws
        // FileNotFoundException out of open instead of returning false.
        out = new DataOutputStream(new FileOutputStream(path));
        WavHeader header = new WavHeader(sampleRateHz, bitsPerSample, channels);
        try {
            // Fields are written in WAV header order, with identifiers as raw bytes and numbers
            // little-endian.
            out.writeBytes(header.riffId);
            out.write(intToLeBytes(header.riffSize), 0, 4);
            out.writeBytes(header.waveId);
            out.writeBytes(header.fmtId);
            out.write(intToLeBytes(header.fmtSize), 0, 4);
            out.write(shortToLeBytes(header.audioFormat), 0, 2);
            out.write(shortToLeBytes(header.channels), 0, 2);
            out.write(intToLeBytes(header.sampleRate), 0, 4);
            out.write(intToLeBytes(header.byteRate), 0, 4);
            out.write(shortToLeBytes(header.blockAlign), 0, 2);
            out.write(shortToLeBytes(header.bitsPerSample), 0, 2);
            out.writeBytes(header.dataId);
            out.write(intToLeBytes(header.dataSize), 0, 4);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * length is counted only after the bytes are written, so a failed write leaves dataBytes
     * unchanged; returns false when no stream is open.
     */
    public boolean write(byte[] buffer, int offset, int length) {
        if (out == null) {
            return false;
        }
        try {
            out.write(buffer, offset, length);
            dataBytes += length;
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
