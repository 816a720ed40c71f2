/*
 * Stores and reads per-user chat rows in the table named by ChatKeys.keyForType(3), going through
 * the ContentProxy returned by getProvider(); getInstance() gives a lazily created shared
 * instance. saveUserInfo is the main write path: it loads the stored row with queryUser, and
 * compareUsers then decides whether to skip the write, update the row through updateUserFields, or
 * insert a new row. The read paths queryUser, queryUsers and queryUserList map cursor columns back
 * onto UserInfo. They split the stored flags column into statusCode and a readState bit at
 * 0x100000, and every write path joins the two again. queryUsers can copy extra details from
 * UserInfoTable onto its rows, while the static createTable and execBatch work directly on a
 * SQLiteDatabase. Most instance methods return 0, false, null or an empty list, or do nothing,
 * when getProvider() returns null.
 */
package letter.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.AppRuntime;
import app.settings3.PrefsStore;
import app.format.TextHelper;
import app.logging.FileLogger;
import app.net3.RoomInfo;
import app.net3.UserManager;
import app.assets.ResourceHelper;

import com.highlive.live.R;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UidSyncCache;
import com.hl.letter.data.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import app.util6.StringCodec;

public class UserInfoDao extends BaseStore {

    /**
     * Log tag passed to FileLogger by the static schema helpers execBatch and createTable.
     */
    public static final String TAG = StringCodec.decode("", "");

    /**
     * Column-name constants shared by createTable, the cursor readers and the ContentValues
     * writers; a rename here changes both the schema and every query, so existing tables would no
     * longer match.
     */
    public static final String COLUMN_USER_ID = StringCodec.decode("", "");

    public final static String COLUMN_NICKNAME = StringCodec.decode("", "");

    public static final String COLUMN_AVATAR = StringCodec.decode("", "");

    public static final String COLUMN_GENDER = StringCodec.decode("", "");

    public static final String COLUMN_AGE = StringCodec.decode("", "");

    public static final String COLUMN_LEVEL = StringCodec.decode("", "");

    /**
     * Holds statusCode with bit 0x100000 (1048576) OR-ed in when readState is 1; readers mask the
     * bit off with ~0x100000 to recover statusCode.
     */
    public static final String COLUMN_FLAGS = StringCodec.decode("", "");

    public static final String COLUMN_TIME = StringCodec.decode("", "");

    public static final String COLUMN_REMARK = StringCodec.decode("", "");

    public static final String COLUMN_STATUS = StringCodec.decode("", "");

    public static final String COLUMN_STATUS_TEXT = StringCodec.decode("", "");

    public static final String COLUMN_MESSAGE_TYPE = StringCodec.decode("", "");

    public static final String COLUMN_SORT_KEY = StringCodec.decode("", "");

    public static final String COLUMN_SPECIAL = StringCodec.decode("", "");

    public static final String COLUMN_SUB_TYPE = StringCodec.decode("", "");

    public static final String COLUMN_SCORE = StringCodec.decode("", "");

    public static final String COLUMN_EXTRA = StringCodec.decode("", "");

    public static final String COLUMN_GROUP_ID = StringCodec.decode("", "");

    public static final String COLUMN_GROUP_NAME = StringCodec.decode("", "");

    public static final String COLUMN_PREVIEW = StringCodec.decode("", "");

    public static final String COLUMN_COUNT = StringCodec.decode("", "");

    public static final String COLUMN_TIMESTAMP = StringCodec.decode("", "");

    /**
     * Volatile so the double-checked locking in getInstance() publishes a fully constructed object
     * to other threads.
     */
    public static volatile UserInfoDao INSTANCE = null;

    public UserInfoDao() {
        // Runs once per construction; with getInstance() that normally means once per process.
        initDbHelper();
    }

    /**
     * Returns numberText unchanged for the listed source codes, for example 1048584. Any other
     * code gets a display name, a fixed separator and then numberText. The display name is the
     * R.string.aaqqii resource when username equals the current user id from UserManager, and
     * unionId otherwise.
     */
    public static String buildPrefix(int sourceCode, String numberText, String username, String unionId) {

        // these sources show the text without a sender prefix
        if (sourceCode != 1048584 && sourceCode != 1048608 && sourceCode != 1048609 && sourceCode != 1048610
                && sourceCode != 1048611 && sourceCode != 1048613 && sourceCode != 1048614
                && sourceCode != 1048628 && sourceCode != 1048634 && sourceCode != 1048635
                && sourceCode != 1048640 && sourceCode != 1048641) {

            String display = TextUtils.equals(UserManager.instance.getUserId(), username) ? ResourceHelper.getInstance().getString(R.string.aaqqii) : unionId;
            return display + StringCodec.decode("", "") + numberText;
        } else {

            return numberText;
        }
    }

