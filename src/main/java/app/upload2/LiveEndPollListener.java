/*
 * Drives the retry loop for a live-end request and reports its outcome to NewUpLiveEndFragment. A
 * success with data marks polling finished and posts the config to the fragment's view. A success
 * without data, or failures lasting past a 10 s window, fall back to startCountdown. PollHandler
 * reads finished and retryCount from this object and uses handler to tick.
 */
package app.upload2;

import android.os.Handler;

import app.config8.AppConfig;
import app.listener2.Callback;
import com.hl.common.http.HttpManager;
import com.hl.live.activity.uplivend.fragment.NewUpLiveEndFragment;

public class LiveEndPollListener implements Callback {
    /**
     * Time the last request was sent; the caller must set it on the first send, otherwise the gap
     * from zero exceeds 10 s and the first failure ends polling.
     */
    public long lastRetryTime;
    public String liveId;
    public boolean forcePublic;

    public Handler handler;
    public NewUpLiveEndFragment listener;

    public int retryCount = 0;
    /**
     * Once true, PollHandler stops its ticks.
     */
    public boolean finished = false;

    public LiveEndPollListener(NewUpLiveEndFragment listener) {

        this.listener = listener;
    }

    @Override
    public void onResult(int type, Object data) {
        if (type == 1) {
            //成功
            if (data != null) {
                finished = true;
                if (listener != null) {
                    AppConfig config = (AppConfig) data;
                    NewUpLiveEndFragment fragment = (NewUpLiveEndFragment) listener;
                    // View.post runs the task on the UI thread, carrying the parsed config.
                    fragment.getView().post(new androidx.browser.trusted.h_2(fragment, config, 7));

                }
            } else {
                if (listener != null) {
                    ((NewUpLiveEndFragment) listener).startCountdown();
                }
            }
        } else {
            //失败，继续请求
            if (System.currentTimeMillis() - lastRetryTime < 10000) {
                if (handler != null) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LiveEndPollListener owner = LiveEndPollListener.this;
                            final String liveId = owner.liveId;
                            final boolean forcePublic = owner.forcePublic;
                            owner.lastRetryTime = System.currentTimeMillis();
                            // Each retry builds a fresh request with the same live id and flag and
                            // reuses this listener, so its result comes back to onResult.
                            LiveEndRequest request = new LiveEndRequest(liveId, forcePublic);
                            request.listener = owner;
                            HttpManager.getInstance().execute(request);
                        }
                    }, 2000);
                }
            } else {
                finished = true;
                if (listener != null) {
                    ((NewUpLiveEndFragment) listener).startCountdown();
                }
            }
        }
    }
}
