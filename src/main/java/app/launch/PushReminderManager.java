/*
 * Schedules and builds a daily reminder notification for users who are not logged in.
 * scheduleReminder raises a stored reminder count, up to three, and sets a repeating alarm for
 * 20:00 local time aimed at BootReceiver. cancelReminder cancels an alarm built with the same
 * receiver, action and request code. buildReminderNotice reads the stored count to choose the
 * title, text and image key for step 1, 2 or 3. showReminder hands the result to PushNotifier.
 */
package app.launch;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import app.AppRuntime;
import app.assets.ResourceHelper;
import util.strings.StringDecoder;
import app.settings3.PrefsStore;
import app.core2.CountryResolver;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.net3.UserManager;
import app.settings3.ConfigStrings;
import app.util8.FileUtils;
import app.widget5.StoragePaths;

import com.highlive.live.R;
import com.valnelor.push.common.bean.PushMessage;

import java.util.Calendar;
import java.util.TimeZone;

public class PushReminderManager {

  /**
   * Static keys built from one base string. The three per-step keys serve as the image value in
   * the allowed region, and defaultBaseKey is the fallback for other regions.
   */
  public static String baseKey = UiHelper.appendDeviceId(new StringBuilder(), "", "");
  public static String msg1Key = UiHelper.appendResolved(new StringBuilder(), baseKey, "", "");
  public static String msg2Key = UiHelper.appendResolved(new StringBuilder(), baseKey, "", "");
  public static String msg3Key = UiHelper.appendResolved(new StringBuilder(), baseKey, "", "");
  public static String defaultBaseKey = UiHelper.appendResolved(new StringBuilder(), baseKey, "", "");
  public static PushReminderManager instance;
  /**
   * Per-instance keys built through the cache path helper. They are the image value when the
   * region check denies.
   */
  public String msg1SettingsKey = StoragePaths.getCachePath(StringDecoder.decode("", ""));
  public String msg2SettingsKey = StoragePaths.getCachePath(StringDecoder.decode("", ""));
  public String msg3SettingsKey = StoragePaths.getCachePath(StringDecoder.decode("", ""));

  /**
   * The check and the creation both run while holding the class lock, so concurrent callers all
   * receive the same instance.
   */
  public static PushReminderManager getInstance() {
    synchronized (PushReminderManager.class) {
      if (instance == null) {
        synchronized (PushReminderManager.class) {
          instance = new PushReminderManager();
        }
      }

      return instance;
    }
  }

  public static boolean isNotificationAllowed() {
    return CountryResolver.isDefaultRegion(CountryResolver.getRegion());
  }

  public static boolean isNotificationDenied() {
    return CountryResolver.isInRegionCodes(CountryResolver.getRegion());
  }

  /**
   * Rebuilds the intent and request code 0 used in scheduleReminder, so the matching alarm is
   * cancelled. Any exception is printed and swallowed.
   */
  public void cancelReminder() {
    try {
      Context ctx = AppRuntime.application;
      AlarmManager am = (AlarmManager) ctx.getSystemService(StringDecoder.decode("", ""));
      Intent i = new Intent(ctx, BootReceiver.class);
      i.setAction(StringDecoder.decode("", ""));
      am.cancel(FileUtils.getBroadcastPendingIntent(ctx, 0, i));
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public final void scheduleReminder(Context context) {
    // Logged-in users and users with reminders disabled get no alarm, and their count is left
    // unchanged.
    if (UserManager.instance.isLoggedIn()) return;

    if (this.isReminderSuppressed()) return;

    int count = PrefsStore.getInstance(context).getReminderCount();
    // At most three reminders are scheduled: counts 0, 1 and 2 continue and store 1, 2 and 3,
    // while a count of 3 stops here.
    if (count >= 3) return;
    int nexCount = count + 1;
    PrefsStore.getInstance(context).putInt(PrefsStore.KEY_REMINDER_COUNT, nexCount);

    long currentTime = System.currentTimeMillis();

    Calendar calendar = Calendar.getInstance();
    // The target is today at 20:00:00.000 in the default time zone. At 19:30 it stays today; at
    // 21:00 the current time is past it, so a day is added and the first alarm fires at 20:00
    // tomorrow.
    calendar.setTimeInMillis(System.currentTimeMillis());
    calendar.setTimeZone(TimeZone.getDefault());
    calendar.set(Calendar.HOUR_OF_DAY, 20);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);

    if (currentTime > calendar.getTimeInMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);

    long triggerAt = calendar.getTimeInMillis();

    AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode("", ""));

    Intent intent = new Intent(context, BootReceiver.class);
    intent.setAction(StringDecoder.decode("", ""));

    // Type 1 is AlarmManager.RTC, which uses wall-clock time without waking the device. The
    // interval of 86,400,000 ms is one day.
    alarmManager.setRepeating(1, triggerAt, 86400000L, FileUtils.getBroadcastPendingIntent(context, 0, intent));
  }

