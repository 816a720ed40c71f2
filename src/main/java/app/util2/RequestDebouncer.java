/*
 * Rate-limits requests in two separate ways on a lazily created singleton. tryAcquire enforces a
 * minimum gap between successes. debounce runs a string-keyed state machine whose state a delayed
 * Handler message steps back toward zero.
 */
package app.util2;

import android.os.Handler;
import android.os.Message;

import app.config10.RemoteConfig;

public class RequestDebouncer {
    public static RequestDebouncer instance;
    public String lastKey;
    public long lastTime;
    public int state;
    /**
     * Both are milliseconds, converted from RemoteConfig second values that default to 10 and 3.
     */
    public int debounceMs;
    public int minIntervalMs;

    // Each message steps the state down by one, never below zero.
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                RequestDebouncer requestDebouncer = RequestDebouncer.this;
                int current = requestDebouncer.state;
                if (current <= 0) {
                    current = 0;
                } else {
                    current--;
                }
                requestDebouncer.state = current;
            }
        }
    };

    public RequestDebouncer() {
        String host = KeyConstants.hostKey;
        String secretKey = KeyConstants.secretKey;
        int a = RemoteConfig.getInt(host, secretKey, 10);
        this.debounceMs = a * 1000;

        String appKey = KeyConstants.appKey;
        int val = RemoteConfig.getInt(host, appKey, 3);
        this.minIntervalMs = val * 1000;
    }

    public static RequestDebouncer getInstance() {
        if (instance == null) {
            synchronized ("f90.c2") {
                if (instance == null) {
                    instance = new RequestDebouncer();
                }
            }
        }
        return instance;
    }

    public void reset() {
        this.state = 0;
        this.handler.removeMessages(1);
        this.lastKey = null;
        this.lastTime = 0;
    }

    public boolean tryAcquire() {
        long now = System.currentTimeMillis();
        // A call succeeds only when more than minIntervalMs has passed since the last success, and
        // a refused call leaves lastTime alone; because lastTime starts at 0, the first call
        // succeeds.
        if (now - this.lastTime <= minIntervalMs) {
            return false;
        }
        this.lastTime = now;
        return true;
    }

    /**
     * Take key "a": the first call goes from 0 to 1 and queues a message. A second "a" goes from 1
     * to 2 and queues another without removing the first. A third "a" in state 2 returns false
     * until a message fires after debounceMs and drops the state to 1. A different key always
     * resets to 1 and restarts the timer.
     */
    public boolean debounce(String key) {
        int currentState = this.state;
        if (currentState != 0) {
            if (currentState == 1) {
                String str2 = this.lastKey;
                if (str2 == null || !str2.equals(key)) {
                    this.state = 1;
                    this.lastKey = key;
                    this.handler.removeMessages(1);
                } else {
                    this.state = 2;
                }
            } else if (currentState == 2) {
                String str3 = this.lastKey;
                if (str3 != null && str3.equals(key)) {
                    return false;   // same key
                }
                this.state = 1;      // new key -> restart
                this.lastKey = key;
                this.handler.removeMessages(1);
            } else {
                // States other than 0, 1 and 2 pass without queuing a message.
                return true;
            }
        } else {
            this.lastKey = key;
            this.state = 1;
        }
        this.handler.sendEmptyMessageDelayed(1, this.debounceMs);
        return true;
    }
}
