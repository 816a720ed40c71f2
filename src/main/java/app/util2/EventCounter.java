/*
 * Keeps per-user, per-day counters in PrefsStore and sends analytics events through
 * EventDispatcher, always with code 12, when a counter reaches a milestone. The counting methods
 * read today's value with getCount, add one, dispatch if canReport allows and the new value
 * matches a threshold, then write it back with saveCount. Because stored values carry the date,
 * each counter starts again from zero on a new day and for each user id. Every dispatch passes the
 * canReport check first. Return visits are tracked separately through a stored start time and a
 * one-shot flag.
 */
package app.util2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

import app.AppRuntime;
import app.bridge2.NotifyBridge;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.core2.CountryResolver;
import app.net3.UserManager;
import app.net6.ErrorReporter;
import app.vcall.ninebeam.VcallUtils;

public class EventCounter {
    /**
     * Created on the first getInstance call and then reused.
     */
    public static volatile EventCounter instance;
    /**
     * Event names handed to EventDispatcher; each is assigned once in the static block below.
     */
    public static final String sessionEvent;
    public static final String twoCountEvent;
    public static final String tenCountEvent;
    public static final String thirtyCountEvent;
    public static final String returnVisitEvent;
    public static final String sessionSecondEvent;
    public static final String sessionMinuteEvent;
    public static final String sessionHalfHourEvent;
    public static final String returnVisitEventSecond;
    public static final String returnVisitEventHalfHour;
    public static final String retentionEvent;
    public static final String ratingEvent;
    public static final String launchEvent;
    public static final String threeCountEvent;
    public static final String fiveCountEvent;
    public static final String tenCountPurchaseEvent;
    public static final String tenCountOnceEvent;
    public static final String threeCountBEvent;
    public static final String fiveCountBEvent;
    public static final String tenCountBEvent;
    public static final String thirtyCountBEvent;
    public static final String nightlyEvent;
    public static final String weeklyEvent;
    public static final String dailyEvent;
    public static final String reportedKey;
    public static final String watchEvent3;
    public static final String watchEvent5;
    public static final String watchEvent7;
    public static final String trialStartEvent;
    public static final String installEvent;
    public static final String firstOpenEvent;
    public static final String upgradeEvent;

    static {
        TextHelper.combine("", "");
        sessionEvent = TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        twoCountEvent = TextHelper.combine("", "");
        tenCountEvent = TextHelper.combine("", "");
        thirtyCountEvent = TextHelper.combine("", "");
        returnVisitEvent = TextHelper.combine("", "");
        sessionSecondEvent = TextHelper.combine("", "");
        sessionMinuteEvent = TextHelper.combine("", "");
        sessionHalfHourEvent = TextHelper.combine("", "");
        returnVisitEventSecond = TextHelper.combine("", "");
        returnVisitEventHalfHour = TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        retentionEvent = TextHelper.combine("", "");
        ratingEvent = TextHelper.combine("", "");
        launchEvent = TextHelper.combine("", "");
        threeCountEvent = TextHelper.combine("", "");
        fiveCountEvent = TextHelper.combine("", "");
        tenCountPurchaseEvent = TextHelper.combine("", "");
        tenCountOnceEvent = TextHelper.combine("", "");
        TextHelper.combine("", "");
        threeCountBEvent = TextHelper.combine("", "");
        fiveCountBEvent = TextHelper.combine("", "");
        tenCountBEvent = TextHelper.combine("", "");
        thirtyCountBEvent = TextHelper.combine("", "");
        nightlyEvent = TextHelper.combine("", "");
        TextHelper.combine("", "");
        weeklyEvent = TextHelper.combine("", "");
        dailyEvent = TextHelper.combine("", "");
        reportedKey = TextHelper.combine("", "");
        watchEvent3 = TextHelper.combine("", "");
        watchEvent5 = TextHelper.combine("", "");
        watchEvent7 = TextHelper.combine("", "");
        trialStartEvent = TextHelper.combine("", "");
        installEvent = TextHelper.combine("", "");
        firstOpenEvent = TextHelper.combine("", "");
        upgradeEvent = TextHelper.combine("", "");
    }

    /**
     * A new formatter is built on every call, so no SimpleDateFormat is shared between threads;
     * its pattern decides how often counters roll over.
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat(TextHelper.combine("", "")).format(new Date());
    }

    /**
     * The context argument is not read.
     */
    public static EventCounter getInstance(Context ctx) {
        if (instance == null) {
            instance = new EventCounter();
        }
        return instance;
    }

    public static void resetCount() {
        // Writes 0 for today, so the next count under that key starts at 1.
        saveCount(TextHelper.combine("", ""), 0L);
    }

