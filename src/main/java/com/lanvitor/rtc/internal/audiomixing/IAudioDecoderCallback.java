package com.lanvitor.rtc.internal.audiomixing;

/** Told by the mixing decoder how far its music has played and when it has finished. */
public interface IAudioDecoderCallback {

    void audioMixerCurrentPlayingTime(int time);

    void audioMixerPlayerDidFinished();
}
