/*
 * Models the fields of a 44-byte canonical PCM WAV header, with default values for mono, 8-bit,
 * 44100 Hz audio. The three-argument constructor sets rate, width and channels from its inputs and
 * derives byte rate and block alignment from them, and getDuration turns the data size into
 * seconds.
 */
package app.wav;

import app.numfmt.ViewHelper;
import app.util4.Strings;

public class WavHeader {
    /**
     * Byte offset where sample data begins: 44 for the plain layout, and moved later by the reader
     * when extra chunks come before the data.
     */
    public long dataStart;
    public String riffId;
    public int riffSize;
    public String waveId;
    public String fmtId;
    public int fmtSize;
    public short audioFormat;
    public short channels;
    public int sampleRate;
    public int byteRate;
    public short blockAlign;
    public short bitsPerSample;
    public String dataId;
    public int dataSize;

    public WavHeader() {
        dataStart = 44L;
        riffId = Strings.decode("", "");
        riffSize = 0;
        waveId = Strings.decode("", "");
        fmtId = Strings.decode("", "");
        fmtSize = 16;
        audioFormat = (short) 1;
        channels = (short) 1;
        sampleRate = 44100;
        byteRate = 0;
        blockAlign = (short) 0;
        bitsPerSample = (short) 8;
        dataId = Strings.decode("", "");
        dataSize = 0;
    }

    /**
     * Divides the bits of data by the bits per second; e.g. 88200 data bytes of mono 8-bit 44100
     * Hz audio give 705600 / 352800 = 2.0 seconds, and a zero channel count, rate or width divides
     * by zero in float arithmetic.
     */
    public float getDuration() {
        return dataSize * 8.0f / (((float) channels) * sampleRate * bitsPerSample);
    }

    public WavHeader(int sampleRateHz, int bitsPerSample, int channels) {
        this.dataStart = 44L;
        this.riffId = Strings.decode("", "");
        this.riffSize = 0;
        this.waveId = Strings.decode("", "");
        this.fmtId = Strings.decode("", "");
        this.fmtSize = 16;
        this.audioFormat = (short) 1;
        this.channels = (short) 1;
        this.sampleRate = 44100;
        this.byteRate = 0;
        this.blockAlign = (short) 0;
        this.bitsPerSample = (short) 8;
        this.dataId = Strings.decode("", "");
        this.dataSize = 0;
        // The arguments overwrite the defaults above, so only the identifiers, chunk sizes, format
        // code and dataStart keep their default values.
        this.sampleRate = sampleRateHz;
        this.bitsPerSample = (short) bitsPerSample;
        this.channels = (short) channels;
        this.byteRate = ViewHelper.scale(sampleRateHz, this.channels, this.bitsPerSample, 8);
        // Bytes per sample frame; e.g. 2 channels of 16 bits give 32 / 8 = 4.
        this.blockAlign = (short) ((this.channels * this.bitsPerSample) / 8);
    }
}
