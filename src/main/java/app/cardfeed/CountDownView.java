/*
 * Shows a countdown split into day, hour, minute and second text views. setTime only stores a
 * duration. start reads that duration, then builds and runs a BaseCountdownTimer that ticks once a
 * second. Each tick splits the remaining milliseconds into units, shows them, and passes the raw
 * value to an optional listener. When the timer finishes, the display is set to zero and the
 * listener is told. setTime has to be called before start, and cancel stops the timer and clears
 * it.
 */
package app.cardfeed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.util2.BaseCountdownTimer;
import util.strings.StringDecoder;

public class CountDownView extends RelativeLayout {

    /**
     * onTick gets the raw remaining milliseconds, not the split units. onFinish runs after the
     * display has been set to zero.
     */
    public interface CountDownListener {
        void onFinish();

        void onTick(long millis);
    }


    public static final int DEFAULT_VALUE = 0;
    public LMTextView dayView;
    public LMTextView hourView;
    public LMTextView minuteView;
    public LMTextView secondView;

    public long durationMillis;
    public BaseCountdownTimer timer;
    public CountDownListener countDownListener;

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.bbwwll, this);
        dayView = findViewById(R.id.hhyyll);
        hourView = findViewById(R.id.hhyymm);
        minuteView = findViewById(R.id.hhyynn);
        secondView = findViewById(R.id.hhyyoo);
    }

    public final void updateDisplay(long day, long hour, long minute, long second) {
        dayView.setAppText(String.valueOf(day));
        hourView.setAppText( String.valueOf(hour));
        minuteView.setAppText(String.valueOf(minute));
        secondView.setAppText(String.valueOf(second));
    }

    public void setTime(long millis) {
        this.durationMillis = millis;
    }

    public void start() {
        (timer = new BaseCountdownTimer(durationMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The unit constants fit in int, and multiplying them by the long day keeps the
                // products long. For example, 90061000 ms gives 1 day, which leaves 3661000, and
                // then 1 hour, 1 minute and 1 second.
                long day = millisUntilFinished / (24 * 60 * 60 * 1000);
                long hour = (millisUntilFinished - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
                long minute = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000) / (60 * 1000);
                // Integer division drops any partial second, so 1500 ms left shows as 1 second.
                long second = (millisUntilFinished - day * 24 * 60 * 60 * 1000 - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
                updateDisplay(day, hour, minute, second);
                if (countDownListener != null) {
                    countDownListener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish3() {
                StringDecoder.decode("","");
                updateDisplay(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
                if (countDownListener != null) {
                    countDownListener.onFinish();
                }
            }

        }).start();


        // With a duration of zero or less, the display is set to zero right after the timer
        // starts, so no old digits stay on screen.
        if (durationMillis <= 0) {
            updateDisplay(DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE, DEFAULT_VALUE);
        }


        StringDecoder.decode("","");

    }

    public void cancel() {

        // Because the field is cleared, calling cancel again, or before start, does nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    public void setCountDownListener(CountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }
}
