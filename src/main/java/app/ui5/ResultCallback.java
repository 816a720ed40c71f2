/*
 * Delivers an asynchronous result to the live room activity on its main handler. If the activity
 * is still alive, the callback hides the loading view, takes a status from a profile range
 * payload, and passes that status to the activity.
 */
package app.ui5;

import android.view.View;

import app.model2.LiveRoomActivity;

import app.listener2.Callback;

import app.net.parse.ProfileResponse;

import app.net3.UserManager;

import base.BaseActivity;

public class ResultCallback implements Callback {
    public final LiveRoomActivity host;

    public ResultCallback(LiveRoomActivity outerActivity) {
        this.host = outerActivity;
    }

    @Override
    public void onResult(int code, Object data) {
        final BaseActivity baseActivity = this.host;
        final String extraKey = LiveRoomActivity.EXTRA_PRIVACY_MODE;
        baseActivity.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips all UI work once the activity is finishing or destroyed.
                if (ResultCallback.this.host.isFinishing() || ResultCallback.this.host.isDestroyed()) {
                    return;
                }
                ResultCallback.this.host.loadingView.setVisibility(View.GONE);
                // Stays 0 unless code is 1 and data is a Range2.
                int i = 0;
                if (code == 1) {
                    Object obj = data;
                    if (obj instanceof ProfileResponse.Range2) {
                        ProfileResponse.Range2 range = (ProfileResponse.Range2) obj;
                        // For example, end 2 and start 5 set the count to 5, then call
                        // handleResult(2, true).
                        i = range.end;
                        if (i == 1 || i == 2) {
                            UserManager.instance.setCount(range.start);
                        }
                    }
                }
                LiveRoomActivity activity = ResultCallback.this.host;
                activity.handleResult(i, true);
            }
        });
    }
}
