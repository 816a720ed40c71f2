/*
 * Stand-in for the real-time audio/video SDK's sound-level reports: of the played streams and of the capture.
 */
package com.zego.zegoavkit2.soundlevel;

public interface IZegoSoundLevelCallback {
    void onSoundLevelUpdate(ZegoSoundLevelInfo[] soundLevels);

    void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo captureSoundLevel);
}
