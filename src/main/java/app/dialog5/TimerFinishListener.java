/*
 * Last stage of the gold card countdown: ticks show the whole seconds left as minutes and seconds,
 * and the finish calls updateCountDown with false and 0.
 */
package app.dialog5;

import app.util2.CountdownTimer;

public class TimerFinishListener implements CountdownTimer.CountdownCallback  {
    public final GoldCardView timerView;

    public TimerFinishListener(GoldCardView timerView) {
        this.timerView = timerView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 61,500 ms shows as 61 seconds.
        String timerText = GoldCardView.formatMinutesSeconds(millisUntilFinished / 1000);
        if (timerView.countDownText != null) {
            timerView.countDownText.setText(timerText);
        }
    }

    @Override
    public void onFinish() {
        timerView.updateCountDown(false, 0);
    }
}
