/*
 * Final stage of a gift entry countdown. Each tick shows the whole seconds left as minutes and
 * seconds and stores them on the gift. At the finish it calls the view's updateVisibility with
 * false.
 */
package app.dialog5;

import app.util2.CountdownTimer;

public class CountdownDisplayListener implements CountdownTimer.CountdownCallback  {
    public final GiftEntryView view;

    public CountdownDisplayListener(GiftEntryView view) {
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,999 ms left reads as 59 seconds.
        long seconds = millisUntilFinished / 1000;
        String timerText = GiftEntryView.formatMinutesSeconds(seconds);
        if (view.countdownText != null) {
            view.countdownText.setText(timerText);
        }
        view.gift.setExpireTime(seconds);
    }

    @Override
    public void onFinish() {
        view.updateVisibility(false);
    }
}
