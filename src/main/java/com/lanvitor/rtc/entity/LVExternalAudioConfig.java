/*
 * Holds the sample rate and channel count for externally supplied audio, set either through the
 * two-argument constructor or through the setters, and formats both values into one string.
 */
package com.lanvitor.rtc.entity;


import text.StringBuilderUtils;

import app.lang.KeyCombiner;

public class LVExternalAudioConfig{
    private int sampleRate = 4800000;
    private int channels = 1;

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setChannels(int channels) {
        this.channels = channels;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return channels;
    }


    public LVExternalAudioConfig(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /**
     * Keeps the field defaults for both values. Neither constructor nor either setter validates
     * its input.
     */
    public LVExternalAudioConfig() {

    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        StringBuilderUtils.appendInt(builder, sampleRate, "", "");
        return builder.append(channels).append('}').toString();
    }

}
