/*
 * Relays a CountdownTimer's ticks to a CountdownView as whole seconds. On finish, it logs a
 * message, marks the view's timer as stopped and hides it through applyVisibility(false).
 */
package app.inputpanel;

import util.strings.StringDecoder;
import app.logging.FileLogger;
import app.bonuschest.CountdownView;
import app.util2.CountdownTimer;

public class CountdownListener implements CountdownTimer.TickListener {
    public final CountdownView view;

    public CountdownListener(CountdownView countdownView) {
        this.view = countdownView;
    }

    @Override
    public void onTick(long millis) {
        // Integer division truncates, so 2999 ms is shown as 2 seconds.
        CountdownView.updateCountDownText(this.view, millis / 1000L);
    }

    @Override
    public void onFinish() {
        int defaultState = CountdownView.DEFAULT_OFFSET;
        FileLogger.logMessage("", StringDecoder.decode("", ""));
        CountdownView countdownView2 = this.view;
        countdownView2.timerStopped = true;
        countdownView2.applyVisibility(false);
    }
}
