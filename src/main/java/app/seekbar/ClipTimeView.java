/*
 * A layout that binds two time labels, a seek bar that only displays progress and a draggable seek
 * bar, all found among its inflated children. It also has a static helper that turns milliseconds
 * into a minutes-and-seconds label.
 */
package app.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.TimerTask;

import app.format.TextHelper;

import util.strings.StringDecoder;

public class ClipTimeView extends LinearLayout {
    public ClipTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipTimeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LMTextView startText, endText;


    public SeekBar disabledSeekBar;
    /**
     * 进度拖动
     */
    public SeekBar tailor;

    public TimerTask timerTask;

    public TimerTask getTimerTask() {
        return timerTask;
    }

    /**
     * The children must exist when inflation finishes, and the fields and getters stay null until
     * then.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        startText = (LMTextView) findViewById(R.id.hhmmyy);
        endText = (LMTextView) findViewById(R.id.bbiizz);
        disabledSeekBar = (SeekBar) findViewById(R.id.fflluu);
        // Disabled so it cannot be dragged; it only shows progress.
        disabledSeekBar.setEnabled(false);

        tailor = (SeekBar) findViewById(R.id.ffmmaa);
        // Setting 1 and then 0 makes the bar see a real change to 0, because the progress bar
        // ignores a set to the value it already holds.
        tailor.setProgress(1);
        tailor.setProgress(0);
    }

    public SeekBar getTailor() {
        return tailor;
    }


    /**
     * Splits a millisecond time into whole minutes and the milliseconds left within that minute.
     * For 65,000 ms this gives minute 1 and a remainder of 5000, which has four digits. A prefix
     * is chosen by that digit count, and only the first two characters of the padded remainder are
     * kept.
     */
    public static String formatTime(long time) {
        long minite = time / (1000 * 60);
        String minites = minite + "";
        long second = time % (1000 * 60);
        String seconds = second + "";
        String minuteShow;
        String secondShow = seconds;
        if (minites.length() < 2) {
            minuteShow = StringDecoder.a("", "") + minite;
        } else {
            minuteShow = androidx.appcompat.widget.c_2.f(minite, "");
        }
        if (seconds.length() == 4) {
            secondShow = StringDecoder.a("", "") + second;
        } else if (seconds.length() == 3) {
            secondShow = StringDecoder.a("", "") + second;
        } else if (seconds.length() == 2) {
            secondShow = StringDecoder.a("", "") + second;
        } else if (seconds.length() == 1) {
            secondShow = StringDecoder.a("", "") + second;
        }

        StringBuilder tc = TextHelper.newBuilder(minuteShow).append(StringDecoder.a("", "")).append(secondShow.trim().substring(0, 2));
        return tc.toString();
    }

}
