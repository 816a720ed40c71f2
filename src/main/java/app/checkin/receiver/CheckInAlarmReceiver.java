/*
 * Posts a daily check-in reminder when an alarm broadcast with the expected action arrives and no
 * activity is in tracked state 2. It asks CheckInManager for the check-in state and does all
 * further work in the returned callback. A LegacyPair result posts a fixed-text reminder, but only
 * when second + 1 is in a remotely configured list. A CheckinInfo result picks title and tip text
 * from a per-weekday RangeConfig, cancels the pending alarm and schedules the next one from the
 * following day's config. It then loads reward images into the RemoteViews through callbacks that
 * share one two-flag array. Both branches stop before building anything when PushNotifier reports
 * notifications blocked.
 */
package app.checkin.receiver;

import app.settings3.PrefsStore;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.AppRuntime;
import analytics.StatsReporter;
import util.strings.StringDecoder;
import app.util6.StringCodec;
import app.dispatch.ChatHelper;
import app.assets.ResourceHelper;
import app.config10.RemoteConfig;
import app.config4.ConfigStore;
import app.format.TextHelper;
import app.legacy.LegacyPair;
import app.listener2.Callback;
import app.logging.FileLogger;
import app.net6.DelegatingImageListener;
import app.push.RedirectReceiver;
import app.reporting.ReportManager;
import app.report4.AppUtils;
import app.util2.ActivityLifecycleTracker2;
import app.util2.AlarmNotifier;
import app.util2.RemoteImageCallback;
import app.util2.WidgetImageCallback;
import app.util8.DisplayUtils;
import app.util8.FileUtils;
import app.launch.NotifyConfig;
import app.launch.PushNotifier;
import checkin.CheckInManager;
import checkin.reward.data.CheckinInfo;
import checkin.reward.data.CheckinRewardGroup;
import checkin.reward.data.RangeConfig;

import app.net3.UserManager;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.user.checkin.presenter.utils.CheckInUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Keeps no fields; everything it uses is read from AppRuntime, RemoteConfig, ConfigStore,
 * PrefsStore and CheckInManager each time the broadcast is delivered.
 */
