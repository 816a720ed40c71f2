/*
 * Wraps a base countdown so that each tick and the finish are passed to up to three listener
 * fields, and supplies static helpers that split seconds or milliseconds into days, hours, minutes
 * and seconds for display. It overrides the base class's tick and finish hooks, and onFinish3 is
 * routed to onFinish. onFinish and onTick both notify listener, then tickListener, then
 * countdownListener, skipping any that are null. The formatters share no state and read their
 * patterns from TextCodec and ResourceHelper on every call.
 */
package app.util2;

import com.highlive.live.R;

import java.util.Locale;

import app.text.TextCodec;
import app.format.TextHelper;
import app.assets.ResourceHelper;

public class CountdownTimer extends BaseCountdownTimer {
    /**
     * Primary listener, told first on each tick and at finish; null means nobody is told through
     * this field.
     */
    public TickListener listener;

    public interface TickListener {
        void onFinish();

        void onTick(long millisUntilFinished);
    }

    /** The same listener under the names its implementers use. */
    public interface CountdownCallback extends TickListener {
    }

    public interface OnTickListener extends TickListener {
    }

    /** Listeners set under the other names the callers use; each one set is told too. */
    public TickListener tickListener;
    public TickListener countdownListener;

    /**
     * Returns this so the setter can be chained after the constructor, e.g. new
     * CountdownTimer(60000L).setTickListener(l). Only tickListener is set here; listener and
     * countdownListener are assigned directly.
     */
    public CountdownTimer setTickListener(TickListener tickListener) {
        this.tickListener = tickListener;
        return this;
    }

    /**
     * Takes whole seconds, not milliseconds, and shows hours only once the value reaches 3600.
     */
    public static String format(long seconds) {
        return formatHmsOptional(seconds);
    }

    /**
     * Finish hook of the base class; it forwards to the public onFinish, which callers can also
     * invoke directly to fire the same notifications.
     */
    @Override
    public void onFinish3() {
        onFinish();
    }

