package profileload;

import android.os.Handler;

import app.listener2.Callback;

/**
 * Hands the user centre's answer (fresh or kept from the start-up preload) to its callback on the handler's thread.
 */
public class ProfileDispatcher {

    public static void dispatch(Handler handler, final Object data, final int code, boolean cached, final Callback callback) {
        if (callback == null) {
            return;
        }
        Runnable task = new Runnable() {
            @Override
            public void run() {
                callback.onResult(code, data);
            }
        };
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }
}
