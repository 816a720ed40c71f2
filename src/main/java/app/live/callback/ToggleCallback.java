package app.live.callback;

import android.os.Handler;
import android.os.Looper;

import app.dialog10.ResultCallback;
import app.live.ui3.EndWatchFragment;

/**
 * Answer of the follow request sent from the end-of-watch page. The page shows the new state at once; when the
 * request fails it goes back to the state it had (the opposite of the one asked for); the request itself shows the toasts.
 * As for every listener of this request (RetryCallback), a good answer comes to onFailure and a failed one to onSuccess.
 */
public class ToggleCallback implements ResultCallback {
    public final EndWatchFragment fragment;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ToggleCallback(EndWatchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Object result, boolean silent) {
    }

    @Override
    public void onSuccess(Object result, final boolean followState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (fragment.isFollowed == followState) {
                    fragment.isFollowed = !followState;
                    fragment.updateFollowButton();
                }
            }
        });
    }
}
