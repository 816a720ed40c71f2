/*
 * Keeps the minute and second views of an upload cover dialog in step with its countdown timer,
 * and closes out the countdown when time runs out. Each tick formats the remaining time and writes
 * its two parts into the views. On finish it stops the dialog's timer, resets both views and tells
 * the dialog's callback that loading ended. It reads the dialog's public fields directly, so ticks
 * arriving before the views are bound are skipped.
 */
package com.hl.live.activity.dialog;

import app.util2.CountdownTimer;

import util.strings.StringDecoder;

public class CountdownListener implements CountdownTimer.TickListener {

    public final UploadCoverDialog dialog;

    public CountdownListener(UploadCoverDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long remain_millisecond) {
        // Both views stay null until the dialog's onCreate2 binds them, so an early tick does
        // nothing rather than throwing.
        if (dialog.tvMinute == null || dialog.tvSecond == null) {
            return;
        }
        String time = CountdownTimer.formatMinuteSecond(remain_millisecond);
        // The first piece goes to the minute view and the second to the seconds view, so the
        // formatted text must split into at least two pieces.
        String[] split = time.split(StringDecoder.decode("", ""));
        dialog.tvMinute.setAppText(split[0]);
        dialog.tvSecond.setAppText(split[1]);
    }

    @Override
    public void onFinish() {
        // Cancelling first clears the timer's listener and nulls the dialog's timer field before
        // the views are reset.
        dialog.cancelCountdown();
        if (dialog.tvMinute != null && dialog.tvSecond != null) {
            dialog.tvMinute.setAppText(StringDecoder.decode("", ""));
            dialog.tvSecond.setAppText(StringDecoder.decode("", ""));
        }
        if (dialog.callback != null) {
            dialog.callback.onLoadingChanged(false);
        }
    }

}
