/*
 * Stand-in for the real-time audio/video SDK's sound-level monitor. No audio engine stands behind
 * it: it keeps its cycle and callback, and never reports a level.
 */
package com.zego.zegoavkit2.soundlevel;

public final class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();

    private int cycleMs;
    private IZegoSoundLevelCallback callback;
    private boolean running;

    private ZegoSoundLevelMonitor() {
    }

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    /** @param ms how often the levels are reported */
    public void setCycle(int ms) {
        cycleMs = ms;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean start() {
        running = true;
        return true;
    }

    public boolean stop() {
        running = false;
        return true;
    }
}
