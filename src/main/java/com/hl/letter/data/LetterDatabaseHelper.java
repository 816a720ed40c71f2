/*
 * Manages one shared SQLite database for the message and user-info stores through a singleton
 * helper at schema version 8. On open, the helper caches the handle in database. If a user is
 * logged in, it has every store create its tables, then records the existing table names in
 * tableNames. An upgrade runs cumulative column migrations on user tables picked by name prefix,
 * then passes the matching table lists to the message and user stores. releaseDatabase tears this
 * down by closing the helper and clearing the BaseStore handles and the singleton, so the next
 * getInstance builds a fresh helper.
 */
package com.hl.letter.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import app.net3.UserManager;

import app.logging.FileLogger;

import app.chat6.UrlHelper;

import letter.store.BaseStore;
import letter.store.MessageDao;
import letter.store.MessageDao2;
import letter.store.MessageStore;
import letter.store.MessageStore2;
import letter.store.UserInfoDao;
import letter.store.UserInfoDao2;
import letter.store.UserInfoTable;

import util.strings.StringDecoder;

import java.util.ArrayList;

public class LetterDatabaseHelper extends SQLiteOpenHelper {

    static {
        StringDecoder.a("", "");
    }

    /**
     * Tag used for every FileLogger entry this helper writes.
     */
    public static String TAG = StringDecoder.a("", "");

    /**
     * Filled by loadTableNames and never cleared here; duplicates are skipped, so it holds every
     * distinct name found across all loads, and filterTableNames reads from it.
     */
    public ArrayList<String> tableNames = new ArrayList<>();

    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully built helper;
     * releaseDatabase resets it to null.
     */
    public static volatile LetterDatabaseHelper instance = null;
    /**
     * Set by onCreate, onUpgrade and onOpen. Once set, getWritableDatabase returns it, and
     * createAllTables does nothing while it is still null.
     */
    public SQLiteDatabase database;
    /**
     * Becomes true only at the end of onOpen and goes back to false in releaseDatabase.
     */
    public static volatile boolean databaseOpened = false;

    public LetterDatabaseHelper(Context context) {
        // Version 8 is the value onUpgrade compares against: a stored database with a lower
        // version goes through onUpgrade before onOpen.
        super(context, StringDecoder.a("", ""), null, 8);
    }

