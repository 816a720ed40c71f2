/*
 * A text view that shows a days/hours/minutes/seconds countdown and ticks itself by posting itself
 * as a Runnable every second. setTime splits a total number of seconds into the four fields. Each
 * run call takes one second off, borrowing from the larger units, and redraws the text. When days
 * drop below zero, the listener's onFinish is called and ticking stops. Detaching from the window
 * also stops ticking.
 */
package app.boost;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import java.util.Locale;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

public class CountdownTextView extends LMAppCompatTextView implements Runnable {
    /**
     * Checked at the start of run and before rescheduling. It is set on detach or when the
     * countdown runs out.
     */
    public boolean finished = false;
    public long seconds;
    public long totalSeconds;
    public long hours;
    public CountdownListener countdownListener;
    public long minutes;
    public long days;

    public CountdownTextView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CountdownTextView(Context context, @Nullable AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    /**
     * For example, 90061 gives days 1 (86400), hours 1 (3661 / 3600), minutes 1 (61 / 60) and
     * seconds 1.
     */
    private void setTime(long time) {
        long nowSeconds = System.currentTimeMillis() / 1000L;
        this.totalSeconds = time;
        this.days = time / 86400L;
        this.hours = (time - this.days * 3600 * 24) / 3600L;
        this.minutes = (time - this.days * 3600 * 24 - this.hours * 3600L) / 60L;
        this.seconds = time - this.days * 3600 * 24 - this.hours * 3600L - this.minutes * 60L;
    }

    public long getTime() {
        return this.totalSeconds;
    }

    /**
     * Days are added with their localized label only when positive, hours only when positive, and
     * minutes and seconds always.
     */
    public String getTimeFormat() {
        StringBuffer stringBuffer = new StringBuffer();
        String dayLabel = ResourceHelper.getInstance().getString(R.string.countdown_days);
        if (this.days > 0L) {
            stringBuffer.append(this.days);
            stringBuffer.append(" ");
            stringBuffer.append(dayLabel);
            stringBuffer.append(" ");
        }
        if (this.hours > 0L) {
            stringBuffer.append(String.format(Locale.US, StringDecoder.decode("", ""), this.hours));
        }
        stringBuffer.append(String.format(Locale.US, StringDecoder.decode("", ""), this.minutes, this.seconds));
        return stringBuffer.toString();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A tick that is already queued returns at once after this, which ends the self-posting
        // loop.
        this.finished = true;
    }

    @Override
    public void onWindowVisibilityChanged(int n) {
        super.onWindowVisibilityChanged(n);
    }

    // Counts down one second, carrying into minutes, hours and days.
    @Override
    public void run() {
        if (this.finished) {
            return;
        }
        // Borrow example: 0d 1h 0m 0s becomes 0d 0h 59m 59s. From 0d 0h 0m 0s every field
        // underflows, days reaches -1, and the countdown finishes.
        if ((this.seconds -= 1L) < 0L) {
            long remainingMinutes = this.minutes -= 1L;
            this.seconds = 59L;
            if (remainingMinutes < 0L) {
                this.minutes = 59L;
                if ((this.hours -= 1L) < 0L) {
                    this.hours = 23L;
                    if ((this.days -= 1L) < 0L) {
                        CountdownListener countdownListener = this.countdownListener;
                        if (countdownListener != null) {
                            countdownListener.onFinish();
                        }
                        this.finished = true;
                    }
                }
            }
        }
        // The text is still set on the final tick, but no further tick is posted after finishing.
        this.setText(this.getTimeFormat());
        if (!this.finished) {
            // Reposts itself one second later. Nothing in this class posts the first tick.
            this.postDelayed(this, 1000L);
        }
    }

    public void setCountTimeListener(CountdownListener countdownListener) {
        this.countdownListener = countdownListener;
    }

    public static interface CountdownListener {
        public void onFinish();
    }

}
