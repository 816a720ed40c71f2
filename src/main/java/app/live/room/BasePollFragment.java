/*
 * Base fragment that runs a poll one second after the page becomes visible to the user, and ends
 * page tracking when the page is hidden or paused. Subclasses build content in setupContent during
 * onCreate and do their work in onPoll, which receives the shared Analytics tracker. Visibility
 * changes that arrive before onCreate are ignored. The main-looper handler acts only on message
 * 1049650, and drops it once the activity is no longer alive.
 */
package app.live.room;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import app.util2.Analytics;

import com.hl.user.fra.BaseFra;

public abstract class BasePollFragment extends BaseFra {

    public Analytics pageTracker = new Analytics();
    public boolean created = false;

    public String pageTag = "";


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        setupContent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message so that no poll runs after destruction.
        pollHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageTracker != null) {
            pageTracker.endPage(pageTag != null ? pageTag : "");
        }
    }

    public abstract void setupContent();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called before onCreate. The created flag skips scheduling
        // until then.
        if (!created) {
            return;
        }
        if (isVisibleToUser) {
            schedulePoll(true);
        } else {
            pollHandler.removeMessages(1049650);
            if (pageTracker != null) {
                pageTracker.endPage(pageTag != null ? pageTag : "");
            }
        }
    }

    public void schedulePoll(boolean z) {
        Handler handler = pollHandler;
        if (handler != null) {
            // Removing first keeps at most one poll pending. With false the call only cancels.
            handler.removeMessages(1049650);
            if (z) {
                pollHandler.sendEmptyMessageDelayed(1049650, 1000L);
            }
        }
    }

    /**
     * Bound to the main looper, so onPoll runs on the UI thread.
     */
    public Handler pollHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isActivityAlive()) {
                return;
            }
            if (msg.what == 1049650) {
                onPoll(pageTracker);
            }
        }
    };

    public abstract void onPoll(Analytics analytics);
}
