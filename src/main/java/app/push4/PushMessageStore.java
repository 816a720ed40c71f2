/*
 * Keeps push messages in SQLite. save writes a message's raw JSON keyed by one of its params, and
 * trimToLimit removes one row when the table holds more than 50. The database name, table name,
 * column names and SQL statements are decoded at runtime. Both methods synchronize on the shared
 * static LOCK and open and close a writable database on each call. save calls trimToLimit while it
 * already holds LOCK, which works because Java monitors are reentrant.
 */
package app.push4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.valnelor.push.common.bean.PushMessage;

import app.debug.DebugLog;
import util.strings.StringDecoder;

/**
 * 推送消息存储
 */
public class PushMessageStore extends SQLiteOpenHelper {

    static {
        StringDecoder.decode("", "");
    }

    public static final String TABLE_NAME = StringDecoder.decode("", "");
    public static final String ID_COLUMN = StringDecoder.decode("", "");
    public static final String PAYLOAD_COLUMN = StringDecoder.decode("", "");

    public static final Object LOCK = new Object();
    public static PushMessageStore instance = null;

    public PushMessageStore(Context context) {
        // Version 1 is passed to SQLiteOpenHelper; raising this number is what leads the helper to
        // call onUpgrade.
        super(context, StringDecoder.decode("", ""), null, 1);
    }

    public final boolean save(PushMessage rpsm) {
        synchronized (LOCK) {
            SQLiteDatabase db = null;
            try {
                // A message whose key param is missing or empty is skipped, and save still returns
                // true; only an exception makes it return false.
                if (!TextUtils.isEmpty(rpsm.getParam(StringDecoder.decode("", "")))) {
                    db = this.getWritableDatabase();
                    if (db != null) {
                        // The delete runs before the insert and uses the same param value that the
                        // insert stores as its first argument.
                        db.delete(
                                TABLE_NAME,
                                StringDecoder.decode("", ""),
                                new String[]{rpsm.getParam(StringDecoder.decode("", ""))});
                        db.execSQL(
                                StringDecoder.decode("", ""),
                                new Object[]{rpsm.getParam(StringDecoder.decode("", "")), rpsm.rawJson});
                        // Runs after each insert and removes at most one row, so a table already
                        // well above 50 shrinks by only one row per save.
                        trimToLimit();
                    }
                }
            } catch (Exception e) {
                // The finally block still runs after this return, so the database is closed on
                // failure as well.
                return false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
        return true;
    }

    // 超过 50 条时删除查询结果中的第一条
    public final void trimToLimit() {
        synchronized (LOCK) {
            SQLiteDatabase db = null;
            Cursor cursor = null;

            try {
                db = this.getWritableDatabase();
                if (db == null) {
                    return;
                }

                // No selection or ordering is given, so the "first" row is whatever order SQLite
                // returns the whole table in.
                cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

                if (cursor != null) {
                    int count = cursor.getCount();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");

                    if (count > 50) {
                        String id = "";
                        if (cursor.moveToNext()) {
                            id = cursor.getString(cursor.getColumnIndex(ID_COLUMN));
                        }

                        // If the cursor has no first row or the id read from it is empty, nothing
                        // is deleted.
                        if (!TextUtils.isEmpty(id)) {
                            db.execSQL(
                                    StringDecoder.decode("", ""), new Object[]{id});
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (db != null) {
                    try {
                        db.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs the decoded creation statement when the database file is first created.
        db.execSQL(
                StringDecoder.decode("",
                        ""));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Logs the old and new version numbers, then reruns the creation statement on the existing
        // database without dropping anything first.
        DebugLog.getInstance().log(StringDecoder.decode("", "") + oldVersion + StringDecoder.decode("", "") + newVersion);
        onCreate(db);
    }
}
