package com.lanvitor.rtc;

import app.audio.AudioRouter;

/**
 * Runs on the audio router's executor: takes the audio mode the engine reports (LVRTCEngine's onAudioModeChange)
 * as the router's mode and applies it. kind tells which change queued it (3: the engine's audio mode change).
 */
public class RouterTask implements Runnable {

    public final AudioRouter router;
    public final int mode;
    public final int kind;

    public RouterTask(AudioRouter router, int mode, int kind) {
        this.router = router;
        this.mode = mode;
        this.kind = kind;
    }

    @Override
    public void run() {
        router.mode = mode;
        router.applyMode();
    }
}