    // Counts are stored per user as "<date><separator><count>"; a count saved on another day reads as 0.
    public static long getCount(String key) {
        String uid = UserManager.instance.getUserId();
        long count = 0;
        String today = getCurrentDate();
        // The preference key joins the event name, a separator and the user id, so each user has
        // an independent counter.
        String key2 = app.format.TextHelper.newBuilder(key).append(TextHelper.combine("", "")).append(uid).toString();
        String countInfo = PrefsStore.getInstance(AppRuntime.application).getString(key2, app.format.TextHelper.newBuilder(today).append(TextHelper.combine("", "")).toString());
        if (!TextUtils.isEmpty(countInfo) && countInfo.contains(TextHelper.combine("", ""))) {
            String[] infos = countInfo.split(TextHelper.combine("", ""));
            // A value saved on an earlier day reads as 0; e.g. a stored count of 7 from yesterday
            // gives 0 today, and the next save writes 1.
            if (today.equals(infos[0])) {
                count = Long.parseLong(infos[1]);
            }
        }
        return count;
    }

    /** Today's count under the key (as {@link #getCount}). */
    public static long getLong(String key) {
        return getCount(key);
    }

    public static void putLong(String key, long count) {
        saveCount(key, count);
    }

    public static boolean isEnabled() {
        return canReport();
    }

    /** Reports the milestone the given level reached (as {@link #reportMilestoneLevel}). */
    public void update(long level) {
        reportMilestoneLevel(level);
    }

    public static boolean canReport() {
        // True only outside the listed regions and when the ErrorReporter flag is set.
        if (!CountryResolver.isInRegionCodes(CountryResolver.getRegion())) {
            // Throws NullPointerException if no tracker is set.
            Objects.requireNonNull((NotifyBridge) AppRuntime.tracker);
            if (ErrorReporter.isLogoutFlagSet()) {
                return true;
            }
        }
        return false;
    }

    public static void saveCount(String eventName, long count) {
        String uid = UserManager.instance.getUserId();
        // Uses the same key layout as getCount, so the value written here is what getCount reads
        // back.
        String key = app.format.TextHelper.newBuilder(eventName).append(TextHelper.combine("", "")).append(uid).toString();
        // Overwrites any earlier value and stamps it with today's date.
        String value = getCurrentDate() + TextHelper.combine("", "") + count;
        PrefsStore.getInstance(AppRuntime.application).putString(key, value);
    }

    /**
     * Counts calls per day under one key and sends one event at the 3rd, 5th and 10th call.
     */
    public void reportMilestones() {
        long count;
        count = getCount(TextHelper.combine("", "")) + 1;
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        if (canReport()) {
            if (count == 3) {
                EventDispatcher.dispatch(12, threeCountEvent, null, null);
                TextHelper.combine("", "");
            }
            if (count == 5) {
                EventDispatcher.dispatch(12, fiveCountEvent, null, null);
                TextHelper.combine("", "");
            }
            if (count == 10) {
                EventDispatcher.dispatch(12, tenCountPurchaseEvent, null, null);
                TextHelper.combine("", "");
            }
        }
        // Saved even when reporting is off, so milestones passed while canReport is false are not
        // sent later that day.
        saveCount(TextHelper.combine("", ""), count);
    }

    /**
     * Like reportMilestones with its own counter, adding a 30th-call event; the thresholds never
     * overlap, so only one event fires per call.
     */
    public void reportExtendedMilestones() {
        long count;
        count = getCount(TextHelper.combine("", "")) + 1;
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        if (canReport()) {
            if (count == 3) {
                EventDispatcher.dispatch(12, threeCountBEvent, null, null);
                TextHelper.combine("", "");
            } else if (count == 5) {
                EventDispatcher.dispatch(12, fiveCountBEvent, null, null);
                TextHelper.combine("", "");
            } else if (count == 10) {
                EventDispatcher.dispatch(12, tenCountBEvent, null, null);
                TextHelper.combine("", "");
            } else if (count == 30) {
                EventDispatcher.dispatch(12, thirtyCountBEvent, null, null);
                TextHelper.combine("", "");
            }
        }
        saveCount(TextHelper.combine("", ""), count);
    }

    public void reportOnceAtTen() {
        // A value of 1 under this key ends the call before any counting; the branch below writes 1
        // through saveCount once the event is sent, and as a date-stamped value it reads as 0 on a
        // later day.
        if (getCount(TextHelper.combine("", "")) == 1) {
            return;
        }
        long count = getCount(TextHelper.combine("", "")) + 1;
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        // Fires only when the new count is exactly 10, e.g. a stored 9 becomes 10 and the event is
        // sent.
        if (canReport() && count == 10) {
            EventDispatcher.dispatch(12, tenCountOnceEvent, null, null);
            saveCount(TextHelper.combine("", ""), 1);
            TextHelper.combine("", "");
        }
        saveCount(TextHelper.combine("", ""), count);
    }

