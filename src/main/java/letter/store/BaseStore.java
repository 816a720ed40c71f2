package letter.store;

import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import app.AppRuntime;
import util.strings.StringDecoder;
import app.config.VersionInfo;
import app.listener2.MediaUtils;
import app.logging.FileLogger;

import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.LetterDatabaseHelper;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UserInfo;

public abstract class BaseStore {
   public static final String PREFS_NAME = StringDecoder.decode("", "");
   public static final String PREF_KEY = StringDecoder.decode("", "");
   public static SQLiteOpenHelper dbHelper = null;
   public static SQLiteDatabase database = null;
   public String baseUri;
   public final String authority;
   public SharedPreferences prefs;
   public ContentProxy provider = null;

   public BaseStore() {
      String baseName = VersionInfo.BASE_NAME;
      this.authority = MediaUtils.getPackageName2() + StringDecoder.decode("", "");
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode("", ""));
      builder.append(this.authority);
      builder.append(StringDecoder.decode("", ""));
      builder.append(this.getTableName());
      this.baseUri = builder.toString();
   }

   public boolean initDbHelper() {
      try {
         dbHelper = LetterDatabaseHelper.getInstance(AppRuntime.context);
         return true;
      } catch (Exception e) {
         return false;
      }
   }

   public boolean isPrefFlagSet() {
      if (this.prefs == null) {
         this.prefs = AppRuntime.context.getSharedPreferences(PREFS_NAME, 0);
      }

      return this.prefs.getBoolean(PREF_KEY, false);
   }

   public boolean isSpecialMessage(BaseMessage message) {
      return message.status == 1 ? false : (message.msgType == 5 || message.msgType == 14 || message.msgType == 1048581 || message.msgType == 1048590);
   }

   public boolean isValidUserInfo(UserInfo info) {
      return info != null && !TextUtils.isEmpty(info.userId);
   }

   public void log(String message) {
      if (!TextUtils.isEmpty(message)) {
         FileLogger.logMessage(MsgLogUtil.TAG, message);
      }
   }

   public abstract String getTableName();

   public SQLiteDatabase getDatabase() {
      if (database != null) {
         return database;
      } else {
         if (dbHelper == null) {
            try {
               dbHelper = LetterDatabaseHelper.getInstance(AppRuntime.context);
            } catch (Exception e) {
               return null;
            }
         }

         database = dbHelper.getWritableDatabase();
         return database;
      }
   }

   public synchronized ContentProxy getProvider() {
      if (this.provider == null) {
         this.provider = new ContentProxy(AppRuntime.context, Uri.parse(this.baseUri));
      }

      return this.provider;
   }

   public void setPrefFlag() {
      if (this.prefs == null) {
         this.prefs = AppRuntime.context.getSharedPreferences(PREFS_NAME, 0);
      }

      this.prefs.edit().putBoolean(PREF_KEY, true).apply();
   }
}
