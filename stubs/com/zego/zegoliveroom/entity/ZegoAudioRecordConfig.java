/*
 * Stand-in for the real-time audio/video SDK's audio-capture settings: holds what it is given.
 */
package com.zego.zegoliveroom.entity;

public class ZegoAudioRecordConfig {
    /** Which sources are taken (a bit mask). */
    public int mask;
    public int sampleRate;
    public int channels;
}
