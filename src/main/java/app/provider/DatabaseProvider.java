/*
 * Serves several app databases to other processes through a ContentProvider. Each operation first
 * resolves the URI to a database with resolveConnection and checks it with requireConnection. It
 * then runs the SQL call on the table named by the URI's last path segment. Writes that change at
 * least one row call notifyChange so observers of that URI hear of it. A URI must have exactly two
 * path segments: the first picks the database and the second names the table.
 */
package app.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCantOpenDatabaseException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;

import letter.store.MessageDao;
import letter.store.MessageDao2;
import letter.store.MessageStore;
import letter.store.MessageStore2;
import letter.store.UserInfoDao;
import letter.store.UserInfoDao2;
import letter.store.UserInfoTable;

import java.util.List;

import util.strings.StringDecoder;

/**
 * 跨进程读写数据库中的数据
 */

public class DatabaseProvider extends ContentProvider {

    static {
        StringDecoder.decode("", "");
    }

    /**
     * The first five constants are matched against the first path segment by exact equality. The
     * two suffixes are matched by endsWith and are only tried after every exact match has failed.
     */
    public static final String PATH_USER_INFO_DAO = StringDecoder.decode("", "");
    public static final String PATH_MESSAGE_DAO = StringDecoder.decode("", "");
    public static final String PATH_MESSAGE_STORE2 = StringDecoder.decode("", "");
    public static final String PATH_MESSAGE_DAO2 = StringDecoder.decode("", "");
    public static final String PATH_USER_INFO_TABLE = StringDecoder.decode("", "");
    public static final String SUFFIX_USER_INFO_DAO2 = StringDecoder.decode("", "");
    public static final String SUFFIX_MESSAGE_STORE = StringDecoder.decode("", "");

    @Override
    public String getType(Uri uri) {
        // Every URI gets a null MIME type.
        return null;
    }

    /**
     * Synchronized on the provider, so concurrent calls resolve one at a time; the lock is
     * released before the SQL runs in the caller. For example, segments [PATH_MESSAGE_DAO, t] give
     * MessageDao's database with t as the table, while one or three segments throw.
     */
    public final synchronized DatabaseConnection resolveConnection(Uri uri) {
        List<String> pathSegments = uri.getPathSegments();
        if (pathSegments.size() != 2) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        DatabaseConnection databaseConnection;
        // Order matters: a first segment that equals an exact path and also ends with a suffix
        // goes to the exact branch.
        if (pathSegments.get(0).equals(PATH_USER_INFO_DAO)) {
            // Every branch passes true for isWrite, which the constructor does not store.
            databaseConnection = new DatabaseConnection(UserInfoDao.getInstance().getDatabase(), true);
        } else if (pathSegments.get(0).equals(PATH_MESSAGE_DAO)) {
            databaseConnection = new DatabaseConnection(MessageDao.getInstance().getDatabase(), true);
        } else if (pathSegments.get(0).equals(PATH_MESSAGE_STORE2)) {
            databaseConnection = new DatabaseConnection(MessageStore2.getInstance().getDatabase(), true);
        } else if (pathSegments.get(0).equals(PATH_USER_INFO_TABLE)) {
            databaseConnection = new DatabaseConnection(UserInfoTable.getInstance().getDatabase(), true);
        } else if (pathSegments.get(0).equals(PATH_MESSAGE_DAO2)) {
            databaseConnection = new DatabaseConnection(MessageDao2.getInstance().getDatabase(), true);
        } else if (pathSegments.get(0).endsWith(SUFFIX_USER_INFO_DAO2)) {
            databaseConnection = new DatabaseConnection(UserInfoDao2.getInstance().getDatabase(), true);
        } else if (pathSegments.get(0).endsWith(SUFFIX_MESSAGE_STORE)) {
            databaseConnection = new DatabaseConnection(MessageStore.getInstance().getDatabase(), true);
        } else {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
        return databaseConnection;
    }

    /**
     * getDatabase may hand back null; this turns that into a RuntimeException before any call is
     * made on it.
     */
    public final void requireConnection(DatabaseConnection connection) {
        if (connection.database == null) {
            throw new RuntimeException(StringDecoder.decode("", ""));
        }
    }

    @Override
    public boolean onCreate() {
        // Returns false, reporting a failed load, when Play Core says required splits are missing.
        // An exception thrown by that check is only printed, and the provider still loads.
        try {
            MissingSplitsManager create = MissingSplitsManagerFactory.create(getContext());
            if (create.isMissingRequiredSplits()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] contentValuesArr) {
        // The base implementation calls insert once per value, so every inserted row resolves the
        // URI and sends its own change notification.
        return super.bulkInsert(uri, contentValuesArr);
    }

    /**
     * Skips quietly when there is no context or no resolver, so a write still succeeds without
     * observers being told.
     */
    public final void notifyChange(Uri uri) {
        ContentResolver contentResolver;
        Context context = getContext();
        if (context != null && (contentResolver = context.getContentResolver()) != null) {
            contentResolver.notifyChange(uri, null);
        }
    }

    @Override
    public Cursor query(
            Uri uri, String[] strArr, String str, String[] strArr2, String str2) {
        DatabaseConnection resolveConnection = resolveConnection(uri);
        requireConnection(resolveConnection);
        // There is no groupBy or having; the projection, selection, arguments and sort order are
        // passed straight through.
        return resolveConnection.database.query(uri.getLastPathSegment(), strArr, str, strArr2, null, null, str2);
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        DatabaseConnection resolveConnection = resolveConnection(uri);
        requireConnection(resolveConnection);
        // insert returns the new row id, or -1 on failure. Only a positive id counts as success,
        // and then the request URI itself is returned, not a row URI. Only
        // SQLiteCantOpenDatabaseException is caught and mapped to null; other SQLite errors reach
        // the caller.
        try {
            if (resolveConnection.database.insert(uri.getLastPathSegment(), null, contentValues) > 0) {
                notifyChange(uri);
                return uri;
            }
        } catch (SQLiteCantOpenDatabaseException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String str, String[] strArr) {
        DatabaseConnection resolveConnection = resolveConnection(uri);
        requireConnection(resolveConnection);
        int update = resolveConnection
                .database
                .update(uri.getLastPathSegment(), contentValues, str, strArr);
        // Observers are told only when rows changed, but the count is returned either way,
        // including 0.
        if (update > 0) {
            notifyChange(uri);
        }
        return update;
    }

    @Override
    public int delete(Uri uri, String str, String[] strArr) {
        DatabaseConnection resolveConnection = resolveConnection(uri);
        requireConnection(resolveConnection);
        int delete = resolveConnection.database.delete(uri.getLastPathSegment(), str, strArr);
        if (delete > 0) {
            notifyChange(uri);
        }
        return delete;
    }


    /**
     * Holds the resolved database for one call; a null database is rejected by requireConnection.
     */
    public static class DatabaseConnection {
        public SQLiteDatabase database;

        public DatabaseConnection(SQLiteDatabase database, boolean isWrite) {
            this.database = database;
        }
    }
}
