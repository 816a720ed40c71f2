/*
 * Runs the daily check-in requests and keeps per-user check-in state in PrefsStore: the date of
 * the last check-in, a boolean flag and a streak count, each under a key that ends with the
 * current uid. checkIn and fetchCheckInState send HTTP requests through HttpManager. They pass the
 * outcome to the given Callback as code 1 with the result, or as code 2 on failure. A successful
 * check-in records today's date through the shared instance from InstanceHolder.
 */
package checkin;

import android.text.TextUtils;

import app.AppRuntime;
import app.checkin.CheckInInfoRequest;
import app.checkin.CheckInRequest;
import app.settings3.PrefsStore;
import util.strings.StringDecoder;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;
import app.util6.StringCodec;

import com.hl.common.http.HttpManager;
import com.hl.user.checkin.presenter.info.CheckInResult;

import java.util.Calendar;

public class CheckInManager {
    public static final int STATE_NONE;

    public boolean checkedIn = false;
    // set once the daily check-in dialog has shown in this run, so the home page doesn't show it twice
    public boolean dialogShown = false;

    static {
        STATE_NONE = 0;
        StringDecoder.decode("", "");
    }

    public CheckInManager(CheckInParseCallback ignored) {
    }

    /**
     * Holds the shared instance, which the JVM creates the first time INSTANCE is read.
     */
    public static final class InstanceHolder {
        public static final CheckInManager INSTANCE = new CheckInManager(null);
    }

    public interface CheckInCallback {

    }

    /**
     * The caller's callback runs before today's date is saved, so a hasCheckedInDate call made
     * inside it still sees the old value. The date is written through the shared instance, not
     * through this one.
     */
    public void checkIn(final Callback callback) {
        CheckInRequest req = new CheckInRequest(new Callback() {
            @Override
            public void onResult(int code, Object data) {
                if (code == 1 && data instanceof CheckInResult) {
                    callback.onResult(1, data);
                    InstanceHolder.INSTANCE.markCheckedInToday();
                } else {
                    // On failure the raw data is passed on with code 2, and the code and data are
                    // logged.
                    callback.onResult(2, data);
                    FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code + StringDecoder.decode("", "") + data);
                }
            }
        });

        HttpManager.getInstance().execute(req);
    }

    public void markShown() {
        dialogShown = true;
    }

    public void fetchCheckInState(Callback callback) {
        // CheckInRequestCallback lets only a CheckinInfo through as success.
        CheckInInfoRequest request = new CheckInInfoRequest(new CheckInRequestCallback(this, callback));
        HttpManager.getInstance().execute(request);
    }

    public boolean hasCheckedInDate() {
        // Today's date, formatted by VcallUtils, is compared with the string stored for this uid;
        // a missing entry reads back as an empty string.
        String date = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        String uid = UserManager.INSTANCE.getUid();
        return TextUtils.equals(prefsStore.getString(ChatHelper.newBuilder(prefsStore).append(StringCodec.encode("", ""))
                .append(uid).toString(), ""), date);
    }

    public void markCheckedInToday() {
        String date = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        String uid = UserManager.INSTANCE.getUid();
        prefsStore.putString(ChatHelper.newBuilder(prefsStore).append(StringCodec.encode("", "")).append(uid).toString(), date);
    }

    /**
     * Stores today's date under a uid-keyed entry, then logs a line that carries the date.
     */
    public void markCheckedInAndLog() {

        String date = VcallUtils.formatDate(Calendar.getInstance(), 1, new StringBuilder(), "", 6);
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        String uid = UserManager.INSTANCE.getUid();
        prefsStore.putString(ChatHelper.newBuilder(prefsStore).append(StringCodec.encode("", "")).append(uid).toString(), date);
        FileLogger.logMessage(StringDecoder.decode("", ""), StringDecoder.decode("", "") + date + StringDecoder.decode("", ""));
    }

    public static boolean isCheckedInToday() {
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        String uid = UserManager.INSTANCE.getUid();
        return TextHelper.sendText("", "", ChatHelper.newBuilder(prefsStore), uid, prefsStore, false);
    }

    /**
     * Resets the streak to 0 whichever value is stored.
     */
    public static void setCheckedInFlag(boolean checked) {
        PrefsStore prefsStore = PrefsStore.getInstance(AppRuntime.application);
        String uid = UserManager.INSTANCE.getUid();
        prefsStore.putBoolean(ChatHelper.newBuilder(prefsStore).append(StringCodec.encode("", "")).append(uid).toString(), checked);
        saveStreak(0);
    }

    /**
     * Each user's streak has its own key, and getStreak gives 0 when none has been saved.
     */
    public static void saveStreak(int streak) {
        PrefsStore.getInstance(AppRuntime.application).putInt(StringDecoder.decode("", "") + UserManager.INSTANCE.getUid(), streak);
    }

    public static int getStreak() {
        int streak = PrefsStore.getInstance(AppRuntime.application).getInt(StringDecoder.decode("", "") + UserManager.INSTANCE.getUid(), 0);
        return streak;
    }

}