  public final PushNotifier.PushPayload buildReminderNotice() {
    PushNotifier.PushPayload pn = new PushNotifier.PushPayload();

    // Uses the count written by scheduleReminder. For example, a count of 2 gives the second title
    // and text and, in the allowed region, msg2Key. Counts outside 1 to 3 return null.
    int step = PrefsStore.getInstance(AppRuntime.application).getReminderCount();

    switch (step) {
      case 1: {
        pn.title = ResourceHelper.getInstance().getString(R.string.ggnnee);
        pn.content = ResourceHelper.getInstance().getString(R.string.ggnnbb);
        // The allowed region wins. Otherwise a denied region gets the settings key, and any other
        // region falls back to defaultBaseKey.
        pn.rightImageUrl = isNotificationAllowed() ? msg1Key : (isNotificationDenied() ? msg1SettingsKey : defaultBaseKey);
        break;
      }
      case 2: {
        pn.title = ResourceHelper.getInstance().getString(R.string.ggnnff);
        pn.content = ResourceHelper.getInstance().getString(R.string.ggnncc);
        pn.rightImageUrl = isNotificationAllowed() ? msg2Key : (isNotificationDenied() ? msg2SettingsKey : defaultBaseKey);
        break;
      }
      case 3: {
        pn.title = ResourceHelper.getInstance().getString(R.string.ggnngg);
        pn.content = ResourceHelper.getInstance().getString(R.string.ggnndd);
        pn.rightImageUrl = isNotificationAllowed() ? msg3Key : (isNotificationDenied() ? msg3SettingsKey : defaultBaseKey);
        break;
      }
      default: {
        return null;
      }
    }

    // Fixed metadata shared by all three steps; showReminder later reads notifyId and pushSource
    // from these fields.
    pn.notifyType = 901;
    pn.notifyId = 7000;
    pn.pushSource = 5;
    pn.showFlag = true;

    // The push message repeats the content and image value as params, along with the type and
    // action entries.
    PushMessage pushMessage = new PushMessage();

    pushMessage.addParam(ConfigStrings.KEY_TYPE, StringDecoder.decode("", ""));
    pushMessage.addParam(ConfigStrings.KEY_ACTION, StringDecoder.decode("", ""));
    pushMessage.addParam(ConfigStrings.KEY_CONTENT, pn.content);
    pushMessage.addParam(ConfigStrings.KEY_IMAGE_URL, pn.rightImageUrl);

    pn.pushMessage = pushMessage;

    return pn;
  }

  public boolean isReminderSuppressed() {
    return PrefsStore.getInstance(AppRuntime.application).getBoolean(PrefsStore.KEY_REMINDER_DISABLED, false);
  }

  public void showReminder() {
    PushNotifier.PushPayload reminderNotice = buildReminderNotice();
    // Null means the stored count is not 1 to 3, so nothing is reported.
    if (reminderNotice == null) return;

    if (reminderNotice.pushSource == 5) StringDecoder.decode("", "");
    // notifyId 7000 becomes a string before it is passed to the event call.
    String notifyId = ChatHelper.appendIntAndString(new StringBuilder(), reminderNotice.notifyId, "");

    PushNotifier.reportEvent(notifyId, 2, reminderNotice.pushSource, reminderNotice.pushMessage, 0, "");
  }

}
