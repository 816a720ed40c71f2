/*
 * Audio-typed Frame subclass that adds sample rate, channel count and encoding fields. Its b()
 * builds a new instance, calls c(this) on it and then copies these three fields across.
 */
package app.media.frame;

import com.lorvirio.recordlib.service.model.base.Frame;

public class AudioChunk extends Frame {
    public int channelCount;
    public int encoding;
    public int sampleRate;

    @Override
    public Frame b() {
        AudioChunk copy = new AudioChunk();
        copy.c(this);
        copy.sampleRate = this.sampleRate;
        copy.channelCount = this.channelCount;
        copy.encoding = this.encoding;
        return copy;
    }

    public AudioChunk() {
        // The no-argument form delegates with null data and zeros for every field and the
        // timestamp.
        this((byte[]) null, 0, 0, 0, 0);
    }

    public AudioChunk(byte[] bytes, int sampleRate, int encoding, int channelCount, long presentationTimeUs) {
        super((byte[]) null, presentationTimeUs, StreamType.AUDIO);
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
