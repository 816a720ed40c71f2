/*
 * Tracks per-product countdowns and checks them on each tick of a CountdownTimer it owns. start()
 * makes this poller the timer's listener. onTick reads every entry of expiryTimes through
 * getRemainingSeconds, may send a ClaimRequest when a product reaches 30 seconds, and stops the
 * timer once all entries read 0. The listener must be an ErrorHandler.ErrorDialogCallback, because
 * onTick and onFinish cast it to that type. runTasks separately runs the queued Tickable tasks on
 * the main thread.
 */
package app.gift5;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.ArrayMap;
import android.util.Pair;

import app.chat.model.Product;
import app.chat.send.ErrorHandler;
import app.util2.CountdownTimer;
import app.util2.BaseCountdownTimer;

import com.hl.common.http.HttpManager;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class CountdownPoller implements CountdownTimer.OnTickListener {
    public TickListener listener;
    public final LinkedList<Tickable> tasks = new LinkedList<>();
    /**
     * Keyed by product id. getRemainingSeconds creates it empty, and onTick does nothing while it
     * is still null.
     */
    public Map<String, Pair<Long, Long>> expiryTimes;
    public long elapsedSeconds;
    public GiftListRequest.ExtraParams secondExtras;
    public GiftListRequest.ExtraParams firstExtras;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CountdownTimer timerHandle;
    public int count;
    public long lastTickTime;
    public boolean notified = false;

    // Each pair holds the countdown in seconds and the uptime at which it started.
    public long getRemainingSeconds(String str) {
        Pair<Long, Long> pair;
        if (expiryTimes == null) {
            expiryTimes = new ArrayMap<>();
        }
        if (!expiryTimes.containsKey(str) || (pair = expiryTimes.get(str)) == null) {
            return 0;
        }
        // A countdown of -1 is returned unchanged rather than counted down, so onTick never counts
        // it as expired.
        if (pair.first == -1) {
            return pair.first;
        }
        // A start uptime of zero reads as nothing left.
        if (pair.second == 0) {
            return 0;
        }
        long now = SystemClock.uptimeMillis();
        long longValue = now - pair.second;
        // Only whole seconds count: 90 seconds started at uptime 10000 and read at 75500 gives
        // 65500 ms, which is 65 s, so 25 are left. Past the end the result clamps to 0.
        long longValue2 = pair.first - (longValue / 1000);
        if (longValue2 < 0) {
            return 0;
        }
        return longValue2;
    }

    public void runTasks() {
        for (final Tickable task : tasks) {
            // On the main thread the tick runs at once; from any other thread it is posted and
            // runs after this loop returns.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                task.tick();
            } else {
                mainHandler.post(task::tick);
            }
        }
    }

    public final void cancelTimer() {
        BaseCountdownTimer timer = timerHandle;
        if (timer != null) {
            timer.cancel();
            timerHandle.listener = null;
        }
    }

    /** Starts the countdown again: a minute, ticking each second, told to this poller. */
    public void start() {
        // The old timer is cancelled and detached first, so only the new timer reports to this
        // poller.
        cancelTimer();
        timerHandle = new CountdownTimer(60000L, 1000L);
        timerHandle.listener = this;
        timerHandle.start();
    }

    @Override
    public void onTick(long j) {
        if (expiryTimes == null) {
            return;
        }
        long j2 = j / 1000;
        elapsedSeconds = j2;
        if (notified && listener != null) {
            ((ErrorHandler.ErrorDialogCallback) listener).setFinished(false);
        }
        int expiredCount = 0;

        for (Map.Entry<String, Pair<Long, Long>> entry : this.expiryTimes.entrySet()) {
            if (entry.getKey() != null) {
                long remainingSeconds = getRemainingSeconds(entry.getKey());
                if (remainingSeconds == 0) {
                    expiredCount++;
                }
                // At 30 seconds left, send a claim unless every product is already flagged
                if (remainingSeconds == 30 && listener != null) {
                    String productId = entry.getKey();
                    ErrorHandler.ErrorDialogCallback callback = (ErrorHandler.ErrorDialogCallback) listener;
                    ErrorHandler handler = callback.outer;
                    String IDENTIFIER = ErrorHandler.ERROR_KEY;
                    List<Product> productList = handler.getProductList(productId);
                    if (productList != null) {
                        int flaggedCount = 0;
                        Iterator<Product> it = productList.iterator();
                        while (it.hasNext()) {
                            if (it.next().flagged) {
                                flaggedCount++;
                            }
                        }
                        // The claim goes out if at least one product is unflagged, and it always
                        // uses the first product's id.
                        if (flaggedCount < productList.size()) {
                            HttpManager.getInstance().send(new ClaimRequest(productList.get(0).id, handler.userId));
                        }
                    }
                }
            }
        }
        // An empty map also matches here, as 0 of 0, and stops the timer on the first tick.
        if (expiredCount == expiryTimes.size()) {
            cancelTimer();
            elapsedSeconds = 0;
        }
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            ((ErrorHandler.ErrorDialogCallback) listener).setFinished(true);
        }
        elapsedSeconds = 0;
    }

    public interface TickListener {
    }

    public static class PollerHolder {
        public static final CountdownPoller instance = new CountdownPoller();
    }
}
