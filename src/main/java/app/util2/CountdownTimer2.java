package app.util2;

/**
 * A countdown on the main thread under the name its subclasses use: {@link #onTick} each interval,
 * {@link #onFinish3} at the end (the work is done by {@link BaseCountdownTimer}).
 */
public abstract class CountdownTimer2 extends BaseCountdownTimer {
    public CountdownTimer2(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