public class CheckInAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        ReportManager.getInstance().isSupported(4);
        // Any other action gets only the log line above and no further work.
        if (intent.getAction().equals(StringDecoder.decode("", ""))) {
            AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            RemoteConfig.getInt(StringDecoder.decode("", ""), StringDecoder.decode("", ""), 1);
            // The remote value is split into string tokens, and the LegacyPair branch later tests
            // contains against the decimal text of pair.second + 1. Tokens must match that exact
            // form, so with pair.second 2 only a token "3" enables the reminder.
            String string = RemoteConfig.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            ArrayList arrayList = new ArrayList();
            // An empty or missing value leaves the list empty, so the LegacyPair branch can never
            // post.
            if (!TextUtils.isEmpty(string)) {
                String[] split = string.split(StringDecoder.decode("", ""));
                for (int i = 0; i < split.length; i++) {
                    arrayList.add(split[i]);
                }
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // When any activity is in state 2, the fetch is skipped and only the trailing decode
            // calls run.
            if (((ActivityLifecycleTracker2) AppRuntime.lifecycleTracker).countActivitiesInState(2) == 0) {
                AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                int type = CheckInManager.STATE_NONE;
                CheckInManager.InstanceHolder.INSTANCE.fetchCheckInState(new Callback() {
                    @Override
                    public void onResult(int opCode, Object obj) {
                        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + opCode);
                        // Only result code 1 leads to a notification; any other code is just
                        // logged with its value.
                        if (opCode == 1) {
                            String defaultUserId = "";
                            if (obj != null && obj instanceof LegacyPair) {
                                LegacyPair pair = (LegacyPair) obj;
                                // first must be 0 and second + 1 must be listed; for example,
                                // first 0 and second 4 posts only if "5" was in the remote list.
                                if (pair.first == 0 && arrayList.contains("" + (pair.second + 1))) {
                                    // The body is the user's nickname when logged in, or an empty
                                    // prefix when logged out, joined to a remote-config message
                                    // whose default is the R.string.aarrrr resource.
                                    String text = ((TextHelper) null)
                                            .newBuilderPair(UserManager.instance.isLoggedIn()
                                            ? ChatHelper.appendStringsAndSuffix(new StringBuilder(), UserManager.instance.getUser().nickname, "", "") : "",
                                            " ")
                                            .append(RemoteConfig.getString(StringDecoder.decode("", ""),
                                            StringDecoder.decode("", ""),
                                            ResourceHelper.getInstance().getString(R.string.aarrrr))).toString();
                                    String title = ResourceHelper.getInstance().getString(R.string.bbbbaa);
                                    // trim drops leading and trailing whitespace from the joined
                                    // text before it goes into the RemoteViews.
                                    String trim = text.trim();
                                    int notifyId = AlarmNotifier.DEFAULT_ID;
                                    AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                    // When notifications are blocked, nothing is built, posted or
                                    // reported in this branch.
                                    if (!PushNotifier.isNotificationBlocked()) {
                                        Context context = AppRuntime.application;
                                        RemoteViews buildSimpleViews = PushNotifier.buildSimpleViews(context, title, trim);
                                        buildSimpleViews.setImageViewResource(R.id.ffvvpp, R.mipmap.aaoo);
                                        // This intent is not sent directly. It travels as a
                                        // Parcelable extra inside intent2, which is addressed to
                                        // RedirectReceiver and is what the notification fires when
                                        // tapped.
                                        Intent intent = new Intent();
                                        // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed when
                                        // an activity is started from outside an activity context.
                                        intent.setFlags(268435456);
                                        intent.putExtra(StringDecoder.decode("", ""), 3);
                                        intent.putExtra(StringDecoder.decode("", ""), 100);
                                        Intent intent2 = new Intent(AppRuntime.application, RedirectReceiver.class);
                                        intent2.setAction(StringDecoder.decode("", ""));
                                        Bundle bundle = new Bundle();
                                        bundle.putParcelable(StringDecoder.decode("", ""), intent);
                                        intent2.putExtras(bundle);
                                        // Request code 100 is also used for the alarm
                                        // PendingIntent further down. The two target different
                                        // components, so Android treats them as separate
                                        // PendingIntents.
                                        PendingIntent broadcast = FileUtils.getBroadcastPendingIntent(context, 100, intent2);
                                        String channelId = NotifyConfig.getChannelId(3);
                                        // setDefaults(1) is Notification.DEFAULT_SOUND, and
                                        // setAutoCancel removes the notification once it is
                                        // tapped.
                                        Notification build = new NotificationCompat.Builder(context, channelId)
                                                .setContent(buildSimpleViews).setAutoCancel(true).setDefaults(1)
                                                .setWhen(System.currentTimeMillis()).setSmallIcon(R.drawable.ddyyff)
                                                .setContentIntent(broadcast).build();
                                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode("", ""));
                                        if (notificationManager != null) {
                                            // A failing notify is only printed, so the stats
                                            // report below still runs.
                                            try {
                                                // Fixed id 100 means a repeat reminder from this
                                                // branch replaces one still showing rather than
                                                // stacking.
                                                notificationManager.notify(100, build);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                        StatsReporter reporter = StatsReporter.fromName(StringDecoder.decode("", ""));
                                        String decode = StringDecoder.decode("", "");
                                        String userId = UserManager.instance.getUserId();
                                        // A null user id is reported as the empty defaultUserId.
                                        reporter.putValue(decode, userId != null ? userId : defaultUserId);
                                        String decode2 = StringDecoder.decode("", "");
                                        ((TextHelper) null).putIntAndRun(1, reporter.values, decode2, reporter);
                                    }
                                }
                            } else if (obj instanceof CheckinInfo) {
                                StringDecoder.decode("", "");
                                StringDecoder.decode("", "");
                                CheckinInfo checkinInfo = (CheckinInfo) obj;
                                int notifyId = AlarmNotifier.DEFAULT_ID;
                                AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                                if (checkinInfo != null && !PushNotifier.isNotificationBlocked()) {
                                    String[] defaultTips = CheckInUtil.defaultTips;
                                    RangeConfig rangeConfig;
                                    // When already checked in today, a fresh RangeConfig with
                                    // labelTwo from R.string.aarroo and the fallback range text
                                    // replaces the stored per-day config.
                                    if (CheckInManager.isCheckedInToday()) {
                                        rangeConfig = new RangeConfig();
                                        rangeConfig.labelTwo = ResourceHelper.getInstance().getString(R.string.aarroo);
                                        rangeConfig.rangeText = RangeConfig.fallback;
                                    } else {
                                        // Calendar field 7 is DAY_OF_WEEK (Sunday 1 to Saturday
                                        // 7). CheckInUtil.toCheckInDay converts it to the key
                                        // ConfigStore.findById expects.
                                        int i3 = Calendar.getInstance().get(7);
                                        // No stored data, or no config for that day, yields an
                                        // empty RangeConfig, so later code never sees null here.
                                        if (ConfigStore.hasStoredData()) {
                                            rangeConfig = ConfigStore.findById(CheckInUtil.toCheckInDay(i3));
                                            if (rangeConfig == null) {
                                                rangeConfig = new RangeConfig();
                                            }
                                        } else {
                                            rangeConfig = new RangeConfig();
                                        }
                                    }
                                    Application application = AppRuntime.application;
                                    // Empty labelOne falls back to the R.string.nnaa title.
                                    String title = !TextUtils.isEmpty(rangeConfig.labelOne) ? rangeConfig.labelOne : ResourceHelper.getInstance().getString(R.string.nnaa);
                                    String content;
                                    if (!TextUtils.isEmpty(rangeConfig.labelTwo)) {
                                        content = rangeConfig.labelTwo;
                                    } else {
                                        // The tip index is the check-in day minus one, and only 0
                                        // to 5 are used directly. Day 3 gives defaultTips[2],
                                        // while an index of -1 or 6 falls back to defaultTips[0].
                                        int index = CheckInUtil.toCheckInDay(Calendar.getInstance().get(7)) - 1;
                                        content = index >= 0 && index <= 5 ? CheckInUtil.defaultTips[index] : CheckInUtil.defaultTips[0];
                                    }
                                    RemoteViews buildSimpleViews2 = PushNotifier.buildSimpleViews(application, title, content);
                                    int i4 = checkinInfo.count;
                                    ArrayList<CheckinRewardGroup> groups = checkinInfo.groups;
                                    String imageUrl;
                                    // count indexes groups directly and index 0 is excluded. With
                                    // count 2 and four groups the image comes from groups.get(2),
                                    // but a count of 0, or one at or beyond the size, leaves
                                    // imageUrl empty.
                                    if (i4 > 0 && i4 < groups.size()) {
                                        CheckinRewardGroup checkinRewardGroup = groups.get(i4);
                                        if (checkinRewardGroup != null) {
                                            String groupType = checkinRewardGroup.type;
                                            // A type matching the decoded constant uses the
                                            // logged-in user's note as the image URL, or an empty
                                            // one when logged out; every other type uses the
                                            // group's name.
                                            if ((groupType.hashCode() != 3540562
                                                    || !groupType.equals(StringCodec.decode("", "")) ? -1 : 0)
                                                    != 0) {
                                                imageUrl = checkinRewardGroup.name;
                                            } else if (UserManager.instance.isLoggedIn()) {
                                                imageUrl = UserManager.instance.getUser().note;
                                            } else {
                                                imageUrl = "";
                                            }
                                        } else {
                                            imageUrl = "";
                                        }
                                    } else {
                                        imageUrl = "";
                                    }
                                    // The 50 dp size, converted to pixels, is used as both width
                                    // and height for each image load below.
                                    int dpToPxWithContext = DisplayUtils.dpToPxWithContext(application, 50.0f);
                                    // Cancels the alarm that fires this receiver by rebuilding an
                                    // equal PendingIntent with the same component, action and
                                    // request code 100. Failures are only printed, so scheduling
                                    // below still runs.
                                    try {
                                        Intent intent3 = new Intent(AppRuntime.application, CheckInAlarmReceiver.class);
                                        intent3.setAction(StringDecoder.decode("", ""));
                                        PendingIntent pendingIntent = FileUtils.getBroadcastPendingIntent(AppRuntime.application, 100, intent3);
                                        ((AlarmManager) AppRuntime.application.getSystemService(StringDecoder.decode("", ""))).cancel(pendingIntent);
                                    } catch (Exception e2) {
                                        e2.printStackTrace();
                                    }
                                    int i5 = Calendar.getInstance().get(7);
                                    RangeConfig rangeConfig2;
                                    if (ConfigStore.hasStoredData()) {
                                        int checkInDay = CheckInUtil.toCheckInDay(i5);
                                        // Look up the stored config for the following day, wrapping after day 7.
                                        found: {
                                            if (ConfigStore.hasStoredData()) {
                                                // Unlike the current-day lookup, this reads the raw
                                                // list from PrefsStore under ConfigStore.storeKey
                                                // and matches each entry's firstValue against the
                                                // day.
                                                List<RangeConfig> parseList = ConfigStore.parseList(PrefsStore.getInstance(AppRuntime.application).getString(ConfigStore.storeKey, ""));
                                                int nextDay = checkInDay + 1;
                                                if (nextDay > 7) {
                                                    nextDay = 1;
                                                }
                                                ArrayList<RangeConfig> configs = (ArrayList) parseList;
                                                if (configs.size() > 0 && nextDay > 0) {
                                                    for (int i6 = 0; i6 < configs.size(); i6++) {
                                                        // Entries with firstValue 0 or less are skipped, and
                                                        // the first entry equal to nextDay wins. Check-in
                                                        // day 7 gives nextDay 1, so the entry whose
                                                        // firstValue is 1 is chosen.
                                                        if (configs.get(i6).firstValue > 0 && nextDay == configs.get(i6).firstValue) {
                                                            rangeConfig2 = configs.get(i6);
                                                            FileLogger.logMessage(ConfigStore.tag,
                                                                    StringCodec.decode("",
                                                                    "") + rangeConfig2.toString());
                                                            break found;
                                                        }
                                                    }
                                                }
                                            }
                                            // Reached only when the list is empty or nothing
                                            // matched; the null is replaced by a new RangeConfig
                                            // just below.
                                            rangeConfig2 = null;
                                        }
                                        if (rangeConfig2 == null) {
                                            rangeConfig2 = new RangeConfig();
                                        }
                                    } else {
                                        rangeConfig2 = new RangeConfig();
                                    }
                                    // Takes effect only when today is checked in and the streak is
                                    // under 2.
                                    int streak = CheckInManager.getStreak();
                                    boolean z;
                                    // Today's value under 12, or tomorrow's at 12 or more, sets
                                    // the fallback text, bumps the streak and sets z. Only today
                                    // at 12 or more with tomorrow under 12 leaves z false and the
                                    // streak untouched; for example, today 14 and tomorrow 8 gives
                                    // z false.
                                    if (CheckInManager.isCheckedInToday() && streak < 2) {
                                        if (rangeConfig.getFirstValue() < 12) {
                                            rangeConfig2.rangeText = RangeConfig.fallback;
                                            CheckInManager.saveStreak(CheckInManager.getStreak() + 1);
                                            z = true;
                                        } else if (rangeConfig2.getFirstValue() < 12) {
                                            z = false;
                                        } else {
                                            rangeConfig2.rangeText = RangeConfig.fallback;
                                            CheckInManager.saveStreak(CheckInManager.getStreak() + 1);
                                            z = true;
                                        }
                                    } else {
                                        // Not checked in, or a streak of 2 or more, clears the
                                        // checked-in flag instead.
                                        CheckInManager.setCheckedInFlag(false);
                                        z = false;
                                    }
                                    AppUtils.logErrorWithTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rangeConfig2.getFirstValue() + StringDecoder.decode("", "") + rangeConfig2.getSecondValue());
                                    // The next alarm is scheduled before any image loads, so it is
                                    // set even if the notification is never shown.
                                    AlarmNotifier.scheduleDaily(rangeConfig2.getFirstValue(), rangeConfig2.getSecondValue(), true, z);
                                    // The same two-element array goes to both image callbacks so
                                    // they work on shared state; the second callback exists only
                                    // when the condition below holds.
                                    boolean[] zArr = {false, false};
                                    // No notification is posted in this method for this branch;
                                    // the RemoteViews, today's config, the application and
                                    // checkinInfo are handed to RemoteImageCallback for when the
                                    // image arrives.
                                    ImageUtils.loadImage(imageUrl, dpToPxWithContext, dpToPxWithContext, new DelegatingImageListener(new RemoteImageCallback(zArr, buildSimpleViews2, rangeConfig, application, checkinInfo)));
                                    // The second image is loaded only when secondValue is 2 and
                                    // labelFour is non-empty; visibility 0 is View.VISIBLE.
                                    if (rangeConfig.secondValue == 2 && !TextUtils.isEmpty(rangeConfig.labelFour)) {
                                        buildSimpleViews2.setViewVisibility(R.id.ggwwoo, 0);
                                        String labelFour = rangeConfig.labelFour;
                                        ImageUtils.loadImage(labelFour, dpToPxWithContext, dpToPxWithContext, new DelegatingImageListener(new WidgetImageCallback(zArr, buildSimpleViews2, application, checkinInfo)));
                                    }
                                }
                            }
                        }
                    }
                });
                // Returning here means the trailing decode calls run only on the path where an
                // activity was in state 2.
                return;
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        }
    }
}