    /**
     * Counts rows that match a fixed filter bound to 50003, 50009 and 1, reading the single
     * projected column of the first row. Returns 0 when there is no provider, no row, or an
     * exception; saveUserInfo compares the result with 1000.
     */
    public int countPending() {
        ContentProxy helper = getProvider();
        if (helper == null) {
            return 0;
        }
        int count = 0;
        Cursor cursor = null;
        try {

            String tableName = ChatKeys.keyForType(3);
            String[] columns = {StringCodec.decode("", "")};
            String selection = StringCodec.decode("", "");
            // The order of these three values must match the order of the placeholders in the
            // selection string above.
            String[] selectionArgs = {String.valueOf(50003), String.valueOf(50009), String.valueOf(1)};
            String groupBy = null;

            cursor = helper.query(tableName, columns, selection, selectionArgs, groupBy);
            if (cursor != null) {
                // getCount() is checked first so that moveToFirst() on an empty cursor never
                // leaves count at anything but 0.
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    count = cursor.getInt(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(StringCodec.decode("", "") + e.getMessage() + StringCodec.decode("", ""));

        } finally {

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return count;
    }

    /**
     * Returns the rows in the user table that pass the filter for type, optionally limited to
     * userIds and paged by page and pageSize, with duplicate userIds removed. When includeOther is
     * true and rows were found, profile fields from UserInfoTable are copied onto each row before
     * the list is returned.
     */
    public ArrayList<UserInfo> queryUsers(List<String> userIds, int type, boolean includeOther, int page, int pageSize) {
        HashSet<String> uniqueIds = new HashSet<>();
        ArrayList<UserInfo> result = new ArrayList<>();
        Cursor cursor = null;
        String queryLabel = String.format(StringCodec.decode("", ""), type, includeOther, page, pageSize);
        log(StringCodec.decode("", "") + queryLabel);
        ContentProxy helper = getProvider();
        if (helper == null) {
            return result;
        }
        // number of selection arguments bound by each filter type
        int argCount = 0;
        switch (type) {
            case 0:
            case 1:
            case 6:
            case 10:
            case 11:
                argCount = 2;
                break;
            case 3:
            case 4:
                argCount = 1;
                break;
            case 5:
                argCount = 3;
                break;
            case 7:
            case 8:
                argCount = 4;
                break;
            default:
                argCount = 0;
                break;
        }
        try {

            StringBuilder selection = new StringBuilder();
            String[] selectionArgs = new String[argCount];
            List<String> idArgs = new ArrayList<>();

            // Each id becomes one "?" placeholder. For ids [a, b] the clause is COLUMN_USER_ID IN
            // (?,?), and a and b are bound ahead of the type arguments.
            if (userIds != null && !userIds.isEmpty()) {
                ArrayList<String> placeholders = new ArrayList<>();
                for (String userId : userIds) {
                    idArgs.add(String.valueOf(userId));
                    placeholders.add("?");
                }
                String param = COLUMN_USER_ID + " IN (" + TextUtils.join(",", placeholders) + ")";

                selection.append(param);
                // A type of -1 adds no filter, so no connector may follow the IN clause.
                if (type != -1) {

                    selection.append(StringCodec.decode("", ""));
                }
            }

            switch (type) {
                case 0:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(50003);
                    selectionArgs[1] = String.valueOf(50009);
                    break;
                case 1:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(50001);
                    selectionArgs[1] = String.valueOf(50008);
                    break;
                case 3:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(1);
                    break;
                case 4:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(4);
                    break;
                case 5:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(50001);
                    selectionArgs[1] = String.valueOf(50008);
                    selectionArgs[2] = String.valueOf(4);
                    break;
                case 6:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(1);
                    selectionArgs[1] = String.valueOf(4);
                    break;
                case 7:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(1);
                    selectionArgs[1] = String.valueOf(50003);
                    selectionArgs[2] = String.valueOf(50009);
                    selectionArgs[3] = String.valueOf(2);
                    break;
                case 8:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(1);
                    selectionArgs[1] = String.valueOf(50003);
                    selectionArgs[2] = String.valueOf(50009);
                    selectionArgs[3] = String.valueOf(2);
                    break;
                case 10:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(50003);
                    selectionArgs[1] = String.valueOf(50009);
                    break;
                case 11:
                    selection.append(StringCodec.decode("", ""));
                    selectionArgs[0] = String.valueOf(4);
                    selectionArgs[1] = String.valueOf(1);
                    break;
                default:
                    break;
            }
            String orderBy = null;
            // Paging is applied only when page or pageSize is positive; with both at 0 or below a
            // fixed ordering is used and all matches come back.
            if (page <= 0 && pageSize <= 0) {
                orderBy = StringCodec.decode("", "");
            } else {
                orderBy = StringCodec.decode("", "") + page + StringCodec.decode("", "") + pageSize;
            }

            // Makes sure the selection is never empty, because the fixed tail added to it below
            // expects a preceding expression.
            if (TextUtils.isEmpty(selection.toString())) {
                selection.append(StringCodec.decode("", ""));
            }

            // The id values go first because the IN clause comes first in the selection text. For
            // example, ids [a, b] with type 0 give arguments [a, b, 50003, 50009].
            if (!idArgs.isEmpty()) {
                idArgs.addAll(Arrays.asList(selectionArgs));
                selectionArgs = idArgs.toArray(new String[idArgs.size()]);
            }

            String tableName = ChatKeys.keyForType(3);
            String ordered = selection.toString() + StringCodec.decode("", "") + COLUMN_USER_ID + StringCodec.decode("", "");

            // The null projection returns all columns, which the getColumnIndex lookups below rely
            // on.
            cursor = helper.query(tableName, null, ordered, selectionArgs, orderBy);
            StringCodec.decode("", "");
            StringCodec.decode("", "");
            Arrays.toString(selectionArgs);

            if (cursor == null) {
                return result;
            }

            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    UserInfo userInfo = new UserInfo();
                    userInfo.followCount = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                    userInfo.mood = cursor.getString(cursor.getColumnIndex(COLUMN_PREVIEW));
                    userInfo.userId = cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID));
                    // One stored integer carries two values: masking with ~0x100000 gives
                    // statusCode, and the 0x100000 bit gives readState. For example, a stored
                    // 1098576 (1048576 + 50000) yields statusCode 50000 and readState 1.
                    int flags = cursor.getInt(cursor.getColumnIndex(COLUMN_FLAGS));
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    userInfo.statusCode = flags & (~0x100000);
                    if ((flags & 0x100000 & 0x100000) == 1048576) {
                        userInfo.readState = 1;
                    }
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    userInfo.signature = cursor.getString(cursor.getColumnIndex(COLUMN_REMARK));
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    userInfo.groupName = cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA));
                    userInfo.lastActiveTime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
                    userInfo.muteType = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_TYPE));
                    userInfo.sortIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_SPECIAL));
                    userInfo.msgType = cursor.getInt(cursor.getColumnIndex(COLUMN_SUB_TYPE));
                    userInfo.version = cursor.getInt(cursor.getColumnIndex(COLUMN_SCORE));
                    userInfo.friendType = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
                    userInfo.createTime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIMESTAMP));

                    // A stored status of 4 copies userId into remark, and a stored 8 is reported
                    // as 1; queryUser applies the same 8 to 1 mapping.
                    if (userInfo.followCount == 4) {
                        userInfo.remark = userInfo.userId;
                    } else if (userInfo.followCount == 8) {
                        userInfo.followCount = 1;
                    }
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    StringCodec.decode("", "");
                    // Only the first row for each userId is kept. uniqueIds then holds exactly the
                    // ids in result, which is the id list used for the detail lookup.
                    if (!uniqueIds.contains(userInfo.userId)) {
                        result.add(userInfo);
                        uniqueIds.add(userInfo.userId);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(StringCodec.decode("", "") + e.getMessage() + StringCodec.decode("", "")
                    + (userIds != null ? userIds.toString() : "") + StringCodec.decode("", "") + type
                    + StringCodec.decode("", "") + includeOther + StringCodec.decode("", "") + page
                    + StringCodec.decode("", "") + pageSize);

        } finally {

            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        // The detail lookup runs only after the cursor is closed and only when there is something
        // to enrich.
        if (includeOther && !result.isEmpty()) {

            log(TextHelper.newBuilder(queryLabel).append(StringCodec.decode("", "")).append(result.size())
                    .append(StringCodec.decode("", "")).append(uniqueIds.size()).toString());

            HashMap<String, UserInfo> detailMap = UserInfoTable.getInstance().queryUsers(new ArrayList<>(uniqueIds));

            if (detailMap != null) {

                log(TextHelper.newBuilder(queryLabel).append(StringCodec.decode("", "")).append(result.size())
                        .append(StringCodec.decode("", "")).append(uniqueIds.size())
                        .append(StringCodec.decode("", "")).append(detailMap.size()).toString());

                for (int i = 0; i < result.size(); i++) {
                    UserInfo baseInfo = result.get(i);
                    // Rows that have no entry in detailMap keep only the values read from this
                    // table.
                    UserInfo detailInfo = detailMap.get(baseInfo.userId);
                    if (detailInfo != null) {

                        baseInfo.account = detailInfo.account;
                        baseInfo.avatarUrl = detailInfo.avatarUrl;
                        baseInfo.status = detailInfo.status;
                        baseInfo.gender = detailInfo.gender;
                        baseInfo.level = detailInfo.level;
                        baseInfo.birthday = detailInfo.birthday;
                        baseInfo.unreadCount = detailInfo.unreadCount;
                        baseInfo.joinState = detailInfo.joinState;
                        baseInfo.roleType = detailInfo.roleType;
                        baseInfo.lastMsgTime = detailInfo.lastMsgTime;
                        baseInfo.alias = detailInfo.alias;
                        baseInfo.flagBits = detailInfo.flagBits;
                        baseInfo.callCount = detailInfo.callCount;
                        // mood is overwritten here, replacing the COLUMN_PREVIEW value read
                        // earlier whenever a detail row exists.
                        baseInfo.mood = detailInfo.mood;
                        baseInfo.priority = detailInfo.priority;
                        baseInfo.badge = detailInfo.badge;
                    }
                }
            }
        }

        log(StringCodec.decode("", "") + queryLabel + StringCodec.decode("", "") + result.size());
        return result;
    }

    /**
     * Decides what saveUserInfo does with a stored row. 2 means the ids differ. 3 means the
     * incoming row changes none of the compared fields, or its lastActiveTime is older than the
     * stored one, so nothing is written. 1 means the row should be updated. For example, stored
     * time 200 and incoming time 150 give 3 even when the signature differs.
     */
    public int compareUsers(UserInfo existing, UserInfo incoming) {
        if (TextUtils.equals(existing.userId, incoming.userId)) {
            if ((existing.statusCode == incoming.statusCode && TextUtils.equals(existing.signature, incoming.signature)
                    && existing.lastActiveTime == incoming.lastActiveTime && existing.muteType == incoming.muteType
                    && TextUtils.equals(existing.mood, incoming.mood)) || incoming.lastActiveTime < existing.lastActiveTime) {
                return 3;
            } else {
                return 1;
            }
        } else {
            return 2;
        }
    }

    /**
     * A null or empty list deletes every row in the table and returns the number removed.
     * Otherwise only the listed ids are deleted. Any exception is logged and 0 is returned.
     */
    public int deleteUsers(List<String> userIdList) {
        ContentProxy helper = getProvider();
        if (helper == null) {
            return 0;
        }
        if (userIdList == null || userIdList.isEmpty()) {
            MsgLogUtil.logWithUser(StringCodec.decode("", ""), null);
            // The provider is fetched again here; if it is null, rows stays 0 and nothing is
            // deleted.
            ContentProxy bulkHelper = getProvider();
            int rows = 0;
            if (bulkHelper != null) {
                try {

                    String tableName = ChatKeys.keyForType(3);
                    int deleted = bulkHelper.delete(tableName, null, null);
                    if (deleted > 0) {
                        MsgLogUtil.logWithUser(StringCodec.decode("", ""), null);
                        rows = deleted;
                    }
                } catch (Exception e) {
                    log(androidx.appcompat.widget.c_2.t(e).append(StringCodec.decode("", ""))
                            .append(e.getMessage()).append(StringCodec.decode("", "")).toString());

                }
            }
            return rows;
        } else {
            try {
                ArrayList<String> placeholders = new ArrayList<>();
                List<String> args = new ArrayList<>();
                // One placeholder is added per id, in the same order as args, so the filter and
                // the argument array line up.
                for (String userId : userIdList) {
                    args.add(userId);
                    placeholders.add(StringCodec.decode("", ""));
                }

                String tableName = ChatKeys.keyForType(3);
                String filter = StringCodec.decode("", "") + TextUtils.join(StringCodec.decode("", ""), placeholders) + StringCodec.decode("", "");

                return helper.delete(tableName, filter, args.toArray(new String[args.size()]));
            } catch (Exception e) {
                log(androidx.appcompat.widget.c_2.t(e).append(StringCodec.decode("", ""))
                        .append(e.getMessage()).append(StringCodec.decode("", ""))
                        .append(userIdList.toString()).toString());

            }
        }
        return 0;
    }

    /**
     * Updates using a freshly built UserInfo as the stored state. The sticky readState bit, the
     * version sum and the createTime rule below therefore see only UserInfo's default values on
     * that side.
     */
    public void updateUser(UserInfo updateUserInfo) {
        updateUserFields(updateUserInfo, new UserInfo());
    }

    /**
     * Writes userInfo over the stored row that has the same userId, merging it with
     * existingUserInfo. readState is kept if either side has it, and version is written as the sum
     * of both. Several columns are written only under the conditions below, and columns left out
     * of values keep their stored content.
     */
    public final void updateUserFields(UserInfo userInfo, UserInfo existingUserInfo) {
        ContentProxy helper = getProvider();
        if (helper == null) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_USER_ID, userInfo.userId);
            int flags = 0;
            // Once either side is marked read, the bit stays set, so an update cannot clear it.
            if (userInfo.readState == 1 || existingUserInfo.readState == 1) {
                flags |= 1048576;
            }
            values.put(COLUMN_FLAGS, flags | userInfo.statusCode);
            values.put(COLUMN_REMARK, userInfo.signature);
            values.put(COLUMN_TIME, userInfo.lastActiveTime);
            values.put(COLUMN_MESSAGE_TYPE, userInfo.muteType);
            values.put(COLUMN_STATUS, userInfo.followCount);

            values.put(COLUMN_PREVIEW, userInfo.mood);

            // The stored score is the sum of both versions. For example, incoming 2 with existing
            // 5 writes 7.
            values.put(COLUMN_SCORE, userInfo.version + existingUserInfo.version);
            // A negative friendType leaves COLUMN_COUNT unchanged instead of storing the negative
            // value.
            if (userInfo.friendType >= 0) {
                values.put(COLUMN_COUNT, userInfo.friendType);
            }
            if (userInfo.followCount == 4) {

                // createTime is written only when exactly one side is zero and the other is
                // positive. For example, incoming 500 with existing 0 stores 500, incoming 0 with
                // existing 500 stores 0, and two positive values leave the column unchanged.
                if ((userInfo.createTime > 0 && existingUserInfo.createTime == 0)
                        || (userInfo.createTime == 0 && existingUserInfo.createTime > 0)) {
                    values.put(COLUMN_TIMESTAMP, userInfo.createTime);
                }
            }

            // The sub type and a non-empty groupName are stored only for muteType 24.
            if (userInfo.muteType == 24) {
                values.put(COLUMN_SUB_TYPE, userInfo.msgType);
            }

            if (userInfo.muteType == 24 && !TextUtils.isEmpty(userInfo.groupName)) {
                values.put(COLUMN_EXTRA, userInfo.groupName);
            }

            // COLUMN_SPECIAL is only ever set to 1 here and is never reset. Note that
            // saveUserInfo's insert uses a different condition.
            if (userInfo.muteType == 2 || userInfo.statusCode == 50008) {
                values.put(COLUMN_SPECIAL, 1);
            }

            String tableName = ChatKeys.keyForType(3);
            String filter = StringCodec.decode("", "");
            String[] args = {userInfo.userId};
            helper.update(tableName, values, filter, args);
        } catch (Exception e) {
            log(androidx.appcompat.widget.c_2.t(e).append(StringCodec.decode("", ""))
                    .append(e.getMessage()).append(StringCodec.decode("", ""))
                    .append(userInfo.toString()).toString());

        }
    }

    /**
     * Overwrites the remark, time and message type columns of the row for userId, leaving all
     * other columns as they are. If no row matches, nothing changes.
     */
    public void updateRemark(String userId, String newNickname, long optTime, int newStatus) {
        ContentProxy helper = getProvider();
        if (helper == null) {
            return;
        }

        try {
            ContentValues values = new ContentValues();
            values.put(COLUMN_REMARK, newNickname);
            values.put(COLUMN_TIME, optTime);
            values.put(COLUMN_MESSAGE_TYPE, newStatus);

            String tableName = ChatKeys.keyForType(3);
            String filter = StringCodec.decode("", "");
            String[] args = {userId};
            helper.update(tableName, values, filter, args);
        } catch (Exception e) {
            log(androidx.appcompat.widget.c_2.t(e).append(StringCodec.decode("", ""))
                    .append(e.getMessage()).append(StringCodec.decode("", "")).append(userId)
                    .append(StringCodec.decode("", "")).append(newNickname)
                    .append(StringCodec.decode("", "")).append(optTime)
                    .append(StringCodec.decode("", "")).append(newStatus).toString());

        }
    }

    /**
     * Double-checked locking: the unsynchronized first check avoids taking the lock after
     * creation, and the second check stops two threads that both saw null from creating two
     * instances.
     */
    public static UserInfoDao getInstance() {
        if (INSTANCE == null) {
            synchronized (UserInfoDao.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserInfoDao();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Queries the table named by tableKey, combining the optional filters. A value of -1, or an
     * empty string for groupId and nicknameFilter, leaves a filter out. maxFollowCount and limit
     * are added to the ordering clause only when either is positive. Returns an empty list when
     * there is no provider or the query fails.
     */
    public ArrayList<UserInfo> queryUserList(String groupId, String nicknameFilter, int statusCode, int joinState, int isNew, int flags, int maxFollowCount, int limit, String tableKey) {
        ArrayList<UserInfo> result = new ArrayList<>();
        String logLabel = String.format(StringCodec.decode("", ""), groupId, nicknameFilter, statusCode, joinState, isNew, flags, maxFollowCount, limit);
        MsgLogUtil.logWithUser(logLabel, null);
        Cursor cursor = null;
        ContentProxy helper = getProvider();
        if (helper == null) {
            return result;
        }
        try {

            // Counts bound arguments: one each for groupId, nicknameFilter, statusCode, joinState
            // and flags, and two for isNew. For example, groupId "g", statusCode 5 and isNew 1
            // give len 4 and arguments [g, 5, 50001, 50008].
            int len = 0;
            if (!TextUtils.isEmpty(groupId)) {
                len++;
            }
            if (!TextUtils.isEmpty(nicknameFilter)) {
                len++;
            }
            if (statusCode != -1) {
                len++;
            }
            if (joinState != -1) {
                len++;
            }
            if (isNew != -1) {
                len += 2;
            }
            if (flags != -1) {
                len++;
            }

            StringBuilder whereClause = new StringBuilder();
            String[] whereArgs = new String[len];
            int index = 0;

            if (!TextUtils.isEmpty(groupId)) {
                whereClause.append(StringCodec.decode("", ""));
                whereArgs[index++] = groupId;

                if (len > 1) {
                    whereClause.append(StringCodec.decode("", ""));
                }
            }

            if (!TextUtils.isEmpty(nicknameFilter)) {
                whereClause.append(StringCodec.decode("", ""));
                whereArgs[index++] = nicknameFilter;
                if (statusCode != -1) {
                    whereClause.append(StringCodec.decode("", ""));
                }
            }

            if (statusCode != -1) {
                whereClause.append(StringCodec.decode("", ""));
                whereArgs[index++] = String.valueOf(statusCode);
                if (joinState != -1) {
                    whereClause.append(StringCodec.decode("", ""));
                }
            }

            if (joinState != -1) {
                whereClause.append(StringCodec.decode("", ""));
                whereArgs[index++] = String.valueOf(joinState);
                if (isNew != -1) {
                    whereClause.append(StringCodec.decode("", ""));
                }
            }

            // isNew 1 binds 50001 and 50008; any other value except -1 binds 50003 and 50009.
            if (isNew != -1) {

                if (isNew == 1) {
                    whereClause.append(StringCodec.decode("", ""));
                    whereArgs[index++] = String.valueOf(50001);
                    whereArgs[index++] = String.valueOf(50008);
                } else {

                    whereClause.append(StringCodec.decode("", ""));
                    whereArgs[index++] = String.valueOf(50003);
                    whereArgs[index++] = String.valueOf(50009);
                }
                if (flags != -1) {
                    whereClause.append(StringCodec.decode("", ""));
                }
            }

            if (flags != -1) {
                whereClause.append(StringCodec.decode("", ""));
                // flags is always the last argument, so index is not advanced after it.
                whereArgs[index] = String.valueOf(flags);
            }

            String sortOrder = null;
            if (maxFollowCount <= 0 && limit <= 0) {
                sortOrder = StringCodec.decode("", "");
            } else {
                sortOrder = StringCodec.decode("", "") + maxFollowCount + StringCodec.decode("", "") + limit;
            }
            cursor = helper.query(tableKey, null, whereClause.toString(), whereArgs, sortOrder);
            if (cursor == null) {
                return result;
            }

        } catch (Exception e) {
            e.printStackTrace();
            log(StringCodec.decode("", "") + e.getMessage() + StringCodec.decode("", "") + logLabel
                    + StringCodec.decode("", "") + result.toString());
        }
        // The cursor is read outside the first try, so a failure while building the query leaves
        // cursor null and returns an empty list.
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        UserInfo userInfo = new UserInfo();
                        userInfo.userId = cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID));
                        userInfo.account = cursor.getString(cursor.getColumnIndex(COLUMN_NICKNAME));
                        userInfo.avatarUrl = cursor.getString(cursor.getColumnIndex(COLUMN_AVATAR));
                        userInfo.gender = cursor.getInt(cursor.getColumnIndex(COLUMN_GENDER));
                        userInfo.level = cursor.getInt(cursor.getColumnIndex(COLUMN_AGE));
                        userInfo.status = cursor.getInt(cursor.getColumnIndex(COLUMN_LEVEL));
                        int rowFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_FLAGS));
                        // The same split as in queryUsers: the low bits give statusCode, and bit
                        // 0x100000 gives readState.
                        userInfo.statusCode = rowFlag & (~0x100000);

                        if ((rowFlag & 0x100000 & 0x100000) == 1048576) {
                            userInfo.readState = 1;
                        }
                        userInfo.signature = cursor.getString(cursor.getColumnIndex(COLUMN_REMARK));
                        userInfo.groupName = cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA));
                        userInfo.lastActiveTime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
                        userInfo.followCount = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));
                        userInfo.mood = cursor.getString(cursor.getColumnIndex(COLUMN_PREVIEW));
                        userInfo.version = cursor.getInt(cursor.getColumnIndex(COLUMN_SCORE));
                        result.add(userInfo);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                log(StringCodec.decode("", "") + e.getMessage() + StringCodec.decode("", "") + logLabel
                        + StringCodec.decode("", "") + result.toString());

            } finally {
                cursor.close();
                cursor = null;
            }
        }
        MsgLogUtil.logWithUser(StringCodec.decode("", "") + result.size(), null);
        return result;
    }

    /**
     * Clears the remark, time, message type, score and extra columns for the listed ids while
     * keeping their rows.
     */
    public void resetUsers(List<String> userIdList) {
        ContentProxy helper = getProvider();
        if (helper == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_REMARK, "");
        values.put(COLUMN_TIME, 0);
        values.put(COLUMN_MESSAGE_TYPE, 0);
        values.put(COLUMN_SCORE, 0);
        values.put(COLUMN_EXTRA, "");

        ArrayList<String> placeholders = new ArrayList<>();
        List<String> args = new ArrayList<>();
        for (String userId : userIdList) {
            args.add(userId);
            placeholders.add(StringCodec.decode("", ""));
        }
        String tableName = ChatKeys.keyForType(3);
        String filter = StringCodec.decode("", "") + TextUtils.join(StringCodec.decode("", ""), placeholders) + StringCodec.decode("", "");
        helper.update(tableName, values, filter, args.toArray(new String[args.size()]));
    }

    /**
     * Loads the row stored under a fixed id, or creates one with an empty signature. It adds delta
     * to version, sets lastActiveTime to time (or the current time when time is 0 or less), sets
     * followCount to 9 and saves it through saveUserInfo. If time is older than the stored
     * lastActiveTime, compareUsers returns 3 and nothing is written, but the returned object still
     * carries the new values.
     */
    public UserInfo touchSession(long time, int delta) {
        UserInfo userInfo = UserInfoDao.getInstance().queryUser(StringCodec.decode("", ""));
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.signature = "";
            userInfo.userId = StringCodec.decode("", "");
        }

        userInfo.version += delta;
        userInfo.lastActiveTime = (time <= 0 ? System.currentTimeMillis() : time);
        userInfo.followCount = 9;
        UserInfoDao.getInstance().saveUserInfo(userInfo);
        return userInfo;
    }

    /**
     * Works on a clone, so later changes here such as sortIndex do not reach the caller's object.
     * An empty userId returns false. An existing row is either updated (returns true) or left
     * unchanged (returns true), depending on compareUsers. A missing row, or a compareUsers result
     * of 2, leads to an insert whose success decides the return value.
     */
    public boolean saveUserInfo(UserInfo remoteUserInfo) {
        final UserInfo userInfo = remoteUserInfo.clone();
        if (TextUtils.isEmpty(userInfo.userId)) {
            return false;
        }

        UserInfo existingUserInfo = queryUser(userInfo.userId);
        if (existingUserInfo != null) {
            int result = compareUsers(existingUserInfo, userInfo);
            if (result == 1) {
                log(MsgLogUtil.buildUserMsgLog(remoteUserInfo, null) + StringCodec.decode("", ""));
                updateUserFields(userInfo, existingUserInfo);
                return true;
            } else if (result == 3) {
                log(MsgLogUtil.buildUserMsgLog(remoteUserInfo, null) + StringCodec.decode("", ""));
                return true;
            }
        }
        ContentProxy helper = getProvider();
        if (helper == null) {
            return false;
        }

        ContentValues values = new ContentValues();
        try {

            // For followCount 1 rows whose statusCode does not pass RoomInfo.isSpecialId50001, the
            // cache flag is refreshed from preferences. If it is still off, countPending() is run;
            // at 1000 or more pending rows the flag is switched on in both the cache and
            // preferences. Once that preference is true, countPending() is not called here again.
            if (userInfo.followCount == 1 && !RoomInfo.isSpecialId50001(userInfo.statusCode)) {
                UidSyncCache cache = UidSyncCache.getInstance();
                PrefsStore cachePrefs = PrefsStore.getInstance(AppRuntime.application);
                String syncKey = PrefsStore.KEY_UID_SYNC_ENABLED;
                cache.enabled = cachePrefs.getBoolean(syncKey, false);
                if (!cache.enabled) {
                    int count = countPending();
                    if (count >= 1000) {
                        UidSyncCache.getInstance().enabled = true;
                        PrefsStore.getInstance(AppRuntime.application).putBoolean(syncKey, true);
                    }
                }
            }

            values.put(COLUMN_USER_ID, userInfo.userId);
            int flags = 0;
            // On insert there is no stored row to merge with, so only the incoming readState sets
            // the 0x100000 bit.
            if (userInfo.readState == 1) {
                flags |= 1048576;
            }
            values.put(COLUMN_FLAGS, flags | userInfo.statusCode);

            values.put(COLUMN_REMARK, userInfo.signature);
            if (userInfo.muteType == 24 && !TextUtils.isEmpty(userInfo.groupName)) {
                values.put(COLUMN_EXTRA, userInfo.groupName);
            }

            values.put(COLUMN_TIME, userInfo.lastActiveTime);
            values.put(COLUMN_MESSAGE_TYPE, userInfo.muteType);
            values.put(COLUMN_STATUS, userInfo.followCount);

            values.put(COLUMN_PREVIEW, userInfo.mood);

            values.put(COLUMN_SUB_TYPE, userInfo.msgType);
            values.put(COLUMN_SCORE, userInfo.version);
            // Negative friendType values are stored as 0, while updateUserFields skips the column
            // in that case.
            values.put(COLUMN_COUNT, Math.max(userInfo.friendType, 0));
            if (userInfo.followCount == 4) {
                values.put(COLUMN_TIMESTAMP, userInfo.createTime);
            }

            // Inserts mark COLUMN_SPECIAL only when muteType is 2 and statusCode is 50003.
            if (userInfo.muteType == 2 && userInfo.statusCode == 50003) {
                userInfo.sortIndex = 1;
                values.put(COLUMN_SPECIAL, userInfo.sortIndex);
            }

            // A text form of followCount is stored only when ChatKeys returns a non-empty key for
            // it.
            String followTypeText = ChatKeys.keyForType(userInfo.followCount);
            if (!TextUtils.isEmpty(followTypeText)) {
                values.put(COLUMN_STATUS_TEXT, followTypeText);
            }

            String tableName = ChatKeys.keyForType(3);
            long r = helper.insert(tableName, values);
            // Any insert result below 1 is logged and leads to the final return of false.
            if (r >= 1) {
                log(MsgLogUtil.buildUserMsgLog(remoteUserInfo, null) + StringCodec.decode("", ""));
                return true;
            } else {
                log(MsgLogUtil.buildUserMsgLog(remoteUserInfo, null) + StringCodec.decode("", ""));
            }
        } catch (Exception e) {
            log(androidx.appcompat.widget.c_2.t(e).append(MsgLogUtil.buildUserMsgLog(remoteUserInfo, null))
                    .append(StringCodec.decode("", "")).append(e.getMessage())
                    .append(StringCodec.decode("", "")).append(values.toString())
                    .toString());

        }
        return false;
    }

    /**
     * Returns the first row for userId, ordered by a fixed sort clause, as a UserInfo. Returns
     * null when there is no provider, no matching row, or an exception. A stored followCount of 8
     * is reported as 1, as in queryUsers.
     */
    public UserInfo queryUser(String userId) {
        Cursor cursor = null;
        UserInfo userInfo = null;
        ContentProxy helper = getProvider();
        if (helper == null) {
            return null;
        }
        try {

            String tableName = ChatKeys.keyForType(3);
            String filter = StringCodec.decode("", "");
            String[] args = {userId};
            String sortOrder = StringCodec.decode("", "");
            cursor = helper.query(tableName, null, filter, args, sortOrder);
            if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                userInfo = new UserInfo();
                userInfo.userId = cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID));
                int flags = cursor.getInt(cursor.getColumnIndex(COLUMN_FLAGS));
                // Masking with ~0x100000 removes the read bit that the write paths OR into the
                // flags column.
                userInfo.statusCode = flags & (~0x100000);
                if ((flags & 0x100000 & 0x100000) == 1048576) {
                    userInfo.readState = 1;
                }
                userInfo.signature = cursor.getString(cursor.getColumnIndex(COLUMN_REMARK));
                userInfo.groupName = cursor.getString(cursor.getColumnIndex(COLUMN_EXTRA));
                userInfo.lastActiveTime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME));
                userInfo.muteType = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_TYPE));
                userInfo.followCount = cursor.getInt(cursor.getColumnIndex(COLUMN_STATUS));

                userInfo.mood = cursor.getString(cursor.getColumnIndex(COLUMN_PREVIEW));

                userInfo.sortIndex = cursor.getInt(cursor.getColumnIndex(COLUMN_SPECIAL));
                userInfo.version = cursor.getInt(cursor.getColumnIndex(COLUMN_SCORE));
                userInfo.friendType = cursor.getInt(cursor.getColumnIndex(COLUMN_COUNT));
                userInfo.createTime = cursor.getLong(cursor.getColumnIndex(COLUMN_TIMESTAMP));
                if (userInfo.followCount == 8) {
                    userInfo.followCount = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            log(StringCodec.decode("", "") + e.getMessage() + StringCodec.decode("", "") + userId);

        } finally {
            if (cursor != null) {
                cursor.close();
                cursor = null;
            }
        }
        return userInfo;
    }

    @Override
    public String getTableName() {
        // A fixed name from StringCodec; the queries in this class use ChatKeys.keyForType(3) as
        // their table instead.
        return StringCodec.decode("", "");
    }

    /**
     * Runs each statement in order with a fixed prefix and logs it. The first failure stops the
     * loop, so the statements after it are skipped, and the exception is printed without being
     * passed on.
     */
    public static void execBatch(ArrayList<String> sqlList, SQLiteDatabase db) {
        try {
            for (String sql : sqlList) {
                db.execSQL(StringCodec.decode("", "") + sql);
                FileLogger.logMessage(TAG, StringCodec.decode("", "") + sql);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StringCodec.decode("", "");
            e.toString();
        }
    }

    /**
     * Builds and runs the table-creation statement for the ChatKeys.keyForType(3) table, then runs
     * a second statement built from the table name and COLUMN_USER_ID. The columns appear in the
     * order of the calls below, and COLUMN_MESSAGE_TYPE gets the literal 0 written between its
     * fragments.
     */
    public static void createTable(SQLiteDatabase db) {
        String tableName = ChatKeys.keyForType(3);
        FileLogger.logMessage(TAG, StringCodec.decode("", "") + tableName);

        StringBuilder sql = new StringBuilder();
        sql.append(StringCodec.decode("", ""));
        sql.append(tableName);
        sql.append(StringCodec.decode("", ""));
        sql.append(StringCodec.decode("", ""));
        sql.append(StringCodec.decode("", ""));
        androidx.appcompat.widget.c_2.D(sql, COLUMN_USER_ID, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_NICKNAME, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_AVATAR, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_GENDER, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_LEVEL, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_AGE, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_FLAGS, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_REMARK, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_TIME, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_STATUS, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_STATUS_TEXT, "", "");
        sql.append(COLUMN_MESSAGE_TYPE);
        sql.append(StringCodec.decode("", ""));
        sql.append(0);
        sql.append(StringCodec.decode("", ""));
        androidx.appcompat.widget.c_2.D(sql, COLUMN_SORT_KEY, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_SPECIAL, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_SUB_TYPE, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_SCORE, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_EXTRA, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_GROUP_ID, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_GROUP_NAME, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_PREVIEW, "", "");
        androidx.appcompat.widget.c_2.D(sql, COLUMN_COUNT, "", "");

        // The statement is run only after every column fragment has been appended;
        // COLUMN_TIMESTAMP closes the column list.
        db.execSQL(sql.append(COLUMN_TIMESTAMP).append(StringCodec.decode("", "")).toString());
        db.execSQL(StringCodec.decode("", "") + tableName + StringCodec.decode("", "") + COLUMN_USER_ID + StringCodec.decode("", ""));

    }
}
