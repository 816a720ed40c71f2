/*
 * Stand-in for the real-time audio/video SDK's stream mixer, whose work is done by the streaming
 * server: there is none, so each request is answered through the callback, on the main thread,
 * with an error code.
 */
package com.zego.zegoavkit2.mixstream;

import android.os.Handler;
import android.os.Looper;

public class ZegoStreamMixer {
    /** The error code of a mix request: no server mixes. */
    private static final int ERROR_NO_SERVER = -1;

    private final Handler main = new Handler(Looper.getMainLooper());
    private IZegoMixStreamExCallback callback;

    public void setMixStreamExCallback(IZegoMixStreamExCallback callback) {
        this.callback = callback;
    }

    /** Sends a mix request; 0 when it was taken (the answer comes through the callback). */
    public int mixStreamEx(ZegoMixStreamConfig config, final String mixStreamID) {
        main.post(new Runnable() {
            @Override
            public void run() {
                IZegoMixStreamExCallback cb = callback;
                if (cb != null) {
                    cb.onMixStreamExConfigUpdate(ERROR_NO_SERVER, mixStreamID, new ZegoMixStreamResultEx());
                }
            }
        });
        return 0;
    }
}
