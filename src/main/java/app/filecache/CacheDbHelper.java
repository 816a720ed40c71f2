/*
 * Opens the app's file-cache SQLite database and creates its single fileCache table from a column
 * list built in the constructor. onCreate turns that TableSchema into a CREATE TABLE statement,
 * then runs onUpgrade from version 1. At DB_VERSION 1 that upgrade commits an empty transaction.
 * The static dbLock is the lock FileCacheManager holds around its database calls.
 */
package app.filecache;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import app.preview.gl.AppHelper;
import schema.TableSchema;

/**
 * <p>描述：缓存数据库</p>
 * 1. 负责创建数据库，创建表结构。<br>
 * 2.fileCache   自定义缓存表<br>
 */
public class CacheDbHelper extends SQLiteOpenHelper {

    /**
     * sobot.db的版本号
     */
    private static final int DB_VERSION = 1;
    /**
     * 数据库文件名
     */
    private static final String DB_NAME = "sobot.db";
    /**
     * 数据库对象操作锁
     */
    public static final Lock dbLock = new ReentrantLock();
    // 缓存表信息.
    public TableSchema table;

    public CacheDbHelper() {
        // AppHelper.appContext must be set before the first construction; SQLiteOpenHelper opens
        // the file only on the first getWritableDatabase or getReadableDatabase call.
        super(AppHelper.appContext, DB_NAME, null, DB_VERSION);
        table = new TableSchema("fileCache");
        // tag is the only primary-key and NOT NULL column, so a replace with an existing tag
        // overwrites that row.
        table.columns.add(new ColumnInfo("tag", "VARCHAR", true, true));
        table.columns.add(new ColumnInfo("url", "VARCHAR"));
        table.columns.add(new ColumnInfo("isUpload", "INTEGER"));
        table.columns.add(new ColumnInfo("folder", "VARCHAR"));
        table.columns.add(new ColumnInfo("filePath", "VARCHAR"));
        table.columns.add(new ColumnInfo("fileName", "VARCHAR"));
        table.columns.add(new ColumnInfo("fraction", "VARCHAR"));
        table.columns.add(new ColumnInfo("totalSize", "INTEGER"));
        table.columns.add(new ColumnInfo("currentSize", "INTEGER"));
        table.columns.add(new ColumnInfo("status", "INTEGER"));
        table.columns.add(new ColumnInfo("priority", "INTEGER"));
        table.columns.add(new ColumnInfo("date", "INTEGER"));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        TableSchema schema = table;
        StringBuilder sb = new StringBuilder();
        sb.append("CREATE TABLE IF NOT EXISTS ")
                .append(schema.name)
                .append('(');

        // Each column becomes "name TYPE" plus its flags; e.g. tag gives "tag VARCHAR NOT NULL
        // PRIMARY KEY,". No column here sets autoIncrement.
        for (ColumnInfo column : schema.columns) {
            sb.append(column.columnName)
                    .append(" ")
                    .append(column.columnType);
            if (column.notNull)
                sb.append(" NOT NULL");
            if (column.primaryKey)
                sb.append(" PRIMARY KEY");
            if (column.autoIncrement)
                sb.append(" AUTOINCREMENT");
            sb.append(",");
        }

        // Removes the comma left after the last column before the closing parenthesis.
        if (sb.toString().endsWith(",")) {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append(')');
        db.execSQL(sb.toString());
        // Runs the upgrade steps from version 1, so a fresh database goes through the same steps
        // as an upgraded one.
        onUpgrade(db, 1, DB_VERSION);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All version steps share one transaction; because setTransactionSuccessful runs after the
        // loop, the steps commit together.
        db.beginTransaction();
        // 各版本暂无升级操作
        for (int v = oldVersion; v < newVersion; v++) {
        }
        try {
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

}
