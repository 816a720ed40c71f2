/*
 * Stores and reads user records in a table reached through ChatKeys.keyForType(5). Column names
 * come from StringDecoder and are used both as ContentValues keys and as cursor column lookups, so
 * the writers and readers must use the same field-to-column mapping (for example account goes to
 * the nickname column and birthday goes to the alias column). Writes first load the stored row
 * with queryUser and pass it to compareUsers, whose result picks an update, an insert or no
 * change. Writes go through the provider from getProvider. The static createTable, upgradeTable
 * and importUsers methods instead run SQL directly on a SQLiteDatabase they are given. A single
 * instance is shared through getInstance.
 */
package letter.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.appcompat.widget.c_2;

import app.net3.BadgeStyle;
import app.logging.FileLogger;

import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UserInfo;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoTable extends BaseStore {
    /**
     * Tag passed to FileLogger when the table is created or upgraded.
     */
    public static final String logTag = UserInfoTable.class.getCanonicalName();

    // 表字段定义
    public static final String userId = StringDecoder.decode("", "");
    public static final String nickname = StringDecoder.decode("", "");
    public static final String remark = StringDecoder.decode("", "");
    public static final String level = StringDecoder.decode("", "");
    public static final String type = StringDecoder.decode("", "");
    public static final String status = StringDecoder.decode("", "");
    public static final String accountType = StringDecoder.decode("", "");
    public static final String groupId = StringDecoder.decode("", "");
    public static final String createdAt = StringDecoder.decode("", "");
    public static final String alias = StringDecoder.decode("", "");
    public static final String priority = StringDecoder.decode("", "");
    public static final String timestamp = StringDecoder.decode("", "");
    public static final String unreadCount = StringDecoder.decode("", "");
    public static final String muteState = StringDecoder.decode("", "");
    public static final String flags = StringDecoder.decode("", "");
    public static final String sortOrder = StringDecoder.decode("", "");
    public static final String version = StringDecoder.decode("", "");
    public static final String ratingLevel = StringDecoder.decode("", "");
    public static final String signature = StringDecoder.decode("", "");
    public static final String extraJson = StringDecoder.decode("", "");
    public static final String payload = StringDecoder.decode("", "");
    public static final String note = StringDecoder.decode("", "");

    /**
     * initDbHelper runs on construction, so every instance handed out by getInstance has it done
     * before any query or write.
     */
    public UserInfoTable() {
        initDbHelper();
    }

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    public volatile static UserInfoTable instance = null;

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads that both saw null from each building their own instance.
     */
    public static UserInfoTable getInstance() {
        if (instance == null) {
            synchronized (UserInfoTable.class) {
                if (instance == null) {
                    instance = new UserInfoTable();
                }
            }
        }

        return instance;
    }

    /**
     * Builds the statement from a decoded prefix, the table name from ChatKeys.keyForType(5), more
     * decoded fragments and then every column in a fixed order. It runs that statement and then a
     * second one built from the same table name and the userId column.
     */
    public static void createTable(SQLiteDatabase db) {
        FileLogger.logMessage(logTag, StringDecoder.decode("", "") + ChatKeys.keyForType(5));
        StringBuilder createUserTable = new StringBuilder();
        createUserTable.append(StringDecoder.decode("", ""));
        createUserTable.append(ChatKeys.keyForType(5));
        createUserTable.append(StringDecoder.decode("", ""));
        createUserTable.append(StringDecoder.decode("", ""));
        createUserTable.append(StringDecoder.decode("", ""));
        c_2.D(createUserTable, userId, "", "");
        c_2.D(createUserTable, nickname, "", "");
        c_2.D(createUserTable, remark, "", "");
        c_2.D(createUserTable, level, "", "");
        c_2.D(createUserTable, status, "", "");
        c_2.D(createUserTable, type, "", "");
        c_2.D(createUserTable, accountType, "", "");
        c_2.D(createUserTable, groupId, "", "");
        c_2.D(createUserTable, createdAt, "", "");
        // The priority column is appended by hand with the number 0 between two decoded fragments,
        // unlike the columns around it.
        createUserTable.append(priority);
        createUserTable.append(StringDecoder.decode("", ""));
        createUserTable.append(0);
        createUserTable.append(StringDecoder.decode("", ""));
        c_2.D(createUserTable, timestamp, "", "");
        c_2.D(createUserTable, unreadCount, "", "");
        c_2.D(createUserTable, muteState, "", "");
        c_2.D(createUserTable, flags, "", "");
        c_2.D(createUserTable, sortOrder, "", "");
        c_2.D(createUserTable, version, "", "");
        c_2.D(createUserTable, ratingLevel, "", "");
        c_2.D(createUserTable, signature, "", "");
        c_2.D(createUserTable, extraJson, "", "");
        c_2.D(createUserTable, payload, "", "");
        c_2.D(createUserTable, alias, "", "");
        // The note column is appended last, followed by the closing fragment, so any new column
        // must be added before this line.
        createUserTable.append(note);
        createUserTable.append(StringDecoder.decode("", ""));

        // The second statement names the table, so it must run after the table is created.
        db.execSQL(createUserTable.toString());
        String createUserIndex = StringDecoder.decode("", "") + ChatKeys.keyForType(5) + StringDecoder.decode("", "") +
                userId + StringDecoder.decode("", "");
        db.execSQL(createUserIndex);
    }

    /**
     * Runs schema steps for each table name in order. An empty list or a null db returns at once
     * without doing anything.
     */
    public static void upgradeTable(ArrayList<String> tableNames, SQLiteDatabase db, int oldVesion, int newVersion) {
        if (null == db || tableNames.isEmpty()) {
            return;
        }

        try {
            // Example: upgrading from 4 to 6 runs this block and the next one. Upgrading from 5 to
            // 6 runs only the next one, and upgrading from 6 to 6 runs neither. In this block the
            // numeric columns are built with a trailing 0, while the signature, extraJson and
            // payload columns are not.
            if (newVersion > oldVesion && oldVesion < 5) {
                for (String tableName : tableNames) {
                    String alterFollowPriority = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + priority +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterFollowPriority);
                    String alterTimestamp = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + timestamp +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterTimestamp);
                    String alterUnreadCount = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + unreadCount +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterUnreadCount);
                    String alterMuteState = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + muteState +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterMuteState);
                    String alterFlags = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + flags +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterFlags);
                    String alterSortOrder = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + sortOrder +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterSortOrder);
                    String alterVersion = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + version +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterVersion);
                    String alterRatingLevel = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + ratingLevel +
                            StringDecoder.decode("", "") + 0;
                    db.execSQL(alterRatingLevel);
                    String alterSignature = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + signature +
                            StringDecoder.decode("", "");
                    db.execSQL(alterSignature);
                    String alterExtraJson = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + extraJson +
                            StringDecoder.decode("", "");
                    db.execSQL(alterExtraJson);
                    String alterPayload = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + payload +
                            StringDecoder.decode("", "");
                    db.execSQL(alterPayload);
                    FileLogger.logMessage(logTag, StringDecoder.decode("", "") + oldVesion
                            + StringDecoder.decode("", "") + newVersion + StringDecoder.decode("", "") + tableName);
                }
            }

            // This step adds only the note column, for databases whose old version is below 6.
            if (newVersion > oldVesion && oldVesion < 6) {
                for (String tableName : tableNames) {
                    String alter = StringDecoder.decode("", "") + tableName + StringDecoder.decode("", "") + note +
                            StringDecoder.decode("", "");
                    db.execSQL(alter);
                }
            }
        } catch (Exception e) {
            // Any failure in either block falls back to running executeStatements on the same
            // table names and then createTable. createTable always targets the keyForType(5)
            // table, whatever names were passed in.
            executeStatements(tableNames, db);
            createTable(db);
            e.printStackTrace();
            StringDecoder.decode("", "");
            e.toString();
        }
    }

    /**
     * Each entry is prefixed with one decoded fragment and executed in list order. The first
     * failure stops the loop, and the exception is printed but not rethrown, so the caller cannot
     * tell how many entries ran.
     */
    public static void executeStatements(ArrayList<String> statements, SQLiteDatabase db) {
        try {
            for (String sql : statements) {
                db.execSQL(StringDecoder.decode("", "") + sql);
                FileLogger.logMessage(logTag, StringDecoder.decode("", "") + sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringDecoder.decode("", "");
            e.toString();
        }
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("", "");
    }

    /**
     * Returns false for a record that fails isValidUserInfo or when no provider is available.
     * Otherwise it updates, skips or inserts a single record based on the stored row with the same
     * userId and followCount.
     */
    public boolean insertUser(UserInfo newEntity) {
        if (!isValidUserInfo(newEntity)) {
            return false;
        }

        // followCount acts as the account type in the lookup key, so the same userId under two
        // different followCount values gives two separate rows.
        UserInfo oldEntity = queryUser(newEntity.userId, newEntity.followCount);

        if (null != oldEntity) {
            int compareResult = compareUsers(oldEntity, newEntity);

            // Result 1 means the stored row exists but differs, so only this row is updated in
            // place. The accountType column is not written here because it is part of the row's
            // key.
            if (1 == compareResult) {
                log(MsgLogUtil.buildUserMsgLog(newEntity, null) + StringDecoder.decode("", ""));

                ContentValues values = new ContentValues();
                values.put(userId, newEntity.userId);
                // Empty strings and non-positive times or read states are left out of the update,
                // so the stored values for those columns stay as they were instead of being
                // blanked.
                if (!TextUtils.isEmpty(newEntity.account)) {
                    values.put(nickname, newEntity.account);
                }
                if (!TextUtils.isEmpty(newEntity.avatarUrl)) {
                    values.put(remark, newEntity.avatarUrl);
                }
                values.put(level, newEntity.gender);
                values.put(status, newEntity.status);
                // The type column holds level, while the level column holds gender. queryUser and
                // queryUsers read them back the same way.
                values.put(UserInfoTable.type, newEntity.level);
                if (!TextUtils.isEmpty(newEntity.birthday)) {
                    values.put(alias, newEntity.birthday);
                }
                if (newEntity.lastMsgTime > 0) {
                    values.put(timestamp, newEntity.lastMsgTime);
                }
                if (newEntity.readState > 0) {
                    values.put(priority, newEntity.readState);
                }
                values.put(unreadCount, newEntity.unreadCount);
                values.put(muteState, newEntity.roleType);

                // bit 0x100000 of the flags column stores callCount == 1
                if (newEntity.callCount == 1 || oldEntity.callCount == 1) {
                    values.put(flags, newEntity.joinState | 1048576);

                } else {
                    values.put(flags, newEntity.joinState);
                }

                values.put(signature, newEntity.alias);
                values.put(sortOrder, newEntity.flagBits);
                values.put(UserInfoTable.version, newEntity.priority);
                values.put(note, newEntity.mood);
                // A null badge is stored as an empty string.
                values.put(payload, toJsonString(newEntity.badge));
                StringDecoder.decode("", "");

                StringBuilder extraStr = new StringBuilder();

                // extraJson is written only when company is non-empty and followCount is 1.
                // Otherwise the column is not touched and keeps its old value.
                if (!TextUtils.isEmpty(newEntity.company) && newEntity.followCount == 1) {
                    try {
                        JSONObject extraJson = new JSONObject();
                        extraJson.put(StringDecoder.decode("", ""), newEntity.company);
                        extraStr.append(extraJson.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                String extra = extraStr.toString();
                if (!TextUtils.isEmpty(extra)) {
                    values.put(extraJson, extra);
                }

                // Returns true even if the update fails, because updateUser only logs its errors.
                updateUser(newEntity.userId, newEntity.followCount, values);
                return true;

            }
            else if (3 == compareResult) {
                log(MsgLogUtil.buildUserMsgLog(newEntity, null) + StringDecoder.decode("", ""));
                return true;
            }
        }

        // Reached when no stored row exists or compareUsers returned 2.
        ContentProxy provider = getProvider();
        if (null == provider) {
            return false;
        }
        ContentValues values = new ContentValues();
        try {
            values.put(userId, newEntity.userId);
            if (!TextUtils.isEmpty(newEntity.account)) {
                values.put(nickname, newEntity.account);
            }
            if (!TextUtils.isEmpty(newEntity.avatarUrl)) {
                values.put(remark, newEntity.avatarUrl);
            }
            values.put(level, newEntity.gender);
            values.put(status, newEntity.status);
            values.put(UserInfoTable.type, newEntity.level);
            // Unlike the update path, the insert writes accountType, which stores followCount as
            // part of the row's key.
            values.put(accountType, newEntity.followCount);
            if (!TextUtils.isEmpty(newEntity.birthday)) {
                values.put(alias, newEntity.birthday);
            }
            if (newEntity.lastMsgTime > 0) {
                values.put(timestamp, newEntity.lastMsgTime);
            }
            if (newEntity.readState > 0) {
                values.put(priority, newEntity.readState);
            }
            values.put(unreadCount, newEntity.unreadCount);
            values.put(muteState, newEntity.roleType);
            // On insert only the new record's callCount sets the flag bit, since there is no old
            // row to keep it from.
            if (newEntity.callCount == 1) {
                values.put(flags, newEntity.joinState | 1048576);
            } else {
                values.put(flags, newEntity.joinState);
            }
            values.put(signature, newEntity.alias);
            values.put(sortOrder, newEntity.flagBits);
            values.put(note, newEntity.mood);
            values.put(version, newEntity.priority);
            values.put(payload, toJsonString(newEntity.badge));

            // The result is treated as a row count or id, and values of 1 or more count as
            // success. Anything lower is logged and falls through to return false.
            if (provider.insert(ChatKeys.keyForType(5), values) >= 1L) {
                log(MsgLogUtil.buildUserMsgLog(newEntity, null) + StringDecoder.decode("", ""));
                return true;
            }
            log(MsgLogUtil.buildUserMsgLog(newEntity, null) + StringDecoder.decode("", ""));

        } catch (Exception e) {
            // Insert errors are logged together with the record and the values being written, then
            // the method returns false.
            StringBuilder builder = c_2.t(e)
                    .append(MsgLogUtil.buildUserMsgLog(newEntity, null))
                    .append(StringDecoder.decode("", "")).append(e.getMessage())
                    .append(StringDecoder.decode("", "")).append(values.toString());
            log(builder.toString());
        }
        return false;
    }

    /**
     * Updates changed records one at a time as it goes, skips unchanged and invalid ones, and
     * collects the rest for one bulk insert. The return value reflects only that bulk insert.
     */
    public boolean insertUsers(List<UserInfo> newEntities) {

        List<UserInfo> validEntities = new ArrayList<UserInfo>();
        for (UserInfo newEntity : newEntities) {

            if (!isValidUserInfo(newEntity)) {
                continue;
            }

            // Each record costs one queryUser lookup before anything is written.
            UserInfo oldEntity = queryUser(newEntity.userId, newEntity.followCount);

            if (null != oldEntity) {
                int compareResult = compareUsers(oldEntity, newEntity);

                if (1 == compareResult) {
                    ContentValues values = new ContentValues();
                    values.put(userId, newEntity.userId);
                    if (!TextUtils.isEmpty(newEntity.account)) {
                        values.put(nickname, newEntity.account);
                    }
                    if (!TextUtils.isEmpty(newEntity.avatarUrl)) {
                        values.put(remark, newEntity.avatarUrl);
                    }
                    values.put(level, newEntity.gender);
                    values.put(status, newEntity.status);
                    values.put(UserInfoTable.type, newEntity.level);
                    if (!TextUtils.isEmpty(newEntity.birthday)) {
                        values.put(alias, newEntity.birthday);
                    }
                    if (newEntity.lastMsgTime > 0) {
                        values.put(timestamp, newEntity.lastMsgTime);
                    }
                    if (newEntity.readState > 0) {
                        values.put(priority, newEntity.readState);
                    }
                    values.put(unreadCount, newEntity.unreadCount);
                    values.put(muteState, newEntity.roleType);

                    if (newEntity.callCount == 1 || oldEntity.callCount == 1) {
                        values.put(flags, newEntity.joinState | 1048576);
                    } else {
                        values.put(flags, newEntity.joinState);
                    }
                    // The batch update writes fewer columns than insertUser: signature, sortOrder
                    // and extraJson are not written here.
                    values.put(note, newEntity.mood);
                    values.put(version, newEntity.priority);
                    values.put(payload, toJsonString(newEntity.badge));


                    StringDecoder.decode("", "");

                    // Each update runs right away, so it stays applied even if the provider check
                    // or bulk insert below fails.
                    updateUser(newEntity.userId, newEntity.followCount, values);


                } else if (3 == compareResult) {
                    continue;

                } else {
                    // Results other than 1 and 3 (that is, 2) are queued for insert, just like
                    // records that have no stored row.
                    validEntities.add(newEntity);
                }
            } else {
                validEntities.add(newEntity);
            }
        }

        // A missing provider returns false even though any updates above have already been applied
        // through updateUser's own provider lookup.
        ContentProxy provider = getProvider();
        if (provider == null) {
            return false;
        }

        // The array has exactly one slot per queued record, filled in order by index i.
        ContentValues[] contentValses = new ContentValues[validEntities.size()];
        int i = 0;
        try {
            for (; i < validEntities.size(); i++) {
                UserInfo entity = validEntities.get(i);

                contentValses[i] = new ContentValues();
                contentValses[i].put(userId, entity.userId);
                // Unlike the single-record path, string columns are written without empty checks,
                // so null or empty account, avatarUrl and birthday are stored as given.
                contentValses[i].put(nickname, entity.account);
                contentValses[i].put(remark, entity.avatarUrl);
                contentValses[i].put(status, entity.status);
                contentValses[i].put(UserInfoTable.type, entity.level);
                contentValses[i].put(level, entity.gender);
                contentValses[i].put(accountType, entity.followCount);
                contentValses[i].put(alias, entity.birthday);
                if (entity.lastMsgTime > 0) {
                    contentValses[i].put(timestamp, entity.lastMsgTime);
                }
                if (entity.readState > 0) {
                    contentValses[i].put(priority, entity.readState);
                }
                contentValses[i].put(unreadCount, entity.unreadCount);
                contentValses[i].put(muteState, entity.roleType);
                if (entity.callCount == 1) {
                    contentValses[i].put(flags, entity.joinState | 1048576);
                } else {
                    contentValses[i].put(flags, entity.joinState);
                }
                contentValses[i].put(note, entity.mood);
                contentValses[i].put(version, entity.priority);

                contentValses[i].put(payload, toJsonString(entity.badge));
            }
            // The whole array goes to the provider in one call, and only its boolean result
            // decides the return value.
            if (provider.bulkInsert(ChatKeys.keyForType(5), contentValses)) {

                MsgLogUtil.logWithUser(StringDecoder.decode("", ""), null);
                return true;
            }

        } catch (Exception e) {
            // On failure the whole array is logged, including the slots filled before the
            // exception.
            StringBuilder builder = c_2.t(e).
                    append(StringDecoder.decode("", "")).append(e.getMessage())
                    .append(StringDecoder.decode("", "")).append(Arrays.toString(contentValses));
            log(builder.toString());
        }
        return false;
    }

    /**
     * Gives an empty string rather than null when BadgeStyle.toJson returns null, so the payload
     * column never receives a null from this method.
     */
    public final String toJsonString(BadgeStyle badge) {
        JSONObject json = BadgeStyle.toJson(badge);
        return null != json ? json.toString() : "";
    }

    /**
     * Updates rows matched by a decoded selection whose two arguments are userId and then
     * accountType, in that order. A missing provider or a failed update is logged or ignored and
     * never reported back to the caller.
     */
    public final void updateUser(String userId, int accountType, ContentValues values) {
        ContentProxy provider = getProvider();
        if (null == provider) {
            return;
        }

        try {
            provider.update(ChatKeys.keyForType(5), values, StringDecoder.decode("", ""),
                    new String[]{userId, String.valueOf(accountType)});

        } catch (Exception e) {
            StringBuilder builder = c_2.t(e)
                    .append(StringDecoder.decode("", "")).append(e.getMessage())
                    .append(StringDecoder.decode("", "")).append(values.toString())
                    .append(StringDecoder.decode("", "")).append(accountType)
                    .append(StringDecoder.decode("", "")).append(userId);
            log(builder.toString());
        }
    }

    /**
     * Loads every row whose userId is in the list and maps each userId to its record. It returns
     * null for a null or empty list, for a missing provider, when no rows match, or when the first
     * row fails to read.
     */
    public HashMap<String, UserInfo> queryUsers(List<String> usersToQuery) {
        if (null == usersToQuery || usersToQuery.isEmpty()) {
            return null;
        }
        HashMap<String, UserInfo> map = null;

        ContentProxy provider = getProvider();
        if (null == provider) {
            return null;
        }

        UserInfo entity;
        Cursor cursor = null;
        try {
            try {
                // One "?" is made per id and the ids are bound as arguments. Example: three ids
                // give "userId IN (?,?,?)", using the decoded column name.
                String[] selectionArgs = usersToQuery.toArray(new String[0]);
                String placeholders = TextUtils.join(",", Collections.nCopies(selectionArgs.length, "?"));
                cursor = provider.query(ChatKeys.keyForType(5), null, userId + " IN (" + placeholders + ")",
                        selectionArgs, null);
                // map is created only once there is a first row, which is why an empty result
                // returns null instead of an empty map.
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        map = new HashMap<String, UserInfo>();
                        do {
                            entity = new UserInfo();
                            entity.userId = cursor.getString(cursor.getColumnIndex(userId));
                            entity.account = cursor.getString(cursor.getColumnIndex(nickname));
                            entity.avatarUrl = cursor.getString(cursor.getColumnIndex(remark));
                            entity.gender = cursor.getInt(cursor.getColumnIndex(UserInfoTable.level));
                            entity.level = cursor.getInt(cursor.getColumnIndex(UserInfoTable.type));
                            entity.status = cursor.getInt(cursor.getColumnIndex(status));
                            entity.followCount = cursor.getInt(cursor.getColumnIndex(accountType));

                            entity.birthday = cursor.getString(cursor.getColumnIndex(alias));

                            entity.lastMsgTime = cursor.getLong(cursor.getColumnIndex(timestamp));
                            entity.readState = cursor.getInt(cursor.getColumnIndex(priority));
                            entity.unreadCount = cursor.getInt(cursor.getColumnIndex(unreadCount));
                            entity.roleType = cursor.getInt(cursor.getColumnIndex(muteState));
                            // Splits the stored flags back apart. Example: 1048581 gives joinState
                            // 5 and callCount 1. Without the bit set, callCount keeps the default
                            // it had on the new UserInfo.
                            int flagsValue = cursor.getInt(cursor.getColumnIndex(flags));
                            entity.joinState = flagsValue & ~0x100000;
                            if ((flagsValue & 0x100000 & 0x100000) == 0x100000) {
                                entity.callCount = 1;
                            }
                            entity.alias = cursor.getString(cursor.getColumnIndex(signature));
                            entity.flagBits = cursor.getInt(cursor.getColumnIndex(sortOrder));
                            // company is read from the extraJson column by readExtraJson, which
                            // gives an empty string when the column is empty or holds bad JSON.
                            entity.company = readExtraJson(cursor);

                            entity.mood = cursor.getString(cursor.getColumnIndex(note));
                            entity.priority = cursor.getInt(cursor.getColumnIndex(version));
                            entity.badge = BadgeStyle.parse(cursor.getString(cursor.getColumnIndex(payload)));
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");

                            // If two rows share a userId, the later row replaces the earlier one
                            // in the map.
                            map.put(entity.userId, entity);

                        } while (cursor.moveToNext());
                    }
                }

            } catch (Exception e) {
                // A failure partway through still returns the rows mapped so far, and the log
                // includes them.
                e.printStackTrace();
                StringBuilder builder = new StringBuilder(StringDecoder.decode("", "")).append(e.getMessage())
                        .append(StringDecoder.decode("", "")).append(null == map ? "" : map.toString());
                log(builder.toString());
            }

        } finally {
            // The cursor is closed in every case, including when reading a row throws.
            if (null != cursor) {
                cursor.close();
            }
        }

        return map;
    }

    /**
     * Returns the first row matching the userId and account type, or null when the id is empty,
     * there is no provider, no row matches, or the lookup fails.
     */
    public final UserInfo queryUser(String queryUserId, int accountType) {
        if (TextUtils.isEmpty(queryUserId)) {
            return null;
        }

        ContentProxy provider = getProvider();
        if (null == provider) {
            return null;
        }

        UserInfo entity = null;
        Cursor cursor = null;
        try {
            try {
                // The selection is decoded, and its arguments follow the same
                // userId-then-accountType order used by updateUser.
                cursor = provider.query(ChatKeys.keyForType(5), null, StringDecoder.decode("", ""), new String[]{queryUserId, String.valueOf(accountType)}, null);
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        entity = new UserInfo();
                        // userId comes from the argument rather than the cursor. This record is
                        // compared with compareUsers, which matches userId without regard to case.
                        entity.userId = queryUserId;
                        entity.account = cursor.getString(cursor.getColumnIndex(nickname));
                        entity.level = cursor.getInt(cursor.getColumnIndex(UserInfoTable.type));
                        entity.alias = cursor.getString(cursor.getColumnIndex(signature));
                        entity.gender = cursor.getInt(cursor.getColumnIndex(UserInfoTable.level));
                        entity.status = cursor.getInt(cursor.getColumnIndex(status));
                        entity.avatarUrl = cursor.getString(cursor.getColumnIndex(remark));
                        entity.followCount = cursor.getInt(cursor.getColumnIndex(UserInfoTable.accountType));
                        entity.birthday = cursor.getString(cursor.getColumnIndex(alias));

                        entity.lastMsgTime = cursor.getInt(cursor.getColumnIndex(timestamp));
                        entity.readState = cursor.getInt(cursor.getColumnIndex(priority));
                        entity.unreadCount = cursor.getInt(cursor.getColumnIndex(unreadCount));
                        entity.roleType = cursor.getInt(cursor.getColumnIndex(muteState));
                        entity.mood = cursor.getString(cursor.getColumnIndex(note));
                        entity.priority = cursor.getInt(cursor.getColumnIndex(version));

                        // This method does not read sortOrder or extraJson, so flagBits and
                        // company stay at their defaults on the returned record.
                        entity.badge = BadgeStyle.parse(cursor.getString(cursor.getColumnIndex(payload)));

                        // bit 0x100000 of the flags column stores callCount == 1
                        int flagsValue = cursor.getInt(cursor.getColumnIndex(flags));
                        // Same split of the flags bit as in queryUsers, so the round trip through
                        // insertUser restores both joinState and callCount.
                        entity.joinState = flagsValue & ~0x100000;
                        if ((flagsValue & 0x100000 & 0x100000) == 0x100000) {
                            entity.callCount = 1;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                StringBuilder builder = new StringBuilder(StringDecoder.decode("", "")).append(e.getMessage())
                        .append(StringDecoder.decode("", "")).append(null == entity ? "" : entity.toString());
                log(builder.toString());
            }

        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return entity;
    }

    /**
     * For each source table it creates a new table, then copies users into it page by page from
     * the source table through UserInfoDao. An empty list returns at once.
     */
    public void importUsers(SQLiteDatabase db, final List<String> userTables) {
        if (userTables.isEmpty()) {
            return;
        }

        HashMap<String, String> tables = new HashMap<String, String>();

        for (String tableName : userTables) {
            // Takes the third part of the name after splitting it on a decoded separator, so a
            // name with fewer than three parts throws ArrayIndexOutOfBoundsException. Two names
            // with the same third part keep only the later table.
            String suffix = tableName.split(StringDecoder.decode("", ""))[2];
            tables.put(suffix, tableName);

            StringDecoder.decode("", "");
        }

        Iterator<Map.Entry<String, String>> itr = tables.entrySet().iterator();
        while (itr.hasNext()) {
            Map.Entry<String, String> map = itr.next();
            String suffix = map.getKey();
            String tableName = map.getValue();
            // The target table name is built with ChatKeys.buildKey from a decoded prefix and the
            // suffix taken from the source name.
            String followTable = ChatKeys.buildKey(StringDecoder.decode("", ""), suffix);

            // This statement lists only the columns up to alias, fewer than createTable does.
            StringBuilder createUserTable = new StringBuilder();
            createUserTable.append(StringDecoder.decode("", ""));
            createUserTable.append(followTable);
            createUserTable.append(StringDecoder.decode("", ""));
            createUserTable.append(StringDecoder.decode("", ""));
            createUserTable.append(StringDecoder.decode("", ""));
            c_2.D(createUserTable, userId, "", "");
            c_2.D(createUserTable, nickname, "", "");
            c_2.D(createUserTable, remark, "", "");
            c_2.D(createUserTable, level, "", "");
            c_2.D(createUserTable, status, "", "");
            c_2.D(createUserTable, type, "", "");
            c_2.D(createUserTable, accountType, "", "");
            c_2.D(createUserTable, groupId, "", "");
            c_2.D(createUserTable, createdAt, "", "");
            createUserTable.append(alias);
            createUserTable.append(StringDecoder.decode("", ""));

            db.execSQL(createUserTable.toString());
            String createUserIndex = StringDecoder.decode("", "") + followTable + StringDecoder.decode("", "") +
                    userId + StringDecoder.decode("", "");
            db.execSQL(createUserIndex);

            StringDecoder.decode("", "");
            // Pages are read 50 rows at a time with the offset advanced by 50 each round. Example:
            // 120 source users give pages of 50, 50 and 20, then an empty page ends the loop.
            int offset = 0, count = 50;
            ArrayList<UserInfo> users = UserInfoDao.getInstance().queryUserList("", "", -1, -1, -1, -1, count, offset, tableName);
            users.size();
            StringDecoder.decode("", "");

            while (!users.isEmpty()) {

                for (UserInfo info : users) {
                    ContentValues values = new ContentValues();
                    values.put(userId, info.userId);
                    values.put(nickname, info.account);
                    values.put(remark, info.avatarUrl);
                    values.put(UserInfoTable.level, info.gender);
                    values.put(UserInfoTable.type, info.level);
                    values.put(status, info.status);
                    // Every copied row gets accountType 1, whatever the source row held.
                    values.put(accountType, 1);
                    values.put(note, info.mood);
                    values.put(UserInfoTable.version, info.priority);
                    values.put(payload, toJsonString(info.badge));

                    // Rows are inserted directly into db rather than through the provider, and the
                    // insert result is not checked, so a failed row is skipped silently.
                    db.insert(followTable, null, values);

                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");

                    StringDecoder.decode("", "");
                }

                // The offset is advanced before the next query, which keeps the loop moving
                // forward. It ends only on an empty page, so a source that always returns rows
                // would never stop.
                offset += count;
                users = UserInfoDao.getInstance().queryUserList("", "", -1, -1, -1, -1, count, offset, tableName);
            }
        }


    }

    /**
     * Returns the value of one decoded key from the JSON stored in the extraJson column. An empty
     * column, invalid JSON or a missing key all give an empty string, never null.
     */
    public final String readExtraJson(Cursor cursor) {
        StringBuilder dataBuilder = new StringBuilder();

        String jsonStr = cursor.getString(cursor.getColumnIndex(extraJson));
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                dataBuilder.append(json.optString(StringDecoder.decode("", "")));

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return dataBuilder.toString();
    }

    // 1 更新 2 插入  3 啥也不操作
    public final int compareUsers(UserInfo oldEntity, UserInfo newEntity) {
        // Identity is userId (compared without regard to case) plus followCount. If either
        // differs, the records are treated as different rows.
        if (!oldEntity.userId.equalsIgnoreCase(newEntity.userId) || oldEntity.followCount != newEntity.followCount) {
            return 2;
        }

        // Returns 1 when any compared field differs, or when the new lastMsgTime or readState is
        // greater than or equal to the stored one. Example: equal lastMsgTime values still give 1,
        // so 3 needs the stored lastMsgTime and readState both to be strictly greater. A null new
        // badge is never counted as a change.
        if (!TextUtils.equals(oldEntity.account, newEntity.account)
                || !TextUtils.equals(oldEntity.avatarUrl, newEntity.avatarUrl)
                || oldEntity.level != newEntity.level || !TextUtils.equals(oldEntity.alias, newEntity.alias)
                || oldEntity.status != newEntity.status || oldEntity.gender != newEntity.gender
                || !TextUtils.equals(oldEntity.birthday, newEntity.birthday)
                || oldEntity.lastMsgTime <= newEntity.lastMsgTime
                || oldEntity.readState <= newEntity.readState
                || !TextUtils.equals(oldEntity.mood, newEntity.mood)
                || (newEntity.badge != null && !newEntity.badge.equals(oldEntity.badge))) {
            return 1;
        }

        return 3;
    }
}
