package homedata;

import app.listener2.Callback;

/**
 * One piece of the home page's data, asked for before its page opens: its state (0 not asked, 1 loading, 2 loaded),
 * the request's answer (code and data) once it came, and the page's callback that waits for it while it loads.
 */
public class PreloadEntry {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_LOADED = 2;

    public volatile int state = STATE_IDLE;
    public volatile int code;
    public volatile Object data;
    public volatile Callback callback;

    public boolean isLoading() {
        return state == STATE_LOADING;
    }

    public boolean isLoaded() {
        return state == STATE_LOADED;
    }

    /** Keeps the answer and hands it to the page's callback when one waits for it. */
    public void onLoaded(int code, Object data) {
        Callback waiting;
        synchronized (this) {
            this.code = code;
            this.data = data;
            this.state = STATE_LOADED;
            waiting = this.callback;
            this.callback = null;
        }
        if (waiting != null) {
            waiting.onResult(code, data);
        }
    }
}
