/*
 * A layout that inflates its content into itself, finds the time text, and holds the current
 * countdown timer and end listener. The listener classes read and replace the timer and listener
 * fields directly. formatTime splits a second count into hours, minutes and seconds, formats each
 * part with one pattern and fills a formatted string resource with the three parts.
 */
package app.live.countdown;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;

import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;

import java.util.Locale;

public class CountDownView extends ConstraintLayout {
    public View contentView;
    public TextView timeText;
    public CountdownTimer countDownTimer;
    public CountDownEndListener listener;

    /**
     * Declares no methods; the listener classes cast its instances to LivePrepareFragment before
     * use.
     */
    public interface CountDownEndListener {
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * With no timer set this returns 0, so the finish checks in the listener classes treat a
     * missing timer as finished.
     */
    private long getCountDownTime() {
        if (countDownTimer == null) {
            return 0L;
        }
        return countDownTimer.getRemaining();
    }

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as root attaches the inflated layout to this view, and inflate then returns
        // this view.
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.bbccaa, this);

        timeText = contentView.findViewById(R.id.iittff);
    }

    public static long remainingTimeOf(CountDownView self) {
        return self.getCountDownTime();
    }

    public static String formatTime(long seconds) {
        // For 3,725 seconds: h = 1, remain = 125, m = 2, s = 5.
        long h = seconds / 3600;
        long remain = seconds % 3600;

        long m = remain / 60;
        long s = remain % 60;

        String DECODER_0 = StringDecoder.decode("", "");
        ResourceHelper helper = ResourceHelper.getInstance();
        return helper.getFormattedString(R.string.ggjjbb, new Object[]{
                String.format(Locale.US, DECODER_0, h),
                String.format(Locale.US, DECODER_0, m),
                String.format(Locale.US, DECODER_0, s)});
    }
}
