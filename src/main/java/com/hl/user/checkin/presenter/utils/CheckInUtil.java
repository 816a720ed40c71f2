package com.hl.user.checkin.presenter.utils;

import java.util.Calendar;

import checkin.CheckInManager;

/**
 * The daily check-in's helpers: its status event, its switches, whether the user checked in today, and the
 * check-in day (1 Monday .. 7 Sunday) of a calendar day of the week.
 */
public class CheckInUtil {

    /** Posted on the event bus when a check-in is done. */
    public enum CheckInStatus {
        SUCCESS
    }

    /** The reminder's texts for check-in days 1..6 when no stored config gives one (the notification's content). */
    public static final String[] defaultTips = new String[]{"", "", "", "", "", ""};

    /** The check-in's switches, as the app's config sets them; the check-in is on unless it is turned off. */
    private static volatile boolean enabled = true;
    private static volatile boolean alternateText = false;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setAlternateText(boolean on) {
        alternateText = on;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /** The side menu's check-in entry is shown open. */
    public static boolean isCheckInOpen() {
        return enabled;
    }

    /** The check-in result dialog names the backpack with its other text. */
    public static boolean useAlternateText() {
        return alternateText;
    }

    /** The user checked in today (the date the check-in stored). */
    public static boolean isCheckedIn() {
        return CheckInManager.InstanceHolder.INSTANCE.hasCheckedInDate();
    }

    public static boolean isCheckedToday() {
        return CheckInManager.isCheckedInToday();
    }

    /** The check-in day of a Calendar.DAY_OF_WEEK: Monday 1 .. Sunday 7. */
    public static int toCheckInDay(int dayOfWeek) {
        return dayOfWeek == Calendar.SUNDAY ? 7 : dayOfWeek - 1;
    }
}
