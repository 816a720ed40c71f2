/*
 * Reads and writes rows of the fileCache table through one lazily created shared instance. That
 * instance holds a writable database opened from CacheDbHelper. Each operation returns early if
 * the database failed to open, then takes CacheDbHelper's static lock and runs inside a
 * transaction, so calls from different threads do not interleave. Rows map to SobotProgress
 * objects: findByTag parses at most one row by tag, save inserts or replaces by tag, and update
 * applies a caller-supplied where clause. Exceptions during a query or write are swallowed and
 * leave a null or false result.
 */
package app.filecache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sobot.chat.core.http.model.SobotProgress;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * <p>描述：缓存管理器</p>
 * 缓存的查询、保存和更新<br>
 */
public class FileCacheManager {
    public SQLiteOpenHelper helper;
    public SQLiteDatabase database;
    public Lock lock;
    public static FileCacheManager instance;

    public FileCacheManager() {
        CacheDbHelper dbHelper = new CacheDbHelper();
        // The lock is static in CacheDbHelper, so separately constructed managers still serialize
        // against each other.
        lock = CacheDbHelper.dbLock;
        helper = dbHelper;
        try {
            database = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            // With database null, findByTag returns null and save and update return false without
            // taking the lock.
            database = null;
        }
    }


    /**
     * Creates the manager on first call under the class lock; later calls return the same object.
     */
    public static FileCacheManager getInstance() {
        if (instance == null) {
            synchronized (FileCacheManager.class) {
                if (instance == null) {
                    instance = new FileCacheManager();
                }
            }
        }
        return instance;
    }

    public final void closeCursor(SQLiteDatabase db, Cursor cursor) {
        // Checks for null because the finally block calls this even when query threw before cursor
        // was assigned.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public SobotProgress findByTag(String tag) {
        String whereClause = "tag=?";
        String[] whereArgs = {
                tag
        };
        String orderBy = null;
        String groupBy = null;
        String having = null;
        // tag is the primary key, so at most one row can match anyway.
        String limit = "1";
        System.currentTimeMillis();
        List<SobotProgress> list = new ArrayList<>();
        if (database == null) {
            return null;
        }
        System.currentTimeMillis();
        lock.lock();
        Cursor cursor = null;
        try {
            database.beginTransaction();
            cursor = database.query(
                    "fileCache",
                    null,
                    whereClause,
                    whereArgs,
                    groupBy,
                    having,
                    orderBy,
                    limit);

            // Each row is turned into a SobotProgress by its static parser.
            while (cursor.isClosed() == false && cursor.moveToNext()) {
                list.add(SobotProgress.parseCursorToBean(cursor));
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            // Cursor first, then transaction, then lock: the reverse of the order in which they
            // were acquired.
            closeCursor(null, cursor);
            database.endTransaction();
            lock.unlock();
        }
        // Null when no row matched or the query threw.
        return list.size() > 0 ? list.get(0) : null;
    }

    public boolean save(Object bean) {
        boolean saveOK = false;
        String table = "fileCache";
        String nullColumnHack = null;
        if (bean == null || database == null) {
            return saveOK;
        }
        System.currentTimeMillis();
        lock.lock();
        try {
            database.beginTransaction();
            // The cast throws for any bean that is not a SobotProgress; the catch swallows it and
            // save returns false.
            ContentValues values = SobotProgress.buildContentValues((SobotProgress) bean);
            // replace removes any row with the same tag before inserting, so saving a known tag
            // overwrites it.
            database.replace(
                    table,
                    nullColumnHack,
                    values);
            database.setTransactionSuccessful();
            saveOK = true;
        } catch (Exception e) {
        } finally {
            database.endTransaction();
            lock.unlock();
        }
        return saveOK;
    }

    public boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        boolean recordOK = false;
        if (database == null) {
            return recordOK;
        }
        System.currentTimeMillis();
        lock.lock();
        try {
            database.beginTransaction();
            // The where clause and its arguments are passed straight through, so a null clause
            // updates every row.
            database.update(
                    "fileCache",
                    values,
                    whereClause,
                    whereArgs);
            database.setTransactionSuccessful();
            // True means no exception was thrown, not that a row changed, because update's
            // affected-row count is ignored.
            recordOK = true;
        } catch (Exception e) {
        } finally {
            database.endTransaction();
            lock.unlock();
        }
        return recordOK;
    }
}