    public void onFinish() {
        // The field is read once into a local, so the null check and the call use the same
        // reference.
        TickListener handler = listener;
        if (handler != null) {
            handler.onFinish();
        }
        if (tickListener != null) {
            tickListener.onFinish();
        }
        if (countdownListener != null) {
            countdownListener.onFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        TickListener tickListener = listener;
        if (tickListener != null) {
            tickListener.onTick(millisUntilFinished);
        }
        if (this.tickListener != null) {
            this.tickListener.onTick(millisUntilFinished);
        }
        if (countdownListener != null) {
            countdownListener.onTick(millisUntilFinished);
        }
    }

    /**
     * Exposes the base class's getRemaining under this name.
     */
    public long getRemainingMs() {
        return getRemaining();
    }

    /** Stops the countdown (the same as {@link #cancel}). */
    public void stop() {
        cancel();
    }

    /**
     * The tick interval is fixed at 1000L; both values go to the base constructor unchanged.
     */
    public CountdownTimer(long countdown) {
        super(countdown, 1000L);
    }

    public CountdownTimer(long countdown, long interval) {
        super(countdown, interval);
    }

    /**
     * Splits n seconds into whole hours, minutes within the hour and seconds within the minute,
     * e.g. 3725 gives 1, 2 and 5. A negative n leaves all three at 0. Minutes and seconds are
     * formatted together, and an hours part is put in front only when hours is above 0.
     */
    public static String formatSeconds(int n) {
        int hours = 0;
        int minutes = 0;
        int secs = 0;
        if (n >= 0) {
            hours = n / 3600;
            minutes = (n % 3600) / 60;
            secs = n % 60;
        }
        String s2 = String.format(Locale.US, TextCodec.combine("", ""), minutes, secs);
        if (hours > 0) {
            return String.format(Locale.US, TextCodec.combine("", ""), hours) + s2;
        } else {
            return s2;
        }
    }

    /**
     * Uses the same split as formatSeconds on a long, but always formats all three parts, even
     * when hours is 0.
     */
    public static String formatHms(long seconds) {
        long hours = 0;
        long minutes = 0;
        long secs = 0;
        if (seconds >= 0) {
            hours = seconds / 3600;
            minutes = (seconds % 3600) / 60;
            secs = seconds % 60;
        }
        String hms = String.format(Locale.US, TextCodec.combine("", ""), hours, minutes, secs);
        return hms;
    }

    /**
     * Picks the three-part pattern when hours is above 0 and the two-part pattern otherwise: 59
     * gives minutes 0 and seconds 59, while 3600 gives 1, 0 and 0.
     */
    public static String formatHmsOptional(long seconds) {
        long hours = 0;
        long minutes = 0;
        long secs = 0;
        if (seconds >= 0) {
            hours = seconds / 3600;
            minutes = (seconds % 3600) / 60;
            secs = seconds % 60;
        }
        if (hours > 0) {
            return String.format(Locale.US, TextCodec.combine("", ""), hours, minutes, secs);
        }
        return String.format(Locale.US, TextCodec.combine("", ""), minutes, secs);
    }

    /**
     * time is in milliseconds and must not be null, because it is unboxed in the division. org is
     * 1000 ms per second, org2 60000 per minute, org3 3600000 per hour and org4 86400000 per day.
     * Each unit is what remains after the larger units are taken off, e.g. 90061000 gives 1 day, 1
     * hour, 1 minute and 1 second.
     */
    public static String formatDuration(Long time, boolean isPadding) {
        Integer org = 1000;
        Integer org2 = 60 * org;
        Integer org3 = 60 * org2;
        Integer org4 = 24 * org3;
        Long ccVar = time / org4;
        Long hhVar = (time - (ccVar * org4)) / org3;
        Long mmVar = (time - ((ccVar * org4) + (hhVar * org3))) / org2;
        Long ssVar = (time - (((ccVar * org4) + (hhVar * org3)) + (mmVar * org2))) / org;
        time.longValue();
        ccVar.longValue();
        org4.intValue();
        hhVar.longValue();
        org3.intValue();
        mmVar.longValue();
        org2.intValue();
        ssVar.longValue();
        org.intValue();
        StringBuffer result = new StringBuffer();
        // Days appear only when positive, followed by a localized string resource with a space on
        // each side.
        if (ccVar > 0) {
            result.append(ccVar);
            result.append(" ");
            result.append(ResourceHelper.getInstance().getString(R.string.ccmmss));
            result.append(" ");
        }
        // Hours appear when positive, or at 0 when isPadding is true; without isPadding a zero
        // hour is left out. Values below 10 get an extra prefix piece first.
        if (hhVar > 0 || (isPadding && hhVar == 0)) {
            if (hhVar < 10) {
                result.append(TextCodec.combine("", ""));
            }
            result.append(new StringBuilder().append(hhVar).append(TextCodec.combine("", "")).toString());
        }
        // For a non-negative time, minutes and seconds are never negative, so both parts are
        // always appended.
        if (mmVar >= 0) {
            if (mmVar < 10) {
                result.append(TextCodec.combine("", ""));
            }
            result.append(new StringBuilder().append(mmVar).append(TextCodec.combine("", "")).toString());
        }
        if (ssVar >= 0) {
            if (ssVar < 10) {
                result.append(TextCodec.combine("", ""));
            }
            result.append(new StringBuilder().append(ssVar).append("").toString());
        }
        return result.toString();
    }

    /**
     * Minutes are total minutes and are not wrapped at 60: 3725000 ms gives 62 and 5. Values below
     * 10 take a prefix piece, and the others go through concatIntString.
     */
    public static String formatMinuteSecond(long time) {
        int mCurrentTime;
        int mTotalTime;
        TextCodec.combine("", "");
        TextCodec.combine("", "");
        mTotalTime = (int) (time / 60000);
        mCurrentTime = (int) ((time / 1000) % 60);
        String minute;
        String second;
        if (mTotalTime < 10){
            minute = TextCodec.combine("", "") + mTotalTime;
        } else{
            minute = TextHelper.concatIntString(mTotalTime, "");
        }
        if (mCurrentTime < 10){
            second = TextCodec.combine("", "") + mCurrentTime;
        } else{
            second = TextHelper.concatIntString(mCurrentTime, "");
        }
        return TextHelper.newBuilder(minute).append(TextCodec.combine("", "")).append(second).toString();
    }

    /**
     * Takes milliseconds and truncates them to whole seconds, e.g. 3725999 becomes 3725, which
     * gives 1, 2 and 5. It then splits like formatSeconds but uses the device default locale
     * instead of Locale.US.
     */
    public static String formatMinutesSeconds(long duration) {
        long hours = 0;
        long minutes = 0;
        long secs = 0;
        long n = duration / 1000;
        if (n >= 0) {
            hours = n / 3600;
            minutes = (n % 3600) / 60;
            secs = n % 60;
        }
        String s2 = String.format(Locale.getDefault(), TextCodec.combine("", ""), minutes, secs);
        if (hours > 0) {
            s2 = String.format(Locale.getDefault(), TextCodec.combine("", ""), hours) + s2;
        }
        return s2;
    }

    /**
     * Yields only the seconds within the minute from milliseconds: 75000 gives 15 and 120000 gives
     * 0.
     */
    public static String formatSecondsOnly(long time) {
        int mTotalTime;
        TextCodec.combine("", "");
        long totalSeconds = time / 1000;
        // exactly one minute is shown as 60 rather than wrapping to 0
        mTotalTime = (int) (totalSeconds != 60 ? totalSeconds % 60 : totalSeconds);
        if (mTotalTime < 10){
            return TextCodec.combine("", "") + mTotalTime;
        } else{
            return TextHelper.concatIntString(mTotalTime, "");
        }
    }
}
