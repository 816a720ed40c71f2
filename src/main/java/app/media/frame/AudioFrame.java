/*
 * Audio-typed Frame with sample rate, channel count and encoding fields that start at 0; b() calls
 * c(this) on a fresh instance and then carries the three fields over.
 */
package app.media.frame;

import com.lorvirio.recordlib.service.model.base.Frame;

public class AudioFrame extends Frame {
    public int channelCount = 0;
    public int encoding = 0;
    public int sampleRate = 0;

    public AudioFrame() {
        super((byte[]) null, 0, StreamType.AUDIO);
    }

    @Override
    public AudioFrame b() {
        AudioFrame copy = new AudioFrame();
        copy.c(this);
        copy.sampleRate = this.sampleRate;
        copy.channelCount = this.channelCount;
        copy.encoding = this.encoding;
        return copy;
    }
}
