/*
 * Inflates a badge layout into itself and drives a countdown on it. updateCountdown turns the
 * remaining time into a label and pushes elapsed and total into a circular progress view. setIcon
 * and setText pass straight through to the inner FloatingContentLayout. Both child views are
 * looked up on each update, and either may be absent.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.StringLookup;

import com.highlive.live.R;

/**
 * 倒计时。
 */
public class CountdownBadgeView extends FrameLayout {
    public FloatingContentLayout badgeView;

    public CountdownBadgeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownBadgeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, 0);
        LayoutInflater.from(context).inflate(R.layout.aaxxcc, this, true);
        badgeView = findViewById(R.id.bbuukk);
    }


    /**
     * 显示剩余时间（分:秒）并更新进度。
     */
    public void updateCountdown(long total, long elapsedMS) {
        ViewGroup contentLayout = this.badgeView;
        // Remaining time goes negative once elapsed passes total. That case, and one hour or more,
        // each get a fixed looked-up label instead of minutes and seconds.
        long remaining = total - elapsedMS;
        TextView timeView = (TextView) contentLayout.findViewById(R.id.bbuunn);
        CircularTimerView progressView = (CircularTimerView) contentLayout.findViewById(R.id.bbuuoo);
        if (timeView != null) {
            if (timeView.getVisibility() == GONE) {
                timeView.setVisibility(VISIBLE);
            }
            String text;
            if (remaining < 0L) {
                text = StringLookup.lookup("", "");
            } else if (remaining >= 3600000L) {
                text = StringLookup.lookup("", "");
            } else {
                // For 125000 ms remaining, minutes is 2 and seconds is 5. Each part below 10 gets
                // a looked-up prefix before the number.
                int minutes = (int) (remaining / 60000L);
                int seconds = (int) (remaining % 60000L / 1000L);
                text = new StringBuffer()
                        .append(minutes >= 10 ? (Object) Integer.valueOf(minutes)
                                : (Object) (StringLookup.lookup("", "") + minutes))
                        .append(StringLookup.lookup("", ""))
                        .append(seconds >= 10 ? (Object) Integer.valueOf(seconds)
                                : (Object) (StringLookup.lookup("", "") + seconds))
                        .toString();
            }
            timeView.setText(text);
        }
        if (progressView != null) {
            if (progressView.getVisibility() == GONE) {
                progressView.setVisibility(VISIBLE);
            }
            // With a total of zero or less, the view is shown but keeps its old values. Otherwise
            // elapsed is clamped to 0..total, e.g. total 60000 with elapsed 75000 draws 60000.
            if (total > 0L) {
                if (elapsedMS > total) {
                    elapsedMS = total;
                }
                long progress = elapsedMS < 0L ? 0L : elapsedMS;
                progressView.maximum = total;
                progressView.progress = progress;
                progressView.invalidate();
            }
        }
    }


    public void setIcon(String url) {
        badgeView.setIcon(url);
    }

    public void setText(String text) {
        badgeView.setText(text);
    }
}