    // Compares today's date with the user's stored time (in seconds) at day precision.
    public final boolean isSameDay() {
        long createTime;
        try {
            // Any failure reading or parsing the stored time returns false.
            createTime = Long.valueOf(UserManager.instance.getUser().createTime);
        } catch (Exception e) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        String nowTime = VcallUtils.formatDate(calendar, 1, new StringBuilder(), "", 6);

        // The stored time is in seconds, so it is scaled to milliseconds, e.g. 1000 becomes
        // 1000000.
        calendar.setTimeInMillis(createTime * 1000);

        String uTime = VcallUtils.formatDate(calendar, 1, new StringBuilder(), "", 6);
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        if (TextUtils.isEmpty(nowTime) || TextUtils.isEmpty(uTime)) {
            return false;
        }
        try {
            // Both formatted dates are parsed as integers; equal values mean the same day, and a
            // value that does not parse gives false.
            int now = Integer.valueOf(nowTime);
            try {
                int u = Integer.valueOf(uTime);
                return now - u == 0 ? true : false;

            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return false;
        }
    }

    // Reports a return visit once when the app is used between one and two days after the first start.
    public void checkReturnVisit() {
        String uid = UserManager.instance.getUserId();
        // The first call for a user stores the current time as the start time.
        if (PrefsStore.getInstance(AppRuntime.application).getStartTime(uid) == 0L) {
            PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
            long now = System.currentTimeMillis();
            prefs.putLong(androidx.browser.trusted.p_2.c(prefs, uid).append(PrefsStore.START_TIME_SUFFIX).toString(), now);
        }
        long startInvervel = System.currentTimeMillis() - PrefsStore.getInstance(AppRuntime.application).getStartTime(uid);
        PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
        // The flag defaults to true, so the event is sent at most once per user.
        if (prefs.getBoolean(androidx.browser.trusted.p_2.c(prefs, uid).append(PrefsStore.RETURN_VISIT_SUFFIX).toString(), true)) {
            // Only an interval strictly between 24 and 48 hours qualifies, e.g. 30 hours is
            // 108000000 ms.
            if (startInvervel > 86400000 && startInvervel < 172800000) {
                // The flag is cleared before logEvent, whose canReport check may still skip the
                // dispatch; that visit is then not reported.
                PrefsStore.getInstance(AppRuntime.application).putBoolean(uid + PrefsStore.RETURN_VISIT_SUFFIX, false);
                getInstance(AppRuntime.application.getApplicationContext()).logEvent(returnVisitEvent, null, null);
            }
        }
    }


    /**
     * Generic single threshold: counts today's calls under key and sends event value when the new
     * count equals count, e.g. a stored 4 with count 5 sends it.
     */
    public void reportAtCount(String key, String value, long count) {
        long countCurrent;
        countCurrent = getCount(key) + 1;
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        TextHelper.combine("", "");
        if (countCurrent == count && canReport()) {
            EventDispatcher.dispatch(12, value, null, null);
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
        }
        // Saved whether or not the event was sent, so counting goes on past the threshold.
        saveCount(key, countCurrent);
    }

    /** Reports the app's start (the launch event). */
    public void reportStartup() {
        logEvent(launchEvent, null, null);
    }

    /**
     * Maps levels 2, 10 and 30 to their events; any other level leaves eventKey empty and nothing
     * is sent. Nothing is counted here.
     */
    public void reportMilestoneLevel(long res) {
        if (canReport()) {
            String eventKey = "";
            if (res == 2) {
                eventKey = twoCountEvent;
            } else if (res == 10) {
                eventKey = tenCountEvent;
            } else if (res == 30) {
                eventKey = thirtyCountEvent;
            }
            if (!TextUtils.isEmpty(eventKey)) {
                EventDispatcher.dispatch(12, eventKey, null, null);
            }
        }
    }

    /**
     * Forwards the event with its properties and bundle only when canReport allows.
     */
    public void logEvent(String event, Map<String, Object> props, Bundle bundle) {
        if (canReport()) {
            EventDispatcher.dispatch(12, event, props, bundle);
            TextHelper.combine("", "");
            TextHelper.combine("", "");
        }
    }


    public void logEventWithValue(String event, Map map, int value) {
        String key = TextHelper.combine("", "");
        // The int is put into a bundle under a single key, and that bundle is sent with no
        // property map.
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        if (canReport()) {
            EventDispatcher.dispatch(12, event, null, bundle);
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
        }
    }


}
