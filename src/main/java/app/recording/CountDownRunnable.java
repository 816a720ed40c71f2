/*
 * Releases one count of the given latch when run, so a thread waiting on it can go on; the session
 * argument is not stored.
 */
package app.recording;

import com.lorvirio.recordlib.service.model.processor.SessionManager;

import java.util.concurrent.CountDownLatch;

public class CountDownRunnable implements Runnable {

    public final CountDownLatch latch;

    public CountDownRunnable(SessionManager context, CountDownLatch latch) {
        this.latch = latch;
    }

    @Override
    public void run() {
        latch.countDown();
    }
}
