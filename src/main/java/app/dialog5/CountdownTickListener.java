/*
 * Long-range stage of a gift entry countdown. Ticks show hours and minutes and store the seconds
 * left on the gift. Once the view reports the time is no longer over an hour, it swaps in a
 * one-second timer that hands over to CountdownDisplayListener.
 */
package app.dialog5;

import app.util2.CountdownTimer;

public class CountdownTickListener implements CountdownTimer.CountdownCallback  {
    public final GiftEntryView view;

    public CountdownTickListener(GiftEntryView view) {
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        String timeText = GiftEntryView.formatHoursMinutes(seconds);
        if (view.countdownText != null) {
            view.countdownText.setText(timeText);
        }
        view.gift.setExpireTime(seconds);
        boolean isOverHour = view.isOverHour(seconds);
        // cancelCountDown runs first so the old timer stops calling back. The new timer starts
        // from whole seconds, so 3,599,400 ms left becomes 3599 s and a 3,599,000 ms timer ticking
        // every 1,000 ms.
        if (!isOverHour) {
            view.cancelCountDown();
            view.countDownTimer = new CountdownTimer(
                    seconds * 1000,
                    1000L);
            CountdownTimer timer = view.countDownTimer;
            timer.listener = new CountdownDisplayListener(view);
            timer.start();
        }
    }

    @Override
    public void onFinish() {
    }
}
