package com.lanvitor.rtc.entity;

/** The sound level of one member's stream, as the engine reports it. */
public class LVAudioVolume {
    public String userId;
    public int volume;

    public LVAudioVolume(String userId, int volume) {
        this.userId = userId;
        this.volume = volume;
    }
}
