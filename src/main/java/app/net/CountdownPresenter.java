/*
 * Holds the Handler and Activity, plus an optional dialog, timer and danmaku manager. It also
 * turns a GameItem's dataType, read as a count of seconds, into text built from hours, minutes and
 * seconds.
 */
package app.net;

import android.app.Activity;
import android.os.Handler;

import java.util.Locale;

import app.dialog10.OptionDialog2;
import app.util2.CountdownTimer;
import app.gift.anim.DanmakuManager;
import util.strings.StringDecoder;
import live.room.GameItem;

public class CountdownPresenter {
    public OptionDialog2 dialog;
    public DanmakuManager danmakuManager = null;
    public Handler handler;
    public Activity activity;
    public CountdownTimer timer;
    public CountdownPresenter(Handler handler, Activity activity) {
        this.handler = handler;
        this.activity = activity;
    }

    /**
     * Example: dataType 3725 gives hour 1, min 2 and second 5. A type-zero item passes only hour
     * and minute to the format, and when both are 0 it passes 0 and 1 instead.
     */
    public final String formatDuration(GameItem input) {
        long duration = input.dataType;
        long hour = duration / 3600;
        long min = (duration % 3600) / 60;
        long second = (duration % 3600) % 60;
        if (input.isTypeZero()) {
            if (hour == 0 && min == 0) {
                return String.format(Locale.US, StringDecoder.decode("", ""), 0, 1);
            } else {
                return String.format(Locale.US, StringDecoder.decode("", ""), hour, min);
            }
        } else {
            return String.format(Locale.US, StringDecoder.decode("", ""), hour, min, second);
        }
    }

    public boolean isDialogShowing() {
        // A dialog that was never set counts as not showing.
        return dialog != null ? dialog.isShowing() : false;
    }

}
