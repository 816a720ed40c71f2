package letter.store;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import util.strings.StringDecoder;
import app.chat6.UrlHelper;
import app.net3.UserManager;

import com.hl.letter.data.LetterDatabaseHelper;

import java.util.Arrays;

public class ContentProxy {
   public Context context = null;
   public ContentResolver resolver = null;
   public Uri uri = null;

   public ContentProxy(Context context, Uri uri) {
      this.uri = uri;
      this.context = context;
      this.resolver = context.getContentResolver();
   }

   public final Uri buildUri(String table) {
      return this.uri.buildUpon().appendPath(table).build();
   }

   public boolean bulkInsert(String table, ContentValues[] valuesArray) {
      try {
         this.resolver.bulkInsert(this.buildUri(table), valuesArray);
         return true;
      } catch (Exception e) {
         StringBuilder builder = androidx.appcompat.widget.c_2.t(e);
         builder.append(StringDecoder.decode("", ""));
         builder.append(e.getMessage());
         builder.append(StringDecoder.decode("", ""));
         builder.append(this.buildUri(table));
         androidx.appcompat.widget.c_2.D(builder, valuesArray != null ? Arrays.toString(valuesArray) : "",
               "", "");
         UrlHelper.logError(2000, 6,
               builder.append(LetterDatabaseHelper.getInstance(this.context).tableNames.toString())
               .append(StringDecoder.decode("", ""))
               .append(LetterDatabaseHelper.databaseOpened).append(StringDecoder.decode("", ""))
               .append(System.currentTimeMillis()).append(StringDecoder.decode("", ""))
               .append(UserManager.loadedTime).append(StringDecoder.decode("", ""))
               .append(UserManager.syncTime).toString());
         return false;
      }
   }

   public int delete(String table, String selection, String[] selectionArgs) {
      try {
         return this.resolver.delete(this.buildUri(table), selection, selectionArgs);
      } catch (RuntimeException e) {
         e.printStackTrace();
         StringBuilder builder = new StringBuilder();
         builder.append(StringDecoder.decode("", ""));
         builder.append(e.getMessage());
         builder.append(StringDecoder.decode("", ""));
         builder.append(this.buildUri(table));
         builder.append(selection);
         androidx.appcompat.widget.c_2.D(builder, selectionArgs != null ? Arrays.toString(selectionArgs) : "",
               "", "");
         UrlHelper.logError(2000, 4,
               builder.append(LetterDatabaseHelper.getInstance(this.context).tableNames.toString())
               .append(StringDecoder.decode("", ""))
               .append(LetterDatabaseHelper.databaseOpened).append(StringDecoder.decode("", ""))
               .append(System.currentTimeMillis()).append(StringDecoder.decode("", ""))
               .append(UserManager.loadedTime).append(StringDecoder.decode("", ""))
               .append(UserManager.syncTime).toString());
         return -1;
      }
   }

   public long insert(String table, ContentValues values) {
      long failed = -1L;
      try {
         return this.resolver.insert(this.buildUri(table), values) != null ? 1L : failed;
      } catch (RuntimeException e) {
         e.printStackTrace();
         UrlHelper.logError(2000, 5,
               StringDecoder.decode("", "") + e.getMessage()
               + StringDecoder.decode("", "") + this.buildUri(table) + values.toString()
               + StringDecoder.decode("", "") + LetterDatabaseHelper.getInstance(this.context).tableNames.toString()
               + StringDecoder.decode("", "") + LetterDatabaseHelper.databaseOpened
               + StringDecoder.decode("", "") + System.currentTimeMillis()
               + StringDecoder.decode("", "") + UserManager.loadedTime
               + StringDecoder.decode("", "") + UserManager.syncTime);
         return -1L;
      }
   }

   public Cursor query(String table, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
      try {
         return this.resolver.query(this.buildUri(table), projection, selection, selectionArgs, sortOrder);
      } catch (RuntimeException e) {
         e.printStackTrace();
         UrlHelper.logError(2000, 1,
               new StringBuilder().append(StringDecoder.decode("", ""))
               .append(e.getMessage()).append(StringDecoder.decode("", "")).append(this.buildUri(table))
               .append(projection != null ? Arrays.toString(projection) : "").append(selection)
               .append(selectionArgs != null ? Arrays.toString(selectionArgs) : "").append(sortOrder)
               .append(StringDecoder.decode("", ""))
               .append(LetterDatabaseHelper.getInstance(this.context).tableNames.toString())
               .append(StringDecoder.decode("", "")).append(LetterDatabaseHelper.databaseOpened)
               .append(StringDecoder.decode("", "")).append(System.currentTimeMillis())
               .append(StringDecoder.decode("", "")).append(UserManager.loadedTime)
               .append(StringDecoder.decode("", "")).append(UserManager.syncTime).toString());
         return null;
      }
   }

   public int update(String table, ContentValues values, String selection, String[] selectionArgs) {
      try {
         return this.resolver.update(this.buildUri(table), values, selection, selectionArgs);
      } catch (RuntimeException e) {
         e.printStackTrace();
         StringBuilder builder = new StringBuilder();
         builder.append(StringDecoder.decode("", ""));
         builder.append(e.getMessage());
         builder.append(StringDecoder.decode("", ""));
         builder.append(this.buildUri(table));
         builder.append(values != null ? values.toString() : "");
         builder.append(selection);
         androidx.appcompat.widget.c_2.D(builder, selectionArgs != null ? Arrays.toString(selectionArgs) : "",
               "", "");
         UrlHelper.logError(2000, 3,
               builder.append(LetterDatabaseHelper.getInstance(this.context).tableNames.toString())
               .append(StringDecoder.decode("", ""))
               .append(LetterDatabaseHelper.databaseOpened).append(StringDecoder.decode("", ""))
               .append(System.currentTimeMillis()).append(StringDecoder.decode("", ""))
               .append(UserManager.loadedTime).append(StringDecoder.decode("", ""))
               .append(UserManager.syncTime).toString());
         return -1;
      }
   }
}
