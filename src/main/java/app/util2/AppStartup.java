/*
 * Tears down the signed-in state and records why it happened. Both teardown entry points first
 * report the current user's id, login type, reason and source through saveSession. They then run
 * the same sequence: login-type inspection, account logout, clearing conversations, releasing the
 * letter database, resetting two int preferences and sending message 2 to the popup manager's
 * handler. restartFromActivity also copies the user before teardown and relaunches HomeActivity
 * with that copy. initAppsFlyer starts attribution only when the tracker allows it, and it always
 * posts an AnalyticsTask.
 */
package app.util2;

import app.imageshare.AccountSession;

import android.app.Activity;

import analytics.StatsReporter;

import app.chat2.ChatInfoLoader;

import com.appsflyer.AppsFlyerLib;
import com.hl.letter.data.LetterDatabaseHelper;

import context.ConfigManager;

import app.chat.sync.ConversationManager;

import follow.MessagePopupManager;

import live.room.HomeActivity;

import app.lang.KeyCombiner;

import app.logging.FileLogger;

import app.login3.BaseLoginProvider;

import app.main.MainApplication;

import app.bridge.AppNavigator;


import app.net.json.SessionHolder;

import app.analytics.AnalyticsTask;

import app.ad.model.AnalyticsReporter;

import app.util8.ThreadHandlers;

import app.net3.RoomInfo;
import app.net3.UserManager;

import java.util.Objects;

public class AppStartup {
   public static final String TAG = KeyCombiner.combine("", "");

   /**
    * saveSession runs first so the report is built before any teardown step. The current activity
    * is the context for the login-type inspection when one exists; otherwise the application
    * instance is used.
    */
   public static void initAfterLogin(int reason, int source) {
      saveSession(reason, source);
      FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + Thread.currentThread().getName());
      BaseLoginProvider.inspectLoginType(MainApplication.instance.getCurrentActivity() != null ? MainApplication.instance.getCurrentActivity() : MainApplication.instance);
      AccountSession.logout();
      ConversationManager.InstanceHolder.instance.clearAll();
      LetterDatabaseHelper.getInstance(MainApplication.instance).releaseDatabase();
      resetFlags();
      MessagePopupManager.getInstance().handler.sendEmptyMessage(2);
   }

   public static void restartFromActivity(Activity activity, int reason) {
      saveSession(reason, 0);
      FileLogger.logMessage(TAG, KeyCombiner.combine("", "") + Thread.currentThread().getName());
      // The copy is taken before the teardown steps so the launch at the end receives the user as
      // it was on entry.
      RoomInfo user = UserManager.instance.getUser().clone();
      // The cast throws ClassCastException and requireNonNull throws NullPointerException if the
      // config is missing or of another type, so the method stops before any teardown.
      Objects.requireNonNull((AppNavigator) SessionHolder.getInstance().config);
      BaseLoginProvider.inspectLoginType(activity);
      AccountSession.logout();
      ConversationManager.InstanceHolder.instance.clearAll();
      LetterDatabaseHelper.getInstance(MainApplication.instance).releaseDatabase();
      resetFlags();
      MessagePopupManager.getInstance().handler.sendEmptyMessage(2);
      // The allowed-name cache is cleared only after the launch call returns.
      HomeActivity.launch(activity, 9, 0, 11, null, user);
      ChatInfoLoader.nameAllowedCache.clear();
   }

   public static boolean isDebug;

   /**
    * Returns a fixed prefix, first, a fixed separator, then second; a null argument is
    * concatenated as the text "null".
    */
   public static String join(String first, String second) {
      return KeyCombiner.combine("", "") + first + KeyCombiner.combine("", "") + second;
   }

   /**
    * The AnalyticsTask is posted to the secondary thread whether or not the tracker allows
    * reporting.
    */
   public static void initAppsFlyer() {
      if (AttributionTracker.getInstance().canReport()) {
         AppsFlyerLib.getInstance().start(MainApplication.instance, AttributionTracker.appId);
      }

      ThreadHandlers.postSecondary(new AnalyticsTask());
   }

   /**
    * Does nothing when there is no current user. Otherwise it fills one event with four params:
    * the uid (empty string when null), the login type mapped by AnalyticsReporter.convertCode,
    * reason and source. It then hands the event to prepare.
    */
   public static void saveSession(int reason, int source) {
      RoomInfo user = UserManager.instance.getUser();
      if (user != null) {
         StatsReporter reporter = StatsReporter.ofName(KeyCombiner.combine("", ""));
         String userIdKey = KeyCombiner.combine("", "");
         String userId = user.getUid();
         reporter.putStringValue(userIdKey, userId == null ? "" : userId);
         String loginTypeKey = KeyCombiner.combine("", "");
         int loginType = AnalyticsReporter.convertCode(user.loginType.typeCode);
         reporter.params.put(loginTypeKey, Integer.valueOf(loginType));
         String reasonKey = KeyCombiner.combine("", "");
         reporter.params.put(reasonKey, Integer.valueOf(reason));
         String sourceKey = KeyCombiner.combine("", "");
         reporter.params.put(sourceKey, Integer.valueOf(source));
         reporter.prepare();
      }
   }

   /**
    * Sets one int preference to -1 and another to 0. Each write fetches the config anew and throws
    * NullPointerException before writing if getConfig returns null.
    */
   public static void resetFlags() {
      ConfigManager config = ConfigManager.getConfig();
      String firstKey = KeyCombiner.combine("", "");
      Objects.requireNonNull(config);
      config.putIntPref(firstKey, -1);
      ConfigManager config2 = ConfigManager.getConfig();
      String secondKey = KeyCombiner.combine("", "");
      Objects.requireNonNull(config2);
      config2.putIntPref(secondKey, 0);
   }
}
