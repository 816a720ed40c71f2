/*
 * On each timer tick it does nothing unless service.v() returns true. It then casts B().e to
 * CacheEntry and calls e() when that entry is valid; if any of these steps throws, p() is called
 * instead.
 */
package app.tasks;

import java.util.TimerTask;

import app.net5.CacheEntry;

public class PollTimerTask extends TimerTask {
    public final com.sobot.chat.core.a.a_2 service;

    public PollTimerTask(com.sobot.chat.core.a.a_2 service) {
        this.service = service;
    }

    @Override
    public void run() {
        if (this.service.v()) {
            try {
                long currentTimeMillis = System.currentTimeMillis();
                CacheEntry entry = (CacheEntry) this.service.B().e;
                if (entry.isValid()) {
                    this.service.e();
                }
            } catch (Exception e) {
                this.service.p();
            }
        }
    }
}
