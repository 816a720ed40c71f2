/*
 * Abstract activity base that calls initialize after the superclass onCreate and can deliver one
 * delayed tick to onTimerTick with the shared pendingData. Pending ticks are dropped in onDestroy,
 * and onPause tracks pendingText through pendingData.
 */
package app.live.ui3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import base.BaseActivity;
import app.util2.Analytics;

public abstract class PollingFragment extends BaseActivity {
    public Handler delayHandler = new Handler() {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1049649) {
                onTimerTick(PollingFragment.this.pendingData);
            }
        }
    };
    public Analytics pendingData = new Analytics();
    public String pendingText = "";

    /**
     * Any queued tick is removed first, so repeated calls never stack. With enabled true, exactly
     * one tick is queued 1000 ms later; the handler does not requeue itself, so each further tick
     * needs another call.
     */
    public void setDelayedUpdate(boolean enabled) {
        Handler handler = this.delayHandler;
        if (handler != null) {
            handler.removeMessages(1049649);
            if (enabled) {
                this.delayHandler.sendEmptyMessageDelayed(1049649, 1000L);
            }
        }
    }

    public abstract void onTimerTick(Analytics datatrack);

    public abstract void initialize();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.delayHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics datatrack = this.pendingData;
        if (datatrack != null) {
            String str = this.pendingText;
            if (str == null) {
                str = "";
            }
            datatrack.track(str);
        }
    }
}
