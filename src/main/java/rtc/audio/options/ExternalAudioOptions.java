/*
 * Holds external audio settings: a title, a description, two flags, four integer audio parameters
 * and an LVExternalAudioConfig, which toString joins into one line.
 */
package rtc.audio.options;

import app.lang.KeyCombiner;

import com.lanvitor.rtc.entity.LVExternalAudioConfig;

import twitter4j.c_2;

import app.vcall.ninebeam.VcallUtils;

public class ExternalAudioOptions {

    public String title;
    public String description;
    public boolean enabled;
    public boolean active;
    public int sampleRate;
    public int channels;
    public int bitDepth;
    public int frameSize;
    public LVExternalAudioConfig audioConfig;

    @Override
    public String toString() {
        // Fields are appended in declaration order through the helper calls, with the integers
        // handled by VcallUtils.appendIntPair, and the line ends with audioConfig's own string and
        // a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append(KeyCombiner.combine("", ""));
        c_2.t(sb, this.title, '\'', "", "");
        c_2.t(sb, this.description, '\'', "", "");
        sb.append(this.enabled);
        sb.append(KeyCombiner.combine("", ""));
        sb.append(this.active);
        sb.append(KeyCombiner.combine("", ""));
        VcallUtils.appendIntPair(sb, this.sampleRate, "", "");
        VcallUtils.appendIntPair(sb, this.channels, "", "");
        VcallUtils.appendIntPair(sb, this.bitDepth, "", "");
        VcallUtils.appendIntPair(sb, this.frameSize, "", "");
        sb.append(this.audioConfig);
        sb.append('}');
        return sb.toString();
    }
}
