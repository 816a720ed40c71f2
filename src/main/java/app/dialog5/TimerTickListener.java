/*
 * Long-range stage of the gold card countdown. Ticks show hours and minutes. Once the card reports
 * the time is no longer over an hour, it swaps in a one-second timer that hands over to
 * TimerFinishListener.
 */
package app.dialog5;

import app.util2.CountdownTimer;

public class TimerTickListener implements CountdownTimer.CountdownCallback  {
    public final GoldCardView timerView;

    public TimerTickListener(GoldCardView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        String endTimeText = GoldCardView.formatHoursMinutes(seconds);
        if (timerView.countDownText != null) {
            timerView.countDownText.setText(endTimeText);
        }
        boolean isOverHour = timerView.isOverHour(seconds);
        // cancelCountDown runs first so the old timer stops calling back. The new timer starts
        // from whole seconds, so 3,599,400 ms left becomes 3599 s and a 3,599,000 ms timer ticking
        // every 1,000 ms.
        if (!isOverHour) {
            timerView.cancelCountDown();
            timerView.countDownTimer = new CountdownTimer(
                    seconds * 1000,
                    1000L);
            CountdownTimer timer = timerView.countDownTimer;
            timer.listener = new TimerFinishListener(timerView);
            timer.start();
        }
    }

    @Override
    public void onFinish() {
    }
}
