/*
 * Collects timestamps for one session and reports them once, for a random sample of calls. The
 * constructor records the start time and, if no first-session date is stored yet, saves the
 * formatted startTime in PrefsStore. The page fills layoutTime, resumeTime and pauseTime. report
 * copies each positive one over finishTime, firstActiveTime and lastActiveTime, derives durations,
 * and writes each value with the StatsReporter method matching its boxed type.
 */
package app.util2;

import android.text.TextUtils;

import analytics.StatsReporter;

import app.AppRuntime;
import app.codec.TextHelper;
import app.settings3.PrefsStore;
import app.util6.StringCodec;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SessionStats {
   public static final String storeName = TextHelper.combine("", "");
   public static final String userKey = TextHelper.combine("", "");
   public static final String typeKey = TextHelper.combine("", "");
   public static final String channelKey = TextHelper.combine("", "");
   public static final String extraKey = TextHelper.combine("", "");
   public static final String startKey = TextHelper.combine("", "");
   public static final String finishKey = TextHelper.combine("", "");
   public static final String firstActiveKey = TextHelper.combine("", "");
   public static final String lastActiveKey = TextHelper.combine("", "");
   public static final String durationKey = TextHelper.combine("", "");
   public static final String idleKey = TextHelper.combine("", "");
   public static final String totalKey = TextHelper.combine("", "");
   public String userId;
   /**
    * Wall-clock milliseconds at construction; duration and total are measured from this value.
    */
   public long startTime = System.currentTimeMillis();
   public String channel;
   public boolean isNewSession;
   /**
    * Volatile flag checked and set by report so a session is sent at most once.
    */
   public volatile boolean reported;
   public long firstActiveTime;
   public long lastActiveTime;
   public boolean sent;
   public long finishTime;
   /** Set by the page: when its first layout is done, when it resumed and when it paused. */
   public boolean layoutDone;
   public long layoutTime;
   public long resumeTime;
   public long pauseTime;

   public final void report() {
      Random random = RandomHolder.random;
      // nextInt(1000) yields 0 to 999, and the test sample <= 10 accepts 11 of those values, so
      // about 1.1% of calls go on to report.
      int sample = RandomHolder.random.nextInt(1000);
      // only a small sample of sessions is reported, and each at most once
      if (sample <= 10) {
         if (!this.reported) {
            this.reported = true;
            if (this.layoutTime > 0L) this.finishTime = this.layoutTime;
            if (this.resumeTime > 0L) this.firstActiveTime = this.resumeTime;
            if (this.pauseTime > 0L) this.lastActiveTime = this.pauseTime;
            // Example: start 1000 and layout 1800 give duration 800; resume 2000 and pause 5000
            // give idle 3000.
            long duration = this.finishTime - this.startTime;
            long idle = this.lastActiveTime - this.firstActiveTime;
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            TextHelper.combine("", "");
            HashMap<String, Object> values = new HashMap<>();
            values.put(userKey, this.userId);
            // Type is 1 for a new session and 2 otherwise, stored as an Integer.
            values.put(typeKey, !this.isNewSession ? 2 : 1);
            values.put(channelKey, this.channel);
            values.put(extraKey, "");
            values.put(startKey, this.startTime);
            values.put(finishKey, this.finishTime);
            values.put(firstActiveKey, this.firstActiveTime);
            values.put(lastActiveKey, this.lastActiveTime);
            values.put(durationKey, duration);
            values.put(idleKey, idle);
            // Total runs to the last pause when that comes after finish, otherwise it equals
            // duration. With start 1000, finish 1800 and last active 5000, it is 4000.
            values.put(totalKey, this.lastActiveTime > this.finishTime ? this.lastActiveTime - this.startTime : duration);
            // values is never empty at this point, so only an empty store name skips sending.
            if (!values.isEmpty() && !TextUtils.isEmpty(storeName)) {
               StatsReporter reporter = StatsReporter.ofName(storeName);
               try {
                  for (Map.Entry<String, Object> entry : values.entrySet()) {
                     String key = entry.getKey();
                     Object value = entry.getValue();
                     // The user id, channel and extra go through putString. The type goes through
                     // putInt, and timestamps and durations through putLong. A null value matches
                     // no branch and is left out.
                     if (value instanceof String) {
                        reporter.putString(key, (String) value);
                        continue;
                     }
                     if (value instanceof Short) {
                        reporter.putShort(key, (Short) value);
                        continue;
                     }
                     if (value instanceof Long) {
                        reporter.putLong(key, (Long) value);
                        continue;
                     }
                     if (value instanceof Boolean) {
                        reporter.putBoolean(key, (Boolean) value);
                        continue;
                     }
                     if (value instanceof Integer) {
                        reporter.putInt(key, (Integer) value);
                     }
                  }
                  reporter.prepare();
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
         }
      }
   }

   public SessionStats(String userId, String channel, boolean isNewSession) {
      this.userId = userId;
      this.channel = channel;
      this.isNewSession = isNewSession;
      // remember the date of the first session
      if (TextUtils.isEmpty(PrefsStore.getInstance(AppRuntime.application).getString(StringCodec.encode("", ""), ""))) {
         String date = (new SimpleDateFormat(TextHelper.combine("", ""))).format(this.startTime);
         PrefsStore prefs = PrefsStore.getInstance(AppRuntime.application);
         String key = StringCodec.encode("", "");
         prefs.editor.putString(key, date);
         prefs.put(key, date);
      }

      TextHelper.combine("", "");
      TextHelper.combine("", "");
   }
}
