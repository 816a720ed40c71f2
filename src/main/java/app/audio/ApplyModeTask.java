package app.audio;

import app.lang.KeyCombiner;

import com.lanvitor.rtc.internal.src.Logging;

/**
 * Applies the router's audio mode on its executor (ActionReceiver queues it when a headset's state changes);
 * state is the broadcast's state that queued it.
 */
public class ApplyModeTask implements Runnable {

    public final AudioRouter router;
    public final int state;

    public ApplyModeTask(AudioRouter router, int state) {
        this.router = router;
        this.state = state;
    }

    @Override
    public void run() {
        Logging.d(AudioRouter.tag, KeyCombiner.combine("", "") + state);
        router.applyMode();
    }
}
