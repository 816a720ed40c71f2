package api.listing;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/** Calls onTick every interval on the main thread until stopped. */
public abstract class RepeatingTimer {
    public boolean stopped = false;
    public final long interval;

    public abstract void onTick(long millis);

    public RepeatingTimer(long interval) {
        this.interval = interval;
    }

    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (RepeatingTimer.this) {
                if (RepeatingTimer.this.stopped) {
                    return;
                }
                RepeatingTimer.this.onTick(SystemClock.elapsedRealtime());
                sendMessageDelayed(obtainMessage(1), RepeatingTimer.this.interval);
            }
        }
    };
}