    /**
     * Double-checked locking: the unlocked check keeps repeat calls cheap, and the locked check
     * stops two threads from both constructing a helper. Only the first caller's context is used.
     */
    public static LetterDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LetterDatabaseHelper.class) {
                if (instance == null) {
                    instance = new LetterDatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * 任一消息队列为空时关闭并释放数据库
     */
    public void releaseDatabase() {
        DataController controller = DataController.getInstance();
        // A null queue counts as not empty. Any one empty queue is enough to close: for example,
        // an empty pureMsgQueue closes the database even if the other two still hold items.
        boolean sheepQueueEmpty = controller.pureMsgQueue != null && controller.pureMsgQueue.size() == 0;
        boolean blockQueueEmpty = controller.pureMsgSender != null && controller.pureMsgSender.size() == 0;
        boolean listQueueEmpty = controller.msgListSender != null && controller.msgListSender.size() == 0;

        if (sheepQueueEmpty || blockQueueEmpty || listQueueEmpty) {
            // Every shared reference is cleared so no store keeps using the closed handle and
            // getInstance has to create a new helper.
            close();
            BaseStore.database = null;
            BaseStore.dbHelper = null;
            instance = null;
            databaseOpened = false;
        }
        // This entry is logged whether or not the close happened.
        FileLogger.logMessage(TAG, StringDecoder.a("", ""));
    }


    public void createAllTables() {
        // Called from onOpen after database is set, so this guard only matters for direct calls
        // made before any open.
        if (database == null) {
            return;
        }

        try {
            // 已登录时建表，否则上报
            if (UserManager.instance.isLoggedIn()) {
                // Each store creates its tables on the shared handle. The first exception stops
                // the remaining stores and is only printed.
                UserInfoDao.getInstance().createTable(database);
                MessageDao.getInstance().createTable(database);
                MessageStore2.getInstance().createTable(database);

                UserInfoTable.getInstance().createTable(database);
                UserInfoDao2.getInstance().createTable(database);
                MessageDao2.getInstance().createTable(database);
                MessageStore.getInstance().createTable(database);
            } else {
                // When no user is logged in, no tables are created; the error report carries the
                // user id, the current time, and UserManager's loaded and sync times.
                UrlHelper.logError(2000, 10, StringDecoder.a("", "") + UserManager.instance.getUserId() + StringDecoder.a("", "") + System.currentTimeMillis()
                        + StringDecoder.a("", "") + UserManager.loadedTime + StringDecoder.a("", "") + UserManager.syncTime);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // 读取已有的表名
    public final void loadTableNames(SQLiteDatabase db) {
        // A null handle leaves tableNames unchanged.
        if (db == null) {
            return;
        }

        String tableName;
        Cursor cursor = null;

        try {
            cursor = db.query(StringDecoder.a("", ""), new
                    String[]{StringDecoder.a("", "")}, StringDecoder.a("", ""),
                    new String[]{StringDecoder.a("", "")}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // The first column of each row is added unless it is empty or already
                        // present, so loading twice (onUpgrade, then onOpen) adds no duplicates.
                        tableName = cursor.getString(0);
                        if (!TextUtils.isEmpty(tableName) &&
                                !tableNames.contains(tableName)) {
                            tableNames.add(tableName);
                        }
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception e) {
            // A failure keeps any names read before it; the finally block still closes the cursor.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // 为了统一所有访问一个 db 引用，同時db->数据库是一个单例
    @Override
    public SQLiteDatabase getWritableDatabase() {
        // Before the first open, database is null, so super opens the file. That runs onCreate or
        // onUpgrade and then onOpen, and each of them stores the handle here.
        if (database == null) {
            return super.getWritableDatabase();
        }
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the handle is stored here; tables are created later in onOpen, which the platform
        // calls after onCreate.
        database = db;
        FileLogger.logMessage(TAG, StringDecoder.a("", "") + Log.getStackTraceString(new Throwable()));
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        // The handle must be stored before createAllTables, which returns early when database is
        // null.
        database = db;
        super.onOpen(db);
        createAllTables();
        // Names are loaded after tables are created, so newly created tables show up in
        // tableNames.
        loadTableNames(db);
        FileLogger.logMessage(TAG, StringDecoder.a("", ""));
        // Set last, so true means all open work has finished.
        databaseOpened = true;
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        database = db;
        FileLogger.logMessage(TAG, StringDecoder.a("", "") + oldVersion + StringDecoder.a("", "") + newVersion);
        // onUpgrade runs before onOpen, so names are loaded here to make prefix filtering
        // possible.
        loadTableNames(db);

        UserInfoDao.getInstance();
        ArrayList<String> userTableNames = filterTableNames(StringDecoder.a("", ""));

        if (db != null && !userTableNames.isEmpty()) {
            try {
                // The steps are cumulative, since each block runs when oldVersion is at or below
                // its threshold. Going from 3 to 8 runs all four blocks, from 5 only the <=5 and
                // <=6 blocks, and from 7 none.
                if (newVersion > oldVersion && oldVersion <= 3) {
                    for (String tableName : userTableNames) {
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", ""));
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", ""));
                        db.execSQL(StringDecoder.a("", "") + ChatKeys.keyForType(3) + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_USER_ID +
                                StringDecoder.a("", ""));

                        FileLogger.logMessage(UserInfoDao.TAG, StringDecoder.a("", "") + oldVersion + StringDecoder.a("", "")
                                + newVersion + StringDecoder.a("", "") + tableName);
                    }
                }

                if (newVersion > oldVersion && oldVersion <= 4) {
                    for (String tableName : userTableNames) {
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_SORT_KEY + StringDecoder.a("", ""));
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_MESSAGE_TYPE + StringDecoder.a("", "") + "0");
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_SPECIAL + StringDecoder.a("", "") + "0");
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_SUB_TYPE + StringDecoder.a("", "") + "0");
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_SCORE + StringDecoder.a("", "") + "0");
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_EXTRA + StringDecoder.a("", ""));
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_GROUP_ID + StringDecoder.a("", ""));
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_GROUP_NAME + StringDecoder.a("", ""));

                        FileLogger.logMessage(UserInfoDao.TAG, StringDecoder.a("", "") +
                                oldVersion + StringDecoder.a("", "") +
                                newVersion + StringDecoder.a("", "") + tableName);
                    }
                }

                if (newVersion > oldVersion && oldVersion <= 5) {
                    for (String tableName : userTableNames) {
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_PREVIEW + StringDecoder.a("", ""));
                        FileLogger.logMessage(UserInfoDao.TAG, StringDecoder.a("", "") + oldVersion + StringDecoder.a("", "")
                                + newVersion + StringDecoder.a("", "") + tableName);
                    }
                }

                if (newVersion > oldVersion && oldVersion <= 6) {
                    for (String tableName : userTableNames) {
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_COUNT + StringDecoder.a("", ""));
                        db.execSQL(StringDecoder.a("", "") + tableName + StringDecoder.a("", "")
                                + UserInfoDao.COLUMN_TIMESTAMP + StringDecoder.a("", ""));
                        FileLogger.logMessage(UserInfoDao.TAG, StringDecoder.a("", "") + oldVersion + StringDecoder.a("", "")
                                + newVersion + StringDecoder.a("", "") + tableName);
                    }
                }
            } catch (Exception e) {
                // 升级失败时重建表
                UserInfoDao.execBatch(userTableNames, db);
                // A failed statement skips every remaining step for all user tables; execBatch
                // gets the full user table list, then createTable runs on db.
                UserInfoDao.createTable(db);
                e.printStackTrace();
                StringDecoder.a("", "");
                e.toString();
            }
        }

        // 升级消息表
        MessageDao.getInstance().upgradeTables(filterTableNames(StringDecoder.a("", "")), db, oldVersion, newVersion);
        // Each store gets its own prefix-filtered list along with the version pair, and these run
        // even when the user-table steps failed.
        MessageStore2.getInstance().migrateTables(filterTableNames(StringDecoder.a("", "")), db, oldVersion, newVersion);
        MessageDao2.getInstance().migrate(filterTableNames(StringDecoder.a("", "")), db, oldVersion, newVersion);

        // The threshold here is strictly below 4. Names are reloaded afterwards so the filter
        // passed to upgradeTable sees any tables added since the first load.
        if (newVersion > oldVersion && oldVersion < 4) {
            UserInfoTable.getInstance().importUsers(db, filterTableNames(StringDecoder.a("", "")));
            loadTableNames(database);
        }
        UserInfoTable.getInstance().upgradeTable(filterTableNames(StringDecoder.a("", "")), db, oldVersion, newVersion);
        // onCreate runs last to store the handle again and write its log entry.
        onCreate(db);
    }

    /**
     * Keeps the order of tableNames and returns a new list, which is empty when nothing is loaded
     * or nothing matches. For example, names [ab1, cd1, ab2] with prefix ab give [ab1, ab2].
     */
    public final ArrayList<String> filterTableNames(String startWith) {
        ArrayList<String> result = new ArrayList<>();

        if (tableNames.isEmpty()) {
            return result;
        }

        for (String name : tableNames) {
            if (name.startsWith(startWith)) {
                result.add(name);
            }
        }

        return result;
    }

}
