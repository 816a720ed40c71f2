/*
 * Converts each tick's remaining milliseconds into a day, hour, minute and second string and
 * writes it into the EggPoolView's countdown text. When the countdown ends, it cancels that view's
 * timer and shows a fixed decoded value in the same formatted message.
 */
package app.ui2;

import android.widget.TextView;

import app.assets.ResourceHelper;
import app.gift.EggPoolView;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;

import com.highlive.live.R;

import java.util.Locale;

// 倒计时回调：把剩余时间格式化为天、时、分、秒并更新提示文字。
public class CountdownDisplay implements CountdownTimer.TickListener {
    public final EggPoolView holder;

    public CountdownDisplay(EggPoolView holder) {
        this.holder = holder;
    }

    @Override
    public void onTick(final long time) {
        // Worked example: 90061000 ms gives total 90061 s, then day 1, hr 1, min 1 and sec 1.
        // Integer division drops any partial second.
        final long total = time / 1000;
        final long day = total / 86400;
        final long hr = (total - day * 86400) / 3600;
        final long min = (total - day * 86400 - hr * 3600) / 60;
        final long sec = total - day * 86400 - hr * 3600 - min * 60;
        final java.lang.StringBuffer sb = new java.lang.StringBuffer();
        final String s0 = ResourceHelper.getInstance().getString(R.string.ccmmss);
        // The day part appears only while at least one full day remains; hours, minutes and
        // seconds are always shown.
        if (day > 0) {
            sb.append(day).append(" ").append(s0).append(" ");
        }
        sb.append(String.format(Locale.US, StringDecoder.decode("", ""), hr));
        sb.append(String.format(Locale.US, StringDecoder.decode("", ""), min, sec));
        final String timeStr = sb.toString();
        // The text view may be absent on the holder, and in that case the tick is computed but not
        // shown.
        if (holder.countdownText != null) {
            holder.countdownText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbjjxx, timeStr));
        }
    }

    @Override
    public void onFinish() {
        holder.timer.cancel();
        if (holder.countdownText != null) {
            holder.countdownText.setText(ResourceHelper.getInstance().getFormattedString(R.string.bbjjxx, StringDecoder.decode("", "")));
        }
    }
}
