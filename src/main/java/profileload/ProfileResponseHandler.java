package profileload;

import android.os.Handler;

import app.listener2.Callback;

/**
 * The answer of the user centre request: handed to the profile callback on the handler's thread.
 */
public class ProfileResponseHandler implements Callback {
    public final Handler handler;
    public final Callback callback;

    public ProfileResponseHandler(Handler handler, Callback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object data) {
        ProfileDispatcher.dispatch(handler, data, code, false, callback);
    }
}
