/*
 * Carries audio recording parameters as public, mutable, unvalidated fields with preset defaults
 * and renders them into one string.
 */
package com.lanvitor.rtc.entity;


import text.StringBuilderUtils;

import app.lang.KeyCombiner;

public class LVAudioRecordConfig {

    public int samplerate = 4800;
    public int channels = 1;
    public int samplesPerCall = 480;
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(KeyCombiner.combine("", ""));
        StringBuilderUtils.appendInt(builder, samplerate, "", "");
        StringBuilderUtils.appendInt(builder, channels, "", "");
        // samplesPerCall is appended last, directly before the closing brace.
        return builder.append(samplesPerCall).append('}').toString();
    }

}
