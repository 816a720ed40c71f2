package com.lanvitor.rtc.internal.audiomixing;

import android.net.Uri;

import com.lanvitor.rtc.LVConstants;

/** Music mixed into a call: started from a file or uri, paused, resumed, sought, and its volume set. */
public interface IAudioDecoder {

    int startAudioMixing(String path, LVConstants.LVAudioMixingMode mixingMode, int playTimes);

    int startAudioMixing(Uri uri, LVConstants.LVAudioMixingMode mixingMode, int playTimes);

    int stopAudioMixing();

    int pauseAudioMixing();

    int resumeAudioMixing();

    void setAudioMixingMode(LVConstants.LVAudioMixingMode mixingMode);

    int setAudioMixingPosition(int position);

    long getAudioMixingCurrentPosition();

    long getAudioMixingTotalLength();

    int getAudioMixingVolume();

    int adjustAudioMixingVolume(int volume);
}
