package com.app.message.recovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import progress.ProgressListener;

@RunWith(RobolectricTestRunner.class)
public class MessageRecoveryRunnableTest {

    private static MessageRecoveryRunnable runnable(final List<String> events) {
        MessageRecoveryRunnable r = new MessageRecoveryRunnable(MessageRecoveryType.CLEAR_INVALID_CACHE) {
            @Override
            public void run() {
            }
        };
        r.listener = new ProgressListener() {
            public void onStart() { events.add("start"); }
            public void onProgress(float progress) { events.add("progress " + progress); }
            public void onComplete() { events.add("complete"); }
            public void onError() { events.add("error"); }
        };
        return r;
    }

    @Test
    public void completesOnceAndIgnoresLaterStates() {
        List<String> events = new ArrayList<>();
        MessageRecoveryRunnable r = runnable(events);
        r.dispatchState(1, -1, null);
        r.dispatchState(2, 0.5f, null);
        r.complete("done");
        r.dispatchState(2, 0.75f, null); // going back is ignored
        r.cancel();                      // too late to cancel
        r.complete("again");             // and to complete twice

        assertEquals(4, r.state);
        assertEquals("done", r.result);
        assertEquals(0.5f, r.progress, 0f);
        assertEquals("[start, progress 0.5, complete]", events.toString());
    }

    @Test
    public void cancelledRunnableDoesNotComplete() {
        List<String> events = new ArrayList<>();
        MessageRecoveryRunnable r = runnable(events);
        r.cancel();
        r.complete("late");

        assertEquals(3, r.state);
        assertNull(r.result);
        assertEquals("[error]", events.toString());
    }

    @Test
    public void stateFromAWorkerThreadIsDeliveredOnTheMainThread() throws Exception {
        final List<String> events = new ArrayList<>();
        final MessageRecoveryRunnable r = runnable(events);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                r.dispatchState(2, 0.25f, null);
            }
        });
        worker.start();
        worker.join();
        assertEquals(0, events.size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, r.state);
        assertEquals("[progress 0.25]", events.toString());
    }
}
