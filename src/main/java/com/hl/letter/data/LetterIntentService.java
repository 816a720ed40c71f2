/*
 * Handlers that each take an Intent, read extras under the EXTRA_* keys, and read or write chat
 * message and user rows through store singletons (MessageDao, MessageDao2, MessageStore,
 * MessageStore2, UserInfoDao, UserInfoDao2, UserInfoTable) and the ContentProxy each one returns.
 * When a store's provider is null, most handlers return early or skip the database step. Query
 * handlers answer through the ResultReceiver passed under EXTRA_RECEIVER: result code 1 with a
 * Bundle holding EXTRA_RESULT on success, and in many handlers code 2, often with a null Bundle,
 * when nothing was found. User lists can move between calls by id: queryUsersByKey and
 * queryUsersByRange put their results into ListCache and return only the id, and updateUsers takes
 * such an id, removes the list from the cache and writes it to UserInfoTable. The constructor
 * starts a PriorityHandlerThread and binds workerHandler to its looper, but none of the handlers
 * post to it, so each runs on whatever thread calls it.
 */
package com.hl.letter.data;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Parcelable;
import android.os.ResultReceiver;
import android.text.TextUtils;

import app.chat4.ChatMessage;
import app.format.TextHelper;
import app.logging.FileLogger;
import util.strings.StringDecoder;
import app.util8.PriorityHandlerThread;

import letter.store.BaseStore;
import letter.store.ContentProxy;
import letter.store.MessageDao;
import letter.store.MessageDao2;
import letter.store.MessageStore;
import letter.store.MessageStore2;
import letter.store.UserInfoDao;
import letter.store.UserInfoDao2;
import letter.store.UserInfoTable;

import app.net3.BadgeStyle;
import app.net3.UserManager;

import com.hl.letter.message.rong.GroupMsg;
import com.hl.letter.message.rong.LetterMsg;
import com.hl.letter.message.rong.LetterSysMsgContent;
import com.hl.letter.message.rong.MessageJsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * ChatKeys.keyForType(n) chooses the table for each provider call and is paired with the same
 * store almost everywhere: 1 with MessageDao, 2 with MessageStore2, 3 with UserInfoDao, 4 with
 * MessageDao2, 5 with UserInfoTable, 6 with UserInfoDao2 and 7 with MessageStore. The one
 * exception is the clear-all branch of deleteMessageIds, which deletes from key 1 through
 * MessageDao2's provider.
 */
public class LetterIntentService {

    /**
     * Intent extra keys, decoded once when the class is initialized. Handlers give the same key
     * different meanings: EXTRA_DATA holds a UserInfo in blockUser, an int in updateMessageRecord,
     * a String in deleteMessages and a String list in resetUser. Check the handler itself before
     * building an Intent for it.
     */
    public static final String EXTRA_ACTION = StringDecoder.decode("", "");
    public static final String EXTRA_COMMAND = StringDecoder.decode("", "");
    public static final String EXTRA_DATA = StringDecoder.decode("", "");
    public static final String EXTRA_LIMIT = StringDecoder.decode("", "");

    public static final String EXTRA_OFFSET = StringDecoder.decode("", "");
    public static final String EXTRA_FILTER = StringDecoder.decode("", "");
    public static final String EXTRA_RECEIVER = StringDecoder.decode("", "");
    public static final String EXTRA_CALLBACK_ID = StringDecoder.decode("", "");
    public static final String EXTRA_KEY = StringDecoder.decode("", "");
    public static final String EXTRA_TIME_LIMIT = StringDecoder.decode("", "");

    public static final String EXTRA_TARGET = StringDecoder.decode("", "");
    public static final String EXTRA_RESULT = StringDecoder.decode("", "");
    public static final String EXTRA_CONTENT = StringDecoder.decode("", "");
    public static final String EXTRA_STATUS = StringDecoder.decode("", "");
    public static final String EXTRA_SEQUENCE = StringDecoder.decode("", "");

    public static final String EXTRA_MARK = StringDecoder.decode("", "");
    public static final String EXTRA_TIMESTAMP = StringDecoder.decode("", "");
    public static final String EXTRA_TYPE = StringDecoder.decode("", "");
    public static final String EXTRA_CONVERSATION_ID = StringDecoder.decode("", "");
    public static final String EXTRA_VERSION = StringDecoder.decode("", "");

    public static final String EXTRA_VALUE = StringDecoder.decode("", "");
    public static final String EXTRA_MESSAGE_ID = StringDecoder.decode("", "");
    /**
     * Public so callers can reach the thread and its Handler. The constructor starts the thread,
     * so every instance owns a live looper thread from the moment it is created.
     */
    public HandlerThread workerThread;
    public Handler workerHandler;

    public static boolean initialized = false;

    /**
     * The thread must be started before getLooper() is called. On a thread that has not started,
     * getLooper() returns null, and the Handler constructor would then fail.
     */
    public LetterIntentService() {
        workerThread = new PriorityHandlerThread(StringDecoder.decode("", ""));
        workerThread.start();
        workerHandler = new Handler(workerThread.getLooper());
    }

    /**
     * Sets followCount to 4 before storing the user. refreshUser only saves users whose
     * followCount is 4, and deleteMessagesFor binds 4 as its second selection argument, so this
     * value ties the three handlers together.
     */
    public final void blockUser(Intent intent) {
        // Class.cast accepts null and throws ClassCastException for any other Parcelable type, so
        // a wrong extra fails here before the null check runs.
        UserInfo remoteUser = UserInfo.class.cast(intent.getParcelableExtra(EXTRA_DATA));
        if (remoteUser == null) return;
        remoteUser.followCount = 4;
        UserInfoTable.getInstance().insertUser(remoteUser);
    }

    /**
     * Updates matching rows in the MessageStore table. The extras do not line up with their names:
     * EXTRA_CONTENT is stored as toId and EXTRA_TARGET as content. Missing numeric extras default
     * to 0.
     */
    public final void updateMessageRecord(Intent intent) {
        String conversationId = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        String messageId = intent.getStringExtra(EXTRA_KEY);
        int messageCount = intent.getIntExtra(EXTRA_DATA, 0);
        String messageType = intent.getStringExtra(EXTRA_CONTENT);
        int msgType = intent.getIntExtra(EXTRA_STATUS, 0);
        String content = intent.getStringExtra(EXTRA_TARGET);
        long timestamp = intent.getLongExtra(EXTRA_TIMESTAMP, 0);

        BaseStore store = MessageStore.getInstance();
        ContentProxy provider = store.getProvider();
        if (provider == null) return;

        ContentValues values = new ContentValues();
        values.put(MessageStore.toId, messageType);
        values.put(MessageStore.content, content);
        values.put(MessageStore.msgType, msgType);
        values.put(MessageStore.timestamp, timestamp);

        String selection = StringDecoder.decode("", "");
        // The three arguments bind, in this order, to the placeholders of the decoded selection:
        // conversation id, message id, then the int count as a string. Changing their order
        // changes which rows match.
        String[] selectionArgs = new String[]{conversationId, messageId, String.valueOf(messageCount)};

        // A failing update is logged together with the ContentValues that were attempted and is
        // not rethrown, so the caller cannot tell that it failed.
        try {
            provider.update(ChatKeys.keyForType(7), values, selection, selectionArgs);
        } catch (Exception e) {
            store.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(values.toString()).toString());
        }
    }

    /**
     * Looks up MessageStore2 rows by the text field parsed from the content's extra1 and returns
     * them as BaseMessage objects. Code 1 is sent even when the list is empty or the provider is
     * null.
     */
    public final void queryMessagesForContent(Intent intent) {
        LetterSysMsgContent content = intent.getParcelableExtra(EXTRA_DATA);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        BaseStore store = MessageStore2.getInstance();
        // The parsed value is placed directly into the selection text between two decoded
        // fragments rather than bound as an argument, so its exact characters become part of the
        // SQL clause.
        String musicId = MessageJsonUtil.parseTextField(content.extra1);

        ArrayList<BaseMessage> messages = new ArrayList<>();
        ContentProxy provider = store.getProvider();
        if (provider != null) {
            Cursor cursor = null;
            try {
                // Projection, selection arguments and sort order are all null. Every column is
                // fetched and the provider's default order decides which row comes first.
                cursor = provider.query(ChatKeys.keyForType(2), null,
                        StringDecoder.decode("", "") + musicId + StringDecoder.decode("", ""), null, null);
                // moveToFirst is evaluated even when the count is zero
                if (cursor != null && cursor.getCount() > 0 & cursor.moveToFirst()) {
                    do {
                        BaseMessage message = new BaseMessage();
                        // Several columns feed fields with other names: columnStatus fills
                        // receivedTime, columnExtra3 fills extra1 and columnMessageId fills
                        // senderId. queryMessagesByTarget uses the same mapping, so change both
                        // together.
                        message.content = cursor.getString(cursor.getColumnIndex(MessageStore2.columnContent));
                        message.extra = cursor.getString(cursor.getColumnIndex(MessageStore2.columnExtra));
                        message.msgType = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnMsgType));
                        message.status = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnReadStatus));
                        message.sentTime = cursor.getLong(cursor.getColumnIndex(MessageStore2.columnSentTime));
                        message.receivedTime = cursor.getLong(cursor.getColumnIndex(MessageStore2.columnStatus));
                        message.direction = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnDirection));
                        message.sendState = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnSendState));
                        message.version = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnVersion));
                        message.miniVersion = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnMiniVersion));
                        message.extra1 = cursor.getString(cursor.getColumnIndex(MessageStore2.columnExtra3));
                        message.extra2 = cursor.getString(cursor.getColumnIndex(MessageStore2.columnExtra2));
                        message.senderId = cursor.getString(cursor.getColumnIndex(MessageStore2.columnMessageId));
                        messages.add(message);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                // The exception is only printed. Rows read before the failure stay in the list and
                // are still sent.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_RESULT, messages);
        receiver.send(1, bundle);
    }

    /**
     * Deletes every MessageStore row matched by the decoded selection with the account string as
     * its only argument. A failure is logged with the account.
     */
    public final void deleteMessages(Intent intent) {
        String account = intent.getStringExtra(EXTRA_DATA);
        BaseStore store = MessageStore.getInstance();
        ContentProxy provider = store.getProvider();
        if (provider == null) return;
        String selection = StringDecoder.decode("", "");
        String[] selectionArgs = new String[]{account};

        try {
            provider.delete(ChatKeys.keyForType(7), selection, selectionArgs);
        } catch (Exception e) {
            store.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(account).toString());
        }
    }

    /**
     * Each user is cached in UserInfoDao2 one at a time. When EXTRA_TARGET is true, the whole list
     * is also inserted into UserInfoTable in one call. A null or empty list does nothing.
     */
    public final void cacheUsers(Intent intent) {
        ArrayList<UserInfo> cachedUsers = intent.getParcelableArrayListExtra(EXTRA_DATA);
        boolean countCache = intent.getBooleanExtra(EXTRA_TARGET, false);

        if (cachedUsers == null || cachedUsers.isEmpty()) return;

        UserInfoDao2 store = UserInfoDao2.getInstance();
        for (UserInfo user : cachedUsers) {
            store.cacheUser(user);
        }
        if (countCache) {
            UserInfoTable.getInstance().insertUsers(cachedUsers);
        }
    }

    public final void saveUser(Intent intent) {
        UserInfo remoteUser = UserInfo.class.cast(intent.getParcelableExtra(EXTRA_DATA));
        if (remoteUser == null) return;
        UserInfoDao.getInstance().updateUser(remoteUser);
    }

    /**
     * Writes the flag into UserInfoDao's sub-type column for the user matched by id, and at the
     * same time clears the extra column to an empty string. The flag defaults to 1 when the extra
     * is missing.
     */
    public final void updateUserFlag(Intent intent) {
        String userId = intent.getStringExtra(EXTRA_KEY);
        int flag = intent.getIntExtra(EXTRA_DATA, 1);

        BaseStore store = UserInfoDao.getInstance();
        ContentProxy provider = store.getProvider();
        if (provider == null) return;

        try {
            ContentValues values = new ContentValues();
            // The user id is written into the row as well as used in the where clause, so the
            // matched row keeps the same id.
            values.put(UserInfoDao.COLUMN_USER_ID, userId);
            values.put(UserInfoDao.COLUMN_SUB_TYPE, flag);
            values.put(UserInfoDao.COLUMN_EXTRA, "");
            String whereClause = StringDecoder.decode("", "");
            String[] arguments = new String[]{userId};
            provider.update(ChatKeys.keyForType(3), values, whereClause, arguments);
        } catch (Exception e) {
            store.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(userId.toString()).toString());
        }
    }

    /**
     * Only type 1 (also the default) is handled. It sets MessageDao's state column, default 2, on
     * rows matched by target, sequence and message id. Other types and an empty target do nothing.
     * The update is not inside a try block, so a provider exception reaches the caller.
     */
    public final void updateMessageStatus(Intent intent) {
        int messageType = intent.getIntExtra(EXTRA_TYPE, 1);
        String target = intent.getStringExtra(EXTRA_KEY);
        long timestamp = intent.getLongExtra(EXTRA_SEQUENCE, 0);
        String messageId = intent.getStringExtra(EXTRA_DATA);
        int status = intent.getIntExtra(EXTRA_RESULT, 2);
        if (messageType == 1) {
            BaseStore store = MessageDao.getInstance();
            if (!TextUtils.isEmpty(target)) {
                ContentProxy provider = store.getProvider();
                if (provider != null) {
                    ContentValues values = new ContentValues();
                    values.put(MessageDao.COL_STATE, status);
                    provider.update(ChatKeys.keyForType(1), values,
                            StringDecoder.decode("", ""),
                            new String[]{target, String.valueOf(timestamp), messageId});
                }
            }
        }
    }

    /**
     * Sends the record to a store chosen by its runtime type. The three instanceof checks are
     * separate if statements, not an else chain, so an object matching more than one type is
     * written by every matching branch.
     */
    public final void saveMessage(Intent intent) {
        Parcelable parcelable = intent.getParcelableExtra(EXTRA_DATA);
        if (parcelable == null) return;

        if (parcelable instanceof GroupMsg) {
            MessageDao2.getInstance().updateRecord(parcelable);
        }
        if (parcelable instanceof LetterMsg) {
            MessageDao.getInstance().saveMessage(parcelable);
        }
        // For a ChatMessage, a system target id updates extra3 on the system-message rows.
        // Otherwise a message with no group id goes to MessageDao and one with a group id goes to
        // MessageDao2, the same pair of stores the GroupMsg and LetterMsg checks above use.
        boolean isChatMessage = parcelable instanceof ChatMessage;
        if (isChatMessage) {
            List<String> systemIds = LetterSysMsgContent.SYSTEM_IDS;
            ChatMessage chatMessage = (ChatMessage) parcelable;
            if (systemIds.contains(chatMessage.targetId)) {
                BaseStore store = MessageStore2.getInstance();
                ContentProxy provider = store.getProvider();
                if (provider != null && isChatMessage) {
                    String targetId = chatMessage.targetId;
                    String readStatus = chatMessage.extra1;
                    // The int direction is turned into a string because selection arguments must
                    // be strings. It becomes the second argument after the target id.
                    String direction = TextHelper.concat(new StringBuilder(), chatMessage.direction, "");
                    ContentValues values = new ContentValues();
                    // The field is named readStatus but holds the message's extra1, which is the
                    // value written into columnExtra3.
                    values.put(MessageStore2.columnExtra3, readStatus);
                    try {
                        provider.update(ChatKeys.keyForType(2), values, StringDecoder.decode("", ""),
                                new String[]{targetId, String.valueOf(direction)});
                    } catch (Exception e) {
                        store.log(androidx.appcompat.widget.c_2.t(e)
                                .append(StringDecoder.decode("", "")).append(e.getMessage())
                                .append(StringDecoder.decode("", ""))
                                .append(values.toString()).toString());
                    }
                }
            } else if (TextUtils.isEmpty(chatMessage.groupId)) {
                MessageDao.getInstance().saveMessage(parcelable);
            } else {
                MessageDao2.getInstance().updateRecord(parcelable);
            }
        }
    }

    /**
     * Parses session JSON from the group message's localPath and returns when it has no title. It
     * then writes messageCode, localPath and displayText into the MessageDao2 row matched by the
     * title and the media URL. The cast throws if the extra is some other Parcelable.
     */
    public final void updateGroupMessage(Intent intent) {
        GroupMsg groupInfo = (GroupMsg) intent.getParcelableExtra(EXTRA_DATA);
        BaseStore store = MessageDao2.getInstance();
        ContentProxy provider = store.getProvider();
        if (provider == null) return;
        MessageJsonUtil.SessionInfo json = MessageJsonUtil.parseSessionInfo(groupInfo.localPath);
        // A null parse result and an empty title both stop here before anything is written. The
        // title is needed because it becomes part of the selection text.
        if (json == null || TextUtils.isEmpty(json.title)) return;
        String title = json.title;
        ContentValues values = new ContentValues();
        values.put(MessageDao2.COL_SOURCE, groupInfo.messageCode);
        values.put(MessageDao2.COL_EXTRA_TEXT, groupInfo.localPath);
        values.put(MessageDao2.COL_CONVERSATION_ID, groupInfo.displayText);

        try {
            // The title is placed directly into the selection text, while the media URL is the
            // only bound argument.
            provider.update(ChatKeys.keyForType(4), values,
                    StringDecoder.decode("", "") + title + StringDecoder.decode("", ""),
                    new String[]{groupInfo.mediaUrl});
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (Exception e) {
            store.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(groupInfo.toString()).toString());
        }
    }

    /**
     * Copies the system message's extra1 into columnExtra3 of every MessageStore2 row matched by
     * the text field parsed from that same extra1. It is the write counterpart of
     * queryMessagesForContent and builds its selection the same way.
     */
    public final void updateSysMessage(Intent intent) {
        LetterSysMsgContent content = intent.getParcelableExtra(EXTRA_DATA);
        if (content == null) return;

        BaseStore store = MessageStore2.getInstance();
        String extra3 = content.extra1;
        String musicId = MessageJsonUtil.parseTextField(extra3);
        ContentProxy provider = store.getProvider();
        if (provider == null) return;
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");

        try {
            ContentValues values = new ContentValues();
            values.put(MessageStore2.columnExtra3, extra3);
            String selection = StringDecoder.decode("", "") + musicId + StringDecoder.decode("", "");
            // The selection arguments are null because the parsed id is already inside the
            // selection text.
            provider.update(ChatKeys.keyForType(2), values, selection, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the user through UserInfoDao only when followCount is 4, the value blockUser assigns.
     * The provider checked is MessageDao2's, not UserInfoDao's, so the save is skipped whenever
     * MessageDao2 has no provider.
     */
    public final void refreshUser(Intent intent) {
        UserInfo remoteUser = UserInfo.class.cast(intent.getParcelableExtra(EXTRA_DATA));
        if (remoteUser != null && remoteUser.followCount == 4 && MessageDao2.getInstance().getProvider() != null) {
            UserInfoDao.getInstance().saveUserInfo(remoteUser);
        }
    }

    /**
     * EXTRA_DATA is a ListCache id, for example one returned by queryUsersByKey. The list is
     * removed from the cache as soon as it is read, so the same id cannot be applied twice. An
     * unknown id or an empty list writes nothing.
     */
    public final void updateUsers(Intent intent) {
        String conversationId = intent.getStringExtra(EXTRA_DATA);
        ArrayList<UserInfo> users = ListCache.cache.get(conversationId);
        if (users != null) {
            ListCache.cache.remove(conversationId);
        }
        if (users != null && !users.isEmpty()) {
            UserInfoTable userInfoTable = UserInfoTable.getInstance();
            ArrayList<ContentValues> newValues = new ArrayList<>();
            // Users that UserInfoTable rejects are skipped. Every other user gets followCount 1
            // and is looked up under that value, so this handler only creates or changes rows
            // stored with followCount 1.
            for (UserInfo info : users) {
                if (!userInfoTable.isValidUserInfo(info)) {
                    continue;
                }
                info.followCount = 1;
                UserInfo existing = userInfoTable.queryUser(info.userId, 1);
                // 1048576 is bit 0x100000, the call marker that the flags column shares with
                // joinState. The queries below split it back out.
                int callFlag = 1048576;
                // An existing row gets a partial update, applied at once: account, avatar and
                // birthday are written only when non-empty, so blank incoming values keep what is
                // stored. Note that gender goes to the level column and level to the type column,
                // and the readers below use the same swap.
                if (existing != null) {
                    ContentValues values = new ContentValues();
                    values.put(UserInfoTable.userId, info.userId);
                    if (!TextUtils.isEmpty(info.account)) {
                        values.put(UserInfoTable.nickname, info.account);
                    }
                    if (!TextUtils.isEmpty(info.avatarUrl)) {
                        values.put(UserInfoTable.remark, info.avatarUrl);
                    }
                    values.put(UserInfoTable.level, info.gender);
                    values.put(UserInfoTable.status, info.status);
                    values.put(UserInfoTable.type, info.level);
                    values.put(UserInfoTable.signature, info.alias);
                    values.put(UserInfoTable.groupId, info.statusCode);
                    values.put(UserInfoTable.createdAt, Long.valueOf(info.updateTime));
                    if (!TextUtils.isEmpty(info.birthday)) {
                        values.put(UserInfoTable.alias, info.birthday);
                    }
                    values.put(UserInfoTable.timestamp, Long.valueOf(info.lastMsgTime));
                    values.put(UserInfoTable.priority, info.readState);
                    values.put(UserInfoTable.unreadCount, info.unreadCount);
                    values.put(UserInfoTable.muteState, info.roleType);
                    // On update the marker is kept when either the incoming or the stored user has
                    // callCount 1. Example: incoming callCount 0, stored callCount 1 and joinState
                    // 3 give flags 0x100000 | 3 = 1048579.
                    if (info.callCount != 1 && existing.callCount != 1) {
                        callFlag = 0;
                    }
                    values.put(UserInfoTable.flags, info.joinState | callFlag);
                    values.put(UserInfoTable.note, info.mood);
                    values.put(UserInfoTable.version, info.priority);
                    values.put(UserInfoTable.payload, userInfoTable.toJsonString(info.badge));
                    userInfoTable.updateUser(info.userId, info.followCount, values);
                    continue;
                }
                // A new user is fully written, empty strings included, and also gets accountType
                // from followCount, which the update path never writes. These rows are collected
                // and inserted together after the loop.
                ContentValues values = new ContentValues();
                values.put(UserInfoTable.userId, info.userId);
                values.put(UserInfoTable.nickname, info.account);
                values.put(UserInfoTable.remark, info.avatarUrl);
                values.put(UserInfoTable.level, info.gender);
                values.put(UserInfoTable.status, info.status);
                values.put(UserInfoTable.type, info.level);
                values.put(UserInfoTable.signature, info.alias);
                values.put(UserInfoTable.accountType, info.followCount);
                values.put(UserInfoTable.groupId, info.statusCode);
                values.put(UserInfoTable.createdAt, Long.valueOf(info.updateTime));
                values.put(UserInfoTable.alias, info.birthday);
                values.put(UserInfoTable.timestamp, Long.valueOf(info.lastMsgTime));
                values.put(UserInfoTable.priority, info.readState);
                values.put(UserInfoTable.unreadCount, info.unreadCount);
                values.put(UserInfoTable.muteState, info.roleType);
                // A new row carries the marker only when the incoming callCount is 1. Example:
                // callCount 2 and joinState 5 store flags 5.
                if (info.callCount != 1) {
                    callFlag = 0;
                }
                values.put(UserInfoTable.flags, callFlag | info.joinState);
                values.put(UserInfoTable.note, info.mood);
                values.put(UserInfoTable.version, info.priority);
                values.put(UserInfoTable.payload, userInfoTable.toJsonString(info.badge));
                newValues.add(values);
            }
            // Only the bulk insert of new rows is inside the try block. An exception from the
            // per-user updateUser calls above is not caught here.
            ContentProxy provider = userInfoTable.getProvider();
            if (provider != null) {
                try {
                    if (!newValues.isEmpty()) {
                        ContentValues[] valuesArray = newValues.toArray(new ContentValues[newValues.size()]);
                        if (provider.bulkInsert(ChatKeys.keyForType(5), valuesArray)) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                        }
                    }
                } catch (Exception e) {
                    userInfoTable.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                            .append(e.getMessage())
                            .append(StringDecoder.decode("", ""))
                            .append(newValues.toString()).toString());
                }
            }
        }
    }

    /**
     * Updates the state, sequence and extra key of one message, in MessageDao for type 1 or
     * MessageDao2 for type 4, and reports the number of changed rows. With no receiver it returns
     * before any update, so the write needs a receiver. Other types report 0.
     */
    public final void updateMessageCount(Intent intent) {
        int messageType = intent.getIntExtra(EXTRA_TYPE, 1);
        // EXTRA_TIMESTAMP is read into messageId and stored as the send-time or sequence column.
        // EXTRA_MARK supplies the time column, and that column is left unchanged when the value is
        // 0.
        long messageId = intent.getLongExtra(EXTRA_TIMESTAMP, 0);
        String conversationId = intent.getStringExtra(EXTRA_KEY);
        long messageTimestamp = intent.getLongExtra(EXTRA_MARK, 0);
        long messageSequence = intent.getLongExtra(EXTRA_SEQUENCE, 0);
        String messageContent = intent.getStringExtra(EXTRA_TARGET);
        // The status defaults to 262 when the extra is missing.
        int messageStatus = intent.getIntExtra(EXTRA_DATA, 262);
        String messageValue = intent.getStringExtra(EXTRA_VALUE);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;

        int affectedRows = 0;
        if (messageType == 1) {
            MessageDao dao = MessageDao.getInstance();
            if (!TextUtils.isEmpty(conversationId)) {
                ContentProxy provider = dao.getProvider();
                if (provider != null) {
                    ContentValues values = new ContentValues();
                    values.put(MessageDao.COL_STATE, messageStatus);
                    values.put(MessageDao.COL_SEND_TIME, messageId);
                    values.put(MessageDao.COL_MSG_ID, messageValue);
                    if (messageTimestamp != 0) {
                        values.put(MessageDao.COL_TIME, messageTimestamp);
                    }
                    String table = ChatKeys.keyForType(1);
                    String selection = StringDecoder.decode("", "");
                    // The rows are matched by conversation id, the EXTRA_SEQUENCE value and the
                    // EXTRA_TARGET content, in that order.
                    String[] selectionArgs = new String[]{conversationId, String.valueOf(messageSequence), messageContent};
                    affectedRows = provider.update(table, values, selection, selectionArgs);
                    if (affectedRows > 0) {
                        // After a successful update the DAO's cached pair is read. messageId is
                        // cached when the cached value numbers[1] is 0 or messageId exceeds it by
                        // at least 900000. Example: a cached 1000 and a messageId of 901000 differ
                        // by exactly 900000, so 901000 is saved. Separately, numbers[1] is written
                        // again whenever numbers[0] is not 1.
                        long[] numbers = dao.queryLastTime(conversationId);
                        if (numbers[1] == 0 || messageId - numbers[1] >= 900000) {
                            dao.saveLastTime(conversationId, messageId);
                        }
                        if (numbers[0] != 1) {
                            dao.saveLastTime(conversationId, numbers[1]);
                        }
                    }
                }
            }
        } else if (messageType == 4) {
            MessageDao2 dao = MessageDao2.getInstance();
            if (!TextUtils.isEmpty(conversationId)) {
                ContentProxy provider = dao.getProvider();
                if (provider != null) {
                    ContentValues values = new ContentValues();
                    values.put(MessageDao2.COL_STATE, messageStatus);
                    values.put(MessageDao2.COL_SEQ, messageId);
                    values.put(MessageDao2.COL_EXTRA_KEY, messageValue);
                    if (messageTimestamp != 0) {
                        values.put(MessageDao2.COL_TIME, messageTimestamp);
                    }
                    String table = ChatKeys.keyForType(4);
                    String selection = StringDecoder.decode("", "");
                    String[] selectionArgs = new String[]{conversationId, String.valueOf(messageSequence), messageContent};
                    affectedRows = provider.update(table, values, selection, selectionArgs);
                    if (affectedRows > 0) {
                        // The same caching rule as the type 1 branch, applied through
                        // MessageDao2's timestamp cache.
                        long[] numbers = dao.loadCachedTimestamp(conversationId);
                        if (numbers[1] == 0 || messageId - numbers[1] >= 900000) {
                            dao.cacheTimestamp(conversationId, messageId);
                        }
                        if (numbers[0] != 1) {
                            dao.cacheTimestamp(conversationId, numbers[1]);
                        }
                    }
                }
            }
        }
        // Code 1 is always sent here. An affected count of 0 covers unknown types, an empty
        // conversation id, a missing provider and updates that matched no row.
        Bundle bundle = new Bundle();
        bundle.putInt(EXTRA_RESULT, affectedRows);
        receiver.send(1, bundle);
    }

    /**
     * Searches MessageStore2 rows with the query text placed into the selection. It sends code 1
     * with the matches or code 2 with an empty list. The row mapping matches
     * queryMessagesForContent.
     */
    public final void queryMessagesByTarget(Intent intent) {
        ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (resultReceiver == null) return;
        String query = intent.getStringExtra(EXTRA_DATA);
        Bundle resultData = new Bundle();
        BaseStore store = MessageStore2.getInstance();
        ArrayList<BaseMessage> searchResults = new ArrayList<>();
        ContentProxy provider = store.getProvider();
        if (provider != null) {
            Cursor cursor = null;
            try {
                cursor = provider.query(ChatKeys.keyForType(2), null,
                        StringDecoder.decode("", "") + query + StringDecoder.decode("", ""), null, null);
                // moveToFirst is evaluated even when the count is zero
                if (cursor != null && cursor.getCount() > 0 & cursor.moveToFirst()) {
                    do {
                        BaseMessage message = new BaseMessage();
                        message.content = cursor.getString(cursor.getColumnIndex(MessageStore2.columnContent));
                        message.extra = cursor.getString(cursor.getColumnIndex(MessageStore2.columnExtra));
                        message.msgType = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnMsgType));
                        message.status = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnReadStatus));
                        message.sentTime = cursor.getLong(cursor.getColumnIndex(MessageStore2.columnSentTime));
                        message.receivedTime = cursor.getLong(cursor.getColumnIndex(MessageStore2.columnStatus));
                        message.direction = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnDirection));
                        message.sendState = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnSendState));
                        message.version = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnVersion));
                        message.miniVersion = cursor.getInt(cursor.getColumnIndex(MessageStore2.columnMiniVersion));
                        message.extra1 = cursor.getString(cursor.getColumnIndex(MessageStore2.columnExtra3));
                        message.extra2 = cursor.getString(cursor.getColumnIndex(MessageStore2.columnExtra2));
                        message.senderId = cursor.getString(cursor.getColumnIndex(MessageStore2.columnMessageId));
                        searchResults.add(message);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The log line includes whatever rows were read before the failure. Those rows are
                // still returned below.
                store.log(StringDecoder.decode("", "") + e.getMessage()
                        + StringDecoder.decode("", "")
                        + searchResults.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        resultData.putParcelableArrayList(EXTRA_RESULT, searchResults);
        if (searchResults.size() > 0) {
            // Before replying, each match is passed to MessageStore2.countMessages with its
            // receivedTime and content, so this query also has whatever side effects that call
            // has.
            for (BaseMessage message : searchResults) {
                MessageStore2.getInstance().countMessages(message.receivedTime, message.content);
            }
            resultReceiver.send(1, resultData);
        } else {
            resultReceiver.send(2, resultData);
        }
    }

    /**
     * Loads at most 50 users from UserInfoDao with fixed arguments: no filter, type 4, offset 0.
     * It replies with code 1 and the list, or code 2 with a null Bundle when the list is empty.
     */
    public final void queryFriends(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;
        ArrayList<UserInfo> users = UserInfoDao.getInstance().queryUsers(null, 4, false, 50, 0);
        if (!users.isEmpty()) {
            Bundle data = new Bundle();
            data.putParcelableArrayList(EXTRA_RESULT, users);
            receiver.send(1, data);
        } else {
            receiver.send(2, null);
        }
    }

    /**
     * Matches UserInfoDao2 rows against the bound query text, then fills in profile fields from
     * UserInfoTable. An empty query or a missing provider sets the list to null, which leads to
     * code 2.
     */
    public final void queryUserInfos(Intent intent) {
        String query = intent.getStringExtra(EXTRA_DATA);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);

        if (receiver == null) return;

        BaseStore store = UserInfoDao2.getInstance();
        // The set removes duplicate ids, so the UserInfoTable lookup asks for each id once even
        // when several rows share it.
        HashSet<String> userIds = new HashSet<>(100);
        ArrayList<UserInfo> userInfoList = new ArrayList<>();
        ContentProxy provider;

        if (!TextUtils.isEmpty(query) && (provider = store.getProvider()) != null) {
            Cursor cursor = null;
            try {
                String selection = StringDecoder.decode("", "");
                String sortOrder = StringDecoder.decode("", "");
                cursor = provider.query(ChatKeys.keyForType(6),
                        null,
                        selection,
                        new String[]{query},
                        sortOrder);
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        UserInfo user = new UserInfo();
                        // The columns of UserInfoDao2 feed fields with other names: accountColumn
                        // fills remark, nameColumn fills userId and statusColumn fills credit.
                        // Each row is marked with followCount 1.
                        user.remark = cursor.getString(cursor.getColumnIndex(UserInfoDao2.accountColumn));
                        user.userId = cursor.getString(cursor.getColumnIndex(UserInfoDao2.nameColumn));
                        user.credit = cursor.getInt(cursor.getColumnIndex(UserInfoDao2.statusColumn));
                        user.lastActiveTime = cursor.getLong(cursor.getColumnIndex(UserInfoDao2.timeColumn));
                        user.followCount = 1;
                        userInfoList.add(user);
                        userIds.add(user.userId);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + query + StringDecoder.decode("", ""));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            HashMap<String, UserInfo> tableInfos = UserInfoTable.getInstance().queryUsers(new ArrayList<>(userIds));

            // Only rows with a UserInfoTable entry get account, avatar, level, status, gender,
            // birthday and mood copied in. Rows without one are returned with only the four
            // UserInfoDao2 columns.
            if (!userInfoList.isEmpty() && tableInfos != null && !tableInfos.isEmpty()) {
                for (UserInfo userInfo4 : userInfoList) {
                    UserInfo info = tableInfos.get(userInfo4.userId);
                    if (info != null) {
                        userInfo4.account = info.account;
                        userInfo4.avatarUrl = info.avatarUrl;
                        userInfo4.level = info.level;
                        userInfo4.status = info.status;
                        userInfo4.gender = info.gender;
                        userInfo4.birthday = info.birthday;
                        userInfo4.mood = info.mood;
                    }
                }
            }
        } else {
            userInfoList = null;
        }

        if (userInfoList != null && !userInfoList.isEmpty()) {
            Bundle result = new Bundle();
            result.putParcelableArrayList(EXTRA_RESULT, userInfoList);
            receiver.send(1, result);
        } else {
            receiver.send(2, null);
        }
    }


    /**
     * Pages unread summaries from MessageDao with limit 100 and offset 0 by default. Code 1 is
     * always sent, even for an empty list.
     */
    public final void queryUnreadCount(Intent intent) {
        int limit = intent.getIntExtra(EXTRA_LIMIT, 100);
        int offset = intent.getIntExtra(EXTRA_OFFSET, 0);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;
        ArrayList<UnReadMsgInfo> unreadInfos = MessageDao.getInstance().getUnread(limit, offset);
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(EXTRA_RESULT, unreadInfos);
        receiver.send(1, bundle);
    }

    /**
     * Each PureMsg is split into a message and a user, kept in two lists in the same order.
     * Messages are bulk-inserted into MessageDao, users are merged into UserInfoDao, and then all
     * users are inserted into UserInfoTable. A null or empty list does nothing.
     */
    public final void insertMessages(Intent intent) {
        ArrayList<PureMsg> receivedPureMsgs = intent.getParcelableArrayListExtra(EXTRA_DATA);
        if (receivedPureMsgs == null || receivedPureMsgs.isEmpty()) return;
        ArrayList<UserInfo> userInfos = new ArrayList<>(receivedPureMsgs.size());
        ArrayList<BaseMessage> baseMessages = new ArrayList<>(receivedPureMsgs.size());
        for (PureMsg msg : receivedPureMsgs) {
            baseMessages.add(msg.message);
            userInfos.add(msg.userInfo);
        }
        BaseStore messageStore = MessageDao.getInstance();
        ContentProxy messageProxy = messageStore.getProvider();
        if (messageProxy != null) {
            // A failed message insert is logged with the message list and does not stop the user
            // steps below.
            try {
                ContentValues[] contentsArray = new ContentValues[baseMessages.size()];
                for (int index = 0; index < baseMessages.size(); index++) {
                    BaseMessage baseMessage = baseMessages.get(index);
                    contentsArray[index] = new ContentValues();
                    contentsArray[index].put(MessageDao.COL_USER, baseMessage.senderId);
                    // Fields and column names do not match one to one: content is stored in
                    // COL_PEER, status in COL_DIRECTION, direction in COL_STATUS, channel in
                    // COL_STATE and ext in COL_MSG_ID. Readers of this table must use the same
                    // mapping.
                    contentsArray[index].put(MessageDao.COL_PEER, baseMessage.content);
                    contentsArray[index].put(MessageDao.COL_DIRECTION, baseMessage.status);
                    contentsArray[index].put(MessageDao.COL_TIME, baseMessage.sentTime);
                    contentsArray[index].put(MessageDao.COL_SEND_TIME, baseMessage.receivedTime);
                    contentsArray[index].put(MessageDao.COL_STATUS, baseMessage.direction);
                    contentsArray[index].put(MessageDao.COL_TYPE, baseMessage.msgType);
                    contentsArray[index].put(MessageDao.COL_DIGEST, baseMessage.extra);
                    contentsArray[index].put(MessageDao.COL_STATE, baseMessage.channel);
                    contentsArray[index].put(MessageDao.COL_REMIND, baseMessage.sendState);
                    contentsArray[index].put(MessageDao.COL_FLAG_A, baseMessage.version);
                    contentsArray[index].put(MessageDao.COL_FLAG_B, baseMessage.miniVersion);
                    contentsArray[index].put(MessageDao.COL_EXTRA, baseMessage.extra2);
                    contentsArray[index].put(MessageDao.COL_TEXT, baseMessage.extra1);
                    contentsArray[index].put(MessageDao.COL_MSG_ID, baseMessage.ext);
                }
                messageProxy.bulkInsert(ChatKeys.keyForType(1), contentsArray);
            } catch (Exception e) {
                messageStore.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                        .append(e.getMessage())
                        .append(StringDecoder.decode("", ""))
                        .append(baseMessages.toString()).toString());
            }
        }
        UserInfoDao contactStore = UserInfoDao.getInstance();
        ArrayList<UserInfo> usersToUpdate = new ArrayList<>();
        // A user with an empty id is skipped here but is still passed to UserInfoTable at the end.
        // An unknown user is queued for insert. For a known user, compareUsers result 1 updates
        // the stored fields in place and queues nothing, result 3 leaves the user untouched, and
        // any other result queues the stored copy, not the incoming one.
        for (UserInfo user : userInfos) {
            if (TextUtils.isEmpty(user.userId)) continue;
            UserInfo existingUser = contactStore.queryUser(user.userId);
            if (existingUser == null) {
                usersToUpdate.add(user);
            } else {
                int comparisonResult = contactStore.compareUsers(existingUser, user);
                if (comparisonResult == 1) {
                    contactStore.updateUserFields(user, existingUser);
                } else if (comparisonResult != 3) {
                    usersToUpdate.add(existingUser);
                }
            }
        }
        ContentProxy contactProxy = contactStore.getProvider();
        if (contactProxy != null) {
            try {
                // The bulk insert runs even when no user was queued, in which case the array is
                // empty.
                ContentValues[] contactContentsArray = new ContentValues[usersToUpdate.size()];
                for (int index2 = 0; index2 < usersToUpdate.size(); index2++) {
                    UserInfo userInfo = usersToUpdate.get(index2);
                    contactContentsArray[index2] = new ContentValues();
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_USER_ID, userInfo.userId);
                    // readState 1 sets the 0x100000 bit on top of statusCode. Example: statusCode
                    // 50001 is smaller than 0x100000, so the OR adds them, giving 1048576 + 50001
                    // = 1098577.
                    if (userInfo.readState == 1) {
                        contactContentsArray[index2].put(UserInfoDao.COLUMN_FLAGS, 0x100000 | userInfo.statusCode);
                    } else {
                        contactContentsArray[index2].put(UserInfoDao.COLUMN_FLAGS, userInfo.statusCode);
                    }
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_REMARK, userInfo.signature);
                    // The extra column is written only for muteType 24 with a non-empty groupName,
                    // so other rows keep whatever the insert leaves there.
                    if (userInfo.muteType == 24 && !TextUtils.isEmpty(userInfo.groupName)) {
                        contactContentsArray[index2].put(UserInfoDao.COLUMN_EXTRA, userInfo.groupName);
                    }
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_TIME, userInfo.lastActiveTime);
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_MESSAGE_TYPE, userInfo.muteType);
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_STATUS, userInfo.followCount);
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_SCORE, userInfo.version);
                    contactContentsArray[index2].put(UserInfoDao.COLUMN_PREVIEW, userInfo.mood);
                    // The special column is set to 1 for muteType 2 or statusCode 50008. Otherwise
                    // it is left out of the values.
                    if (userInfo.muteType == 2 || userInfo.statusCode == 50008) {
                        contactContentsArray[index2].put(UserInfoDao.COLUMN_SPECIAL, 1);
                    }
                }
                if (contactProxy.bulkInsert(ChatKeys.keyForType(3), contactContentsArray)) {
                    MsgLogUtil.logWithUser(StringDecoder.decode("", ""), null);
                }
            } catch (Exception e) {
                contactStore.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                        .append(e.getMessage())
                        .append(StringDecoder.decode("", ""))
                        .append(usersToUpdate.toString()).toString());
            }
        }
        // Every user from the input goes to UserInfoTable, whatever the outcome of the comparison
        // above.
        UserInfoTable.getInstance().insertUsers(userInfos);
    }

    /**
     * Looks up the requested ids in UserInfoTable and returns the matches in request order.
     * Unknown ids are dropped and a repeated id appears once per request. Without a receiver the
     * lookup still runs but nothing is sent, and an empty result still gets code 1.
     */
    public final void queryUsersByIds(Intent intent) {
        ArrayList<String> userIds = intent.getStringArrayListExtra(EXTRA_DATA);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);

        UserInfoTable table = UserInfoTable.getInstance();
        HashMap<String, UserInfo> map = table.queryUsers(userIds);
        ArrayList<UserInfo> result = new ArrayList<>();
        if (map != null) {
            for (String userId : userIds) {
                UserInfo info = map.get(userId);
                if (info != null) {
                    result.add(info);
                }
            }
        }

        if (receiver != null) {
            Bundle extra = new Bundle();
            extra.putParcelableArrayList(EXTRA_RESULT, result);
            receiver.send(1, extra);
        }
    }

    /**
     * Searches UserInfoTable with the key wrapped between two decoded fragments and bound as the
     * first argument, followed by 50001 and 50008. On success it returns only a ListCache id under
     * EXTRA_RESULT. updateUsers can later consume that id.
     */
    public final void queryUsersByKey(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;
        String key = intent.getStringExtra(EXTRA_DATA);
        BaseStore store = UserInfoTable.getInstance();
        ArrayList<UserInfo> results = new ArrayList<>();
        ContentProxy provider = store.getProvider();
        Cursor cursor = null;

        if (provider != null) {
            String table = ChatKeys.keyForType(5);
            String selection = StringDecoder.decode("", "");
            String[] selectionArgs = new String[]{StringDecoder.decode("", "") + key + StringDecoder.decode("", ""), String.valueOf(50001), String.valueOf(50008)};
            String sortOrder = StringDecoder.decode("", "");

            try {
                cursor = provider.query(table, null, selection, selectionArgs, sortOrder);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        UserInfo info = new UserInfo();
                        info.userId = cursor.getString(cursor.getColumnIndex(UserInfoTable.userId));
                        info.account = cursor.getString(cursor.getColumnIndex(UserInfoTable.nickname));
                        info.avatarUrl = cursor.getString(cursor.getColumnIndex(UserInfoTable.remark));
                        info.gender = cursor.getInt(cursor.getColumnIndex(UserInfoTable.level));
                        info.level = cursor.getInt(cursor.getColumnIndex(UserInfoTable.type));
                        info.alias = cursor.getString(cursor.getColumnIndex(UserInfoTable.signature));
                        info.status = cursor.getInt(cursor.getColumnIndex(UserInfoTable.status));
                        info.followCount = cursor.getInt(cursor.getColumnIndex(UserInfoTable.accountType));
                        info.statusCode = cursor.getInt(cursor.getColumnIndex(UserInfoTable.groupId));
                        info.updateTime = cursor.getLong(cursor.getColumnIndex(UserInfoTable.createdAt));
                        info.birthday = cursor.getString(cursor.getColumnIndex(UserInfoTable.alias));
                        info.lastMsgTime = cursor.getInt(cursor.getColumnIndex(UserInfoTable.timestamp));
                        info.readState = cursor.getInt(cursor.getColumnIndex(UserInfoTable.priority));
                        info.unreadCount = cursor.getInt(cursor.getColumnIndex(UserInfoTable.unreadCount));
                        info.roleType = cursor.getInt(cursor.getColumnIndex(UserInfoTable.muteState));
                        info.priority = cursor.getInt(cursor.getColumnIndex(UserInfoTable.version));
                        info.badge = BadgeStyle.parse(cursor.getString(cursor.getColumnIndex(UserInfoTable.payload)));

                        // bit 0x100000 of the stored flags carries the call marker
                        int flags = cursor.getInt(cursor.getColumnIndex(UserInfoTable.flags));
                        // Example: stored flags 0x100003 give joinState 3 and callCount 1, while
                        // stored flags 3 give joinState 3 and leave callCount at its default.
                        info.joinState = ~0x100000 & flags;
                        if ((flags & 0x100000 & 0x100000) == 1048576) {
                            info.callCount = 1;
                        }

                        info.mood = cursor.getString(cursor.getColumnIndex(UserInfoTable.note));
                        results.add(info);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + results.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (!results.isEmpty()) {
            Bundle bundle = new Bundle();
            // The list itself is not put in the Bundle. The receiver gets a string id, and the
            // list stays in ListCache until updateUsers removes it.
            String listId = ListCache.storeList(results);
            bundle.putString(EXTRA_RESULT, listId);
            receiver.send(1, bundle);
        } else {
            receiver.send(2, null);
        }
    }

    /**
     * Pages through UserInfoTable rows selected with the bound values 50001 and 50008. Limit and
     * offset (defaults 100 and 0) are added to the sort-order string, so paging goes through the
     * sort clause. Results are returned as a ListCache id, as in queryUsersByKey.
     */
    public final void queryUsersByRange(Intent intent) {
        int limit = intent.getIntExtra(EXTRA_LIMIT, 100);
        int offset = intent.getIntExtra(EXTRA_OFFSET, 0);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;

        BaseStore store = UserInfoTable.getInstance();
        ArrayList<UserInfo> results = new ArrayList<>();
        ContentProxy provider = store.getProvider();
        Cursor cursor = null;

        if (provider != null) {
            String table = ChatKeys.keyForType(5);
            String selection = StringDecoder.decode("", "");
            String[] selectionArgs = new String[]{String.valueOf(50001), String.valueOf(50008)};
            String sortOrder = StringDecoder.decode("", "") + limit + StringDecoder.decode("", "") + offset;

            try {
                cursor = provider.query(table, null, selection, selectionArgs, sortOrder);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        UserInfo info = new UserInfo();
                        info.userId = cursor.getString(cursor.getColumnIndex(UserInfoTable.userId));
                        info.account = cursor.getString(cursor.getColumnIndex(UserInfoTable.nickname));
                        info.avatarUrl = cursor.getString(cursor.getColumnIndex(UserInfoTable.remark));
                        info.gender = cursor.getInt(cursor.getColumnIndex(UserInfoTable.level));
                        info.level = cursor.getInt(cursor.getColumnIndex(UserInfoTable.type));
                        info.status = cursor.getInt(cursor.getColumnIndex(UserInfoTable.status));
                        info.followCount = cursor.getInt(cursor.getColumnIndex(UserInfoTable.accountType));
                        info.statusCode = cursor.getInt(cursor.getColumnIndex(UserInfoTable.groupId));
                        info.updateTime = cursor.getLong(cursor.getColumnIndex(UserInfoTable.createdAt));
                        info.birthday = cursor.getString(cursor.getColumnIndex(UserInfoTable.alias));
                        info.lastMsgTime = cursor.getInt(cursor.getColumnIndex(UserInfoTable.timestamp));
                        info.readState = cursor.getInt(cursor.getColumnIndex(UserInfoTable.priority));
                        info.unreadCount = cursor.getInt(cursor.getColumnIndex(UserInfoTable.unreadCount));
                        info.roleType = cursor.getInt(cursor.getColumnIndex(UserInfoTable.muteState));
                        info.alias = cursor.getString(cursor.getColumnIndex(UserInfoTable.signature));
                        info.priority = cursor.getInt(cursor.getColumnIndex(UserInfoTable.version));
                        info.badge = BadgeStyle.parse(cursor.getString(cursor.getColumnIndex(UserInfoTable.payload)));

                        // bit 0x100000 of the stored flags carries the call marker
                        int flags = cursor.getInt(cursor.getColumnIndex(UserInfoTable.flags));
                        // The marker bit is removed from joinState and turned into callCount 1
                        // when set, the reverse of how updateUsers and saveOrUpdateUser pack it.
                        info.joinState = ~0x100000 & flags;
                        if ((flags & 0x100000 & 0x100000) == 1048576) {
                            info.callCount = 1;
                        }

                        info.mood = cursor.getString(cursor.getColumnIndex(UserInfoTable.note));
                        results.add(info);
                    } while (cursor.moveToNext());
                }
            } catch (Exception e) {
                e.printStackTrace();
                store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + results.toString());
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (!results.isEmpty() | false) {
            Bundle bundle = new Bundle();
            String listId = ListCache.storeList(results);
            bundle.putString(EXTRA_RESULT, listId);
            receiver.send(1, bundle);
        } else {
            receiver.send(2, null);
        }
    }

    /**
     * Reports whether MessageDao holds a row for the account and direction, together with the
     * bound values 2 and 3. A missing direction defaults to -1, which skips the query and reports
     * false. Code 1 is always sent, with the boolean under EXTRA_RESULT.
     */
    public final void hasMessages(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;

        String account = intent.getStringExtra(EXTRA_KEY);
        int direction = intent.getIntExtra(EXTRA_STATUS, -1);
        boolean messageExists = false;
        if (!TextUtils.isEmpty(account) && direction != -1) {
            BaseStore store = MessageDao.getInstance();
            ContentProxy contentProxy = store.getProvider();
            if (contentProxy != null) {
                Cursor cursor = null;
                try {
                    // Only one column is requested because the answer depends on the row count
                    // alone, not on any value.
                    String[] projection = new String[]{MessageDao.COL_PEER};
                    String selection = StringDecoder.decode("", "");
                    String[] selectionArgs = new String[]{account, String.valueOf(direction), String.valueOf(2), String.valueOf(3)};
                    cursor = contentProxy.query(ChatKeys.keyForType(1), projection, selection, selectionArgs, null);
                    if (cursor != null && cursor.getCount() > 0) {
                        messageExists = true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + account + StringDecoder.decode("", "") + direction);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }

        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_RESULT, messageExists);
        receiver.send(1, bundle);
    }

    /**
     * Looks up messages by id from one of four stores chosen by the type in EXTRA_DATA: 1, 2, 4 or
     * 7. The ids come from EXTRA_KEY. The final reply is code 1 with the list, which is null when
     * the type is unknown, no ids were given or the provider is missing.
     */
    public final void queryMessagesByIds(Intent intent) {
        ResultReceiver resultReceiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (resultReceiver == null) return;
        int messageType = intent.getIntExtra(EXTRA_DATA, 0);
        ArrayList<String> messageIds = intent.getStringArrayListExtra(EXTRA_KEY);

        ArrayList<BaseMessage> messages = null;
        if (messageType != 2 && messageType != 1) {
            resultReceiver.send(2, null);
        }
        if (messageIds == null || messageIds.isEmpty()) {
            resultReceiver.send(2, null);
        }
        Bundle bundle = new Bundle();
        if (messageType == 1) {
            BaseStore store = MessageDao.getInstance();
            if (messageIds == null || messageIds.isEmpty()) {
                messages = null;
            } else {
                ContentProxy contentProxy = store.getProvider();
                if (contentProxy != null) {
                    ArrayList<BaseMessage> resultList = new ArrayList<>();
                    Cursor cursor = null;

                    try {
                        String tableKey = ChatKeys.keyForType(1);
                        String[] projection = {MessageDao.COL_USER, StringDecoder.decode("", ""), MessageDao.COL_TYPE};
                        // The ids are joined with a decoded separator and placed into the
                        // selection text, and the status column is compared with the literal "2"
                        // inside the same text. No selection arguments are bound.
                        String selection = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), messageIds) +
                                StringDecoder.decode("", "") + MessageDao.COL_STATUS + StringDecoder.decode("", "") + "2" + StringDecoder.decode("", "") + MessageDao.COL_USER;

                        cursor = contentProxy.query(tableKey, projection, selection, null, null);
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                BaseMessage message = new BaseMessage();
                                // Columns are read by position in the projection order: sender,
                                // then the decoded second column as receivedTime, then type.
                                message.senderId = cursor.getString(0);
                                message.receivedTime = cursor.getLong(1);
                                message.msgType = cursor.getInt(2);
                                resultList.add(message);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + messageIds.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    messages = resultList;
                }
            }
        } else if (messageType == 4) {
            BaseStore store = MessageDao2.getInstance();
            ContentProxy contentProxy;
            if (messageIds != null && !messageIds.isEmpty() && (contentProxy = store.getProvider()) != null) {
                ArrayList<BaseMessage> resultList = new ArrayList<>();
                Cursor cursor = null;

                try {
                    String tableKey = ChatKeys.keyForType(4);
                    String[] projection = {MessageDao2.COL_MSG_ID, StringDecoder.decode("", "")};
                    String selection = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), messageIds) +
                            StringDecoder.decode("", "") + MessageDao2.COL_MSG_TYPE + StringDecoder.decode("", "") + "2" + StringDecoder.decode("", "") + MessageDao2.COL_MSG_ID;

                    cursor = contentProxy.query(tableKey, projection, selection, null, null);
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            BaseMessage message = new BaseMessage();
                            // The first column fills both targetId and senderId, so callers can
                            // read the id from either field.
                            message.targetId = cursor.getString(0);
                            message.senderId = cursor.getString(0);
                            message.receivedTime = cursor.getLong(1);
                            resultList.add(message);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + messageIds.toString());
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                messages = resultList;
            } else {
                messages = null;
            }
        } else if (messageType == 2) {
            // Type 2 is passed to MessageStore2 in full, including a null or empty id list.
            messages = MessageStore2.getInstance().queryMessages(messageIds);
        } else if (messageType == 7) {
            BaseStore store = MessageStore.getInstance();
            if (messageIds == null || messageIds.isEmpty()) {
                messages = null;
            } else {
                ContentProxy contentProxy = store.getProvider();
                if (contentProxy != null) {
                    ArrayList<BaseMessage> resultList = new ArrayList<>();
                    Cursor cursor = null;

                    try {
                        String tableKey = ChatKeys.keyForType(7);
                        String[] projection = {MessageStore.fromId, StringDecoder.decode("", "")};
                        String selection = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), messageIds) +
                                StringDecoder.decode("", "") + MessageStore.fromId;

                        cursor = contentProxy.query(tableKey, projection, selection, null, null);
                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                BaseMessage message = new BaseMessage();
                                message.targetId = cursor.getString(0);
                                message.senderId = cursor.getString(0);
                                message.receivedTime = cursor.getLong(1);
                                resultList.add(message);
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + messageIds.toString());
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    messages = resultList;
                } else {
                    messages = null;
                }
            }
        } else {
            messages = null;
        }

        bundle.putParcelableArrayList(EXTRA_RESULT, messages);
        resultReceiver.send(1, bundle);
    }

    /**
     * Returns the newest message for the type in EXTRA_TYPE, default 1. Types 1, 2 and 4 use their
     * stores' query methods with fixed arguments, while type 7 queries MessageStore here. Only the
     * first message of the record is sent, with code 1, otherwise code 2 with a null result.
     */
    public final void queryLatestMessage(Intent intent) {
        int queryType = intent.getIntExtra(EXTRA_TYPE, 1);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);

        MessageRecord messageRecord = null;
        if (queryType == 1) {
            MessageDao messageDao = MessageDao.getInstance();
            messageRecord = messageDao.queryMessages(null, -1, 2, 1, 0);
        } else if (queryType == 2) {
            MessageStore2 messageStore2 = MessageStore2.getInstance();
            messageRecord = messageStore2.queryMessageRecords(null, 2, 1, 0);
        } else if (queryType == 4) {
            MessageDao2 messageDao2 = MessageDao2.getInstance();
            messageRecord = messageDao2.queryMessages(null, -1, 2, 1, 0);
        } else if (queryType == 7) {
            BaseStore messageStore = MessageStore.getInstance();
            messageRecord = new MessageRecord();
            ArrayList<BaseMessage> messages = new ArrayList<>(1);
            HashSet<String> userIds = new HashSet<>(1);
            ContentProxy contentProxy = messageStore.getProvider();
            if (contentProxy != null) {
                Cursor cursor = null;
                try {
                    // TextUtils.isEmpty(null) is true, so argCount is 0 + 1 = 1, the filter branch
                    // below is skipped and argIndex is 0. The selection therefore ends up as the
                    // second decoded fragment with the single argument "2".
                    int argCount = (!TextUtils.isEmpty(null) ? 1 : 0) + 1;
                    StringBuilder selectionBuilder = new StringBuilder();
                    String[] selectionArgs = new String[argCount];
                    int argIndex;
                    if (!TextUtils.isEmpty(null)) {
                        selectionBuilder.append(StringDecoder.decode("", ""));
                        selectionArgs[0] = null;
                        if (argCount > 1) {
                            selectionBuilder.append(StringDecoder.decode("", ""));
                        }
                        argIndex = 1;
                    } else {
                        argIndex = 0;
                    }
                    selectionBuilder.append(StringDecoder.decode("", ""));
                    selectionArgs[argIndex] = String.valueOf(2);
                    // The literals "1" and "0" sit between decoded fragments of the sort-order
                    // string. This is the limit and offset pattern that queryUsersByRange builds
                    // from its extras.
                    String sortOrder = StringDecoder.decode("", "") + "1" + StringDecoder.decode("", "") + "0";
                    cursor = contentProxy.query(ChatKeys.keyForType(7), null, selectionBuilder.toString(), selectionArgs, sortOrder);
                    if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                        do {
                            BaseMessage message = new BaseMessage();
                            // fromId fills targetId and toId fills senderId. The timestamp column
                            // fills receivedTime.
                            message.targetId = cursor.getString(cursor.getColumnIndex(MessageStore.fromId));
                            message.senderId = cursor.getString(cursor.getColumnIndex(MessageStore.toId));
                            message.content = cursor.getString(cursor.getColumnIndex(MessageStore.content));
                            message.msgType = cursor.getInt(cursor.getColumnIndex(MessageStore.msgType));
                            message.status = cursor.getInt(cursor.getColumnIndex(MessageStore.readState));
                            message.receivedTime = cursor.getLong(cursor.getColumnIndex(MessageStore.timestamp));
                            message.extra = cursor.getString(cursor.getColumnIndex(MessageStore.extra));
                            messages.add(message);
                            userIds.add(message.senderId);
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String logData = StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + (String) null;
                    messageStore.log(logData);
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The record is created up front but gets its list only when a provider exists.
                // Without a provider, messages stays unset and the reply is code 2.
                messageRecord.messages = messages;
            }
        }
        Bundle bundle = new Bundle();
        if (messageRecord != null && messageRecord.messages != null && !messageRecord.messages.isEmpty()) {
            bundle.putParcelable(EXTRA_RESULT, messageRecord.messages.get(0));
            receiver.send(1, bundle);
        } else {
            bundle.putParcelable(EXTRA_RESULT, null);
            receiver.send(2, bundle);
        }
    }

    /**
     * Only type 3, the default, loads anything: up to 500 users from UserInfoDao with fixed
     * arguments. Any other type replies with code 2 and a null result.
     */
    public final void queryUserList(Intent intent) {
        int type = intent.getIntExtra(EXTRA_TYPE, 3);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        ArrayList<UserInfo> users = null;
        if (type == 3) {
            users = UserInfoDao.getInstance().queryUsers(null, -1, true, 500, 0);
        }
        Bundle bundle = new Bundle();
        if (users != null && !users.isEmpty()) {
            bundle.putParcelableArrayList(EXTRA_RESULT, users);
            receiver.send(1, bundle);
        } else {
            bundle.putParcelable(EXTRA_RESULT, null);
            receiver.send(2, bundle);
        }
    }

    /**
     * Reads one long from the first row of a query against a decoded table name, with the
     * MessageStore2 table key passed as a bound argument rather than as the table. It reports 0
     * when there is no row, no provider or an error, and code 1 is always sent.
     */
    public final void queryLatestTime(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        if (receiver == null) return;
        long timestamp = 0;
        BaseStore store = MessageStore2.getInstance();
        ContentProxy contentProxy = store.getProvider();
        if (contentProxy != null) {
            Cursor cursor = null;
            try {
                cursor = contentProxy.query(StringDecoder.decode("", ""),
                        new String[]{StringDecoder.decode("", "")},
                        StringDecoder.decode("", ""), new String[]{ChatKeys.keyForType(2)}, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    timestamp = cursor.getLong(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
                store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", ""));
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putLong(EXTRA_RESULT, timestamp);
        receiver.send(1, bundle);
    }

    /**
     * Builds unread summaries for the ids in EXTRA_DATA from the store chosen by EXTRA_TYPE (1, 2,
     * 4 or 7). Any other type, or an empty id list, replies with code 2 and returns. All work is
     * skipped when there is no receiver.
     */
    public final void queryUnreadInfos(Intent intent) {
        ArrayList<String> receiverIds = intent.getStringArrayListExtra(EXTRA_DATA);
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        int messageType = intent.getIntExtra(EXTRA_TYPE, -1);

        if (messageType != 2
                && messageType != 1
                && messageType != 4
                && messageType != 7) {
            if (receiver != null) {
                receiver.send(2, null);
            }
            return;
        }

        if (receiverIds.isEmpty()) {
            if (receiver != null) {
                receiver.send(2, null);
            }
            return;
        }
        if (receiver != null) {
            ArrayList<UnReadMsgInfo> unreadInfos = null;
            if (messageType == 2) {
                BaseStore store = MessageStore2.getInstance();
                unreadInfos = new ArrayList<>();
                if (!receiverIds.isEmpty()) {
                    ContentProxy contentProxy = store.getProvider();
                    if (contentProxy != null) {
                        // The copy holds the ids that no row has answered yet. Each row removes
                        // its id, so whatever is left gets a zero-count placeholder. An id listed
                        // twice is removed only once per row, so one copy can remain.
                        List<String> temp = new ArrayList<>(receiverIds.size());
                        temp.addAll(receiverIds);
                        // placeholders are only added when the query ran or failed
                        boolean fillMissing = true;
                        Cursor cursor = null;
                        // The ids are joined into the selection text, and only the value 2 is
                        // bound. The order column is appended at the end.
                        String selection = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), receiverIds) + StringDecoder.decode("", "") + MessageStore2.columnMessageId;
                        try {
                            cursor = contentProxy.query(ChatKeys.keyForType(2), new String[]{MessageStore2.columnMessageId, MessageStore2.columnStatus, StringDecoder.decode("", "")}, selection, new String[]{String.valueOf(2)}, null);
                            if (cursor == null) {
                                fillMissing = false;
                            } else if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    UnReadMsgInfo unReadMsgInfo = new UnReadMsgInfo();
                                    unReadMsgInfo.targetId = cursor.getString(0);
                                    // Columns are read by position: columnMessageId as targetId,
                                    // columnStatus as lastTime, then the decoded third column as
                                    // the count.
                                    unReadMsgInfo.lastTime = cursor.getLong(1);
                                    unReadMsgInfo.unreadCount = cursor.getInt(2);
                                    temp.remove(unReadMsgInfo.targetId);
                                    unreadInfos.add(unReadMsgInfo);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.toString();
                            store.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + receiverIds.toString());
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        if (fillMissing && !temp.isEmpty()) {
                            for (String id : temp) {
                                UnReadMsgInfo info = new UnReadMsgInfo();
                                info.targetId = id;
                                // Placeholders use the current time and a count of 0, so every
                                // requested id is listed even when it has no rows.
                                info.lastTime = System.currentTimeMillis();
                                info.unreadCount = 0;
                                unreadInfos.add(info);
                            }
                        }
                    }
                }
            } else if (messageType == 1) {
                MessageDao dao = MessageDao.getInstance();
                unreadInfos = dao.getUnreadInfos(receiverIds);
            } else if (messageType == 4) {
                BaseStore store = MessageDao2.getInstance();
                unreadInfos = new ArrayList<>();
                if (!receiverIds.isEmpty()) {
                    ContentProxy contentProxy = store.getProvider();
                    if (contentProxy != null) {
                        List<String> temp = new ArrayList<>(receiverIds.size());
                        temp.addAll(receiverIds);
                        Cursor cursor = null;
                        try {
                            // One decoded placeholder is added per id, so the number of
                            // placeholders in the selection matches the number of bound ids.
                            List<String> placeholders = new ArrayList<>();
                            List<String> params = new ArrayList<>();

                            for (String groupId : receiverIds) {
                                params.add(groupId);
                                placeholders.add(StringDecoder.decode("", ""));
                            }

                            // The value 2 is inserted in front of the ids, so it binds to the
                            // first placeholder of the selection. Example: ids [a, b] become the
                            // arguments ["2", "a", "b"].
                            params.add(0, String.valueOf(2));
                            String[] columns = {MessageDao2.COL_MSG_ID, MessageDao2.COL_SEQ, StringDecoder.decode("", "")};
                            String selection = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), placeholders) + StringDecoder.decode("", "") + MessageDao2.COL_MSG_ID;
                            String[] selectionArgs = params.toArray(new String[params.size()]);

                            cursor = contentProxy.query(ChatKeys.keyForType(4), columns, selection, selectionArgs, null);
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    UnReadMsgInfo unreadInfo = new UnReadMsgInfo();
                                    unreadInfo.targetId = cursor.getString(0);
                                    unreadInfo.lastTime = cursor.getLong(1);
                                    unreadInfo.unreadCount = cursor.getInt(2);
                                    unreadInfos.add(unreadInfo);
                                    temp.remove(unreadInfo.targetId);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String logMessage = StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + receiverIds.toString() + StringDecoder.decode("", "") + unreadInfos.toString();
                            store.log(logMessage);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // Unlike the type 2 branch, placeholders are added even when the cursor
                        // was null, because there is no fillMissing check here.
                        if (!temp.isEmpty()) {
                            for (String id : temp) {
                                UnReadMsgInfo newMsgInfo = new UnReadMsgInfo();
                                newMsgInfo.targetId = id;
                                newMsgInfo.unreadCount = 0;
                                newMsgInfo.lastTime = System.currentTimeMillis();
                                unreadInfos.add(newMsgInfo);
                            }
                        }
                    }
                }
            } else if (messageType == 7) {
                BaseStore store = MessageStore.getInstance();
                unreadInfos = new ArrayList<>();
                if (!receiverIds.isEmpty()) {
                    ContentProxy contentProxy = store.getProvider();
                    if (contentProxy != null) {
                        List<String> temp = new ArrayList<>(receiverIds.size());
                        temp.addAll(receiverIds);
                        Cursor cursor = null;
                        try {
                            List<String> placeholders = new ArrayList<>();
                            List<String> params = new ArrayList<>();

                            for (String id : receiverIds) {
                                params.add(id);
                                placeholders.add(StringDecoder.decode("", ""));
                            }

                            // As in the type 4 branch, 2 is bound first and the ids follow in
                            // input order.
                            params.add(0, String.valueOf(2));
                            String tableName = ChatKeys.keyForType(7);
                            String selection = StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), placeholders) + StringDecoder.decode("", "") + MessageStore.fromId;

                            cursor = contentProxy.query(tableName, new String[]{MessageStore.fromId, MessageStore.timestamp, StringDecoder.decode("", "")}, selection, params.toArray(new String[params.size()]), null);
                            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                                do {
                                    UnReadMsgInfo unreadInfo = new UnReadMsgInfo();
                                    unreadInfo.targetId = cursor.getString(0);
                                    unreadInfo.lastTime = cursor.getLong(1);
                                    unreadInfo.unreadCount = cursor.getInt(2);
                                    unreadInfos.add(unreadInfo);
                                    temp.remove(unreadInfo.targetId);
                                } while (cursor.moveToNext());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            String errorMessage = StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + receiverIds.toString();
                            store.log(errorMessage);
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }

                        if (!temp.isEmpty()) {
                            for (String id : temp) {
                                UnReadMsgInfo newMsgInfo = new UnReadMsgInfo();
                                newMsgInfo.targetId = id;
                                newMsgInfo.unreadCount = 0;
                                newMsgInfo.lastTime = System.currentTimeMillis();
                                unreadInfos.add(newMsgInfo);
                            }
                        }
                    }
                }
            }
            // Code 1 is sent only when at least one summary, real or placeholder, exists.
            // Otherwise the reply is code 2 with a null Bundle.
            if (unreadInfos != null && !unreadInfos.isEmpty()) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(EXTRA_RESULT, unreadInfos);
                receiver.send(1, bundle);
            } else {
                receiver.send(2, null);
            }
        }
    }

    /**
     * Despite its name, this removes UserInfoTable rows, not messages. It deletes rows matched by
     * the id and the value 4, the followCount that blockUser assigns. A failure is logged with
     * both arguments.
     */
    public final void deleteMessagesFor(Intent intent) {
        String id = intent.getStringExtra(EXTRA_DATA);
        BaseStore store = UserInfoTable.getInstance();
        ContentProxy contentProxy = store.getProvider();
        if (contentProxy != null) {
            String selection = StringDecoder.decode("", "");
            String[] selectionArgs = new String[]{id, String.valueOf(4)};
            try {
                contentProxy.delete(ChatKeys.keyForType(5), selection, selectionArgs);
            } catch (Exception e) {
                store.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                        .append(e.getMessage()).append(StringDecoder.decode("", ""))
                        .append(id).append(StringDecoder.decode("", "")).append(4)
                        .toString());
            }
        }
    }

    /**
     * Passes a null second argument to UserInfoDao2.countUsers, whereas updateConversation passes
     * a non-empty group.
     */
    public final void clearConversation(Intent intent) {
        String groupId = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        UserInfoDao2.getInstance().countUsers(groupId, null);
    }

    /**
     * Deletes MessageDao2 messages for the listed groups, or for all groups when the list is null
     * or empty, and keeps the DAO's timestamp cache in step. The matching UserInfoDao entries are
     * then deleted or reset, as chosen by EXTRA_TARGET (default true).
     */
    public final void deleteMessageIds(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        List<String> groups = intent.getStringArrayListExtra(EXTRA_DATA);
        boolean shouldDeleteGroup = intent.getBooleanExtra(EXTRA_TARGET, true);
        MessageDao2 messageDao = MessageDao2.getInstance();
        ContentProxy contentProxy = messageDao.getProvider();
        int deletedCount = 0;
        if (contentProxy != null) {
            if (groups == null || groups.isEmpty()) {
                deletedCount = contentProxy.delete(ChatKeys.keyForType(1), null, null);
                // The cache is locked while it changes so that other users of timestampCache do
                // not see it half updated.
                synchronized (messageDao.timestampCache) {
                    messageDao.timestampCache.clear();
                }
            } else {
                for (String groupId : groups) {
                    // Counts from each group's delete are added together, so the total is the
                    // number of rows removed across all groups.
                    deletedCount += contentProxy.delete(ChatKeys.keyForType(4), StringDecoder.decode("", ""), new String[]{groupId});

                    synchronized (messageDao.timestampCache) {
                        // The cache is keyed by the group id's hashCode(), so removal must use the
                        // same key.
                        messageDao.timestampCache.remove(groupId.hashCode());
                    }
                }
            }

            // Provider delete counts are not negative, so once a provider exists the user step
            // runs even when no message rows were removed. The group list is passed as is and may
            // be null.
            if (deletedCount >= 0) {
                UserInfoDao userInfoDao = UserInfoDao.getInstance();
                if (shouldDeleteGroup) {
                    userInfoDao.deleteUsers(groups);
                } else {
                    userInfoDao.resetUsers(groups);
                }
            }
        }

        // Code 1 with the count is sent only when at least one row was deleted. Otherwise the
        // reply is code 2.
        if (receiver != null) {
            if (deletedCount > 0) {
                Bundle resultBundle = new Bundle();
                resultBundle.putInt(EXTRA_RESULT, deletedCount);
                receiver.send(1, resultBundle);
            } else {
                receiver.send(2, null);
            }
        }
    }

    /**
     * Deletes one message and then updates the conversation summary from the newest message that
     * remains. Type 1 uses MessageDao keyed by mark, type 2 uses MessageStore2, and type 4 uses
     * MessageDao2 keyed by the conversation id. Any other type, or an empty mark for types 1 and
     * 4, returns without doing anything.
     */
    public final void updateLatestMessage(Intent intent) {
        ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        int type = intent.getIntExtra(EXTRA_DATA, 0);
        String mark = intent.getStringExtra(EXTRA_KEY);
        String id = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        long timestamp = intent.getLongExtra(EXTRA_TIME_LIMIT, 0L);
        String content = intent.getStringExtra(EXTRA_TARGET);

        int deletedCount;
        MessageRecord record;
        if (type == 1) {
            if (TextUtils.isEmpty(mark)) return;
            BaseStore messageDao = MessageDao.getInstance();
            ContentProxy contentProxy;
            if (!TextUtils.isEmpty(mark) && (contentProxy = messageDao.getProvider()) != null) {
                String selection = StringDecoder.decode("", "");
                // Rows are matched by mark, the EXTRA_TIME_LIMIT value and the content. Type 4
                // adds the conversation id as its first argument.
                String[] selectionArgs = new String[]{mark, String.valueOf(timestamp), content};
                deletedCount = contentProxy.delete(ChatKeys.keyForType(1), selection, selectionArgs);
            } else {
                deletedCount = 0;
            }
            record = MessageDao.getInstance().queryMessages(mark, -1, -1, 1, 0);
        } else if (type == 2) {
            // For type 2, the value returned by MessageStore2.countMessages serves as the deleted
            // count that decides the reply.
            deletedCount = MessageStore2.getInstance().countMessages(timestamp, content);
            record = MessageStore2.getInstance().queryMessageRecords(mark, -1, 1, 0);
        } else {
            if (type != 4) return;
            if (TextUtils.isEmpty(mark)) return;
            BaseStore messageDao2 = MessageDao2.getInstance();
            ContentProxy contentProxy;
            if (!TextUtils.isEmpty(mark) && (contentProxy = messageDao2.getProvider()) != null) {
                String selection = StringDecoder.decode("", "");
                String[] selectionArgs = new String[]{id, mark, String.valueOf(timestamp), content};
                deletedCount = contentProxy.delete(ChatKeys.keyForType(4), selection, selectionArgs);
            } else {
                deletedCount = 0;
            }
            record = MessageDao2.getInstance().queryMessages(id, -1, -1, 1, 0);
        }

        ArrayList<BaseMessage> messages = record.messages;
        if (messages != null) {
            int status;
            long time;
            String summary;

            // An empty list still runs the summary update, with an empty summary, time 0 and
            // status 0, so the conversation no longer shows the removed message.
            if (messages.size() != 0) {
                BaseMessage message = messages.get(0);
                // Direction 1 builds the prefix from the signed-in user's id and uid. Other
                // directions look up the sender within this conversation and fall back to the raw
                // content when the sender is not found.
                if (message.direction == 1) {
                    summary = UserInfoDao.buildPrefix(message.msgType, message.content, UserManager.instance.getUserId(), UserManager.instance.getUser().getUid());
                } else {
                    ArrayList<String> userIds = new ArrayList<>();
                    userIds.add(message.senderId);
                    HashMap<String, UserInfo> participants = UserInfoDao2.getInstance().loadUsers(id, userIds);

                    if (participants != null) {
                        UserInfo info = participants.get(message.senderId);
                        summary = info != null ? UserInfoDao.buildPrefix(message.msgType, message.content, message.senderId, info.account) : message.content;
                    } else {
                        summary = message.content;
                    }
                }
                time = message.receivedTime;
                status = message.msgType;
            } else {
                summary = "";
                time = 0L;
                status = 0;
            }
            // Only types 1 and 4 write the summary, keyed by mark and by conversation id
            // respectively. Type 2 changes only MessageStore2.
            if (type == 1) {
                UserInfoDao.getInstance().updateRemark(mark, summary, time, status);
            } else if (type == 4) {
                UserInfoDao.getInstance().updateRemark(id, summary, time, status);
            }
        }
        // The receiver gets code 1 with a null Bundle only when something was deleted. Nothing is
        // sent otherwise.
        if (deletedCount > 0 && receiver != null) {
            receiver.send(1, null);
        }
    }

    /**
     * Requires a non-empty group from EXTRA_DATA. Unlike clearConversation, it passes that group
     * to UserInfoDao2.countUsers.
     */
    public final void updateConversation(Intent intent) {
        String target = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        String group = intent.getStringExtra(EXTRA_DATA);
        if (TextUtils.isEmpty(group)) return;
        UserInfoDao2.getInstance().countUsers(target, group);
    }

    /**
     * Despite its name, this deletes MessageStore rows matched by conversation id, the EXTRA_KEY
     * string and the EXTRA_DATA int. An empty conversation id does nothing, and a provider
     * exception is not caught here.
     */
    public final void updateReadState(Intent intent) {
        String group = intent.getStringExtra(EXTRA_CONVERSATION_ID);
        String status = intent.getStringExtra(EXTRA_KEY);
        int message = intent.getIntExtra(EXTRA_DATA, 0);
        MessageStore messageStore = MessageStore.getInstance();
        if (!TextUtils.isEmpty(group)) {
            ContentProxy contentProxy = messageStore.getProvider();
            if (contentProxy != null) {
                String selection = StringDecoder.decode("", "");
                String[] arguments = new String[]{group, status, String.valueOf(message)};

                contentProxy.delete(ChatKeys.keyForType(7), selection, arguments);
            }
        }
    }

    /**
     * For each known id, clears signature, last active time, mute type and version, saves the user
     * and writes a log line with the account and id. Unknown ids are skipped, and a null or empty
     * list does nothing.
     */
    public final void resetUser(Intent intent) {
        ArrayList<String> users = intent.getStringArrayListExtra(EXTRA_DATA);
        UserInfoDao userInfoDao = UserInfoDao.getInstance();
        if (users == null || users.isEmpty()) return;
        for (String id : users) {
            UserInfo user = userInfoDao.queryUser(id);
            if (user != null) {
                user.signature = "";
                user.lastActiveTime = 0;
                user.muteType = 0;
                user.version = 0;
                userInfoDao.updateUser(user);
                FileLogger.logMessage(UserInfoDao.TAG, StringDecoder.decode("", "") + user.account +
                        StringDecoder.decode("", "") + id);
            }
        }
    }

    /**
     * Inserts the user into UserInfoTable when no row exists for its id and followCount, and
     * otherwise applies a partial update. Unlike updateUsers, the user's own followCount is used
     * for the lookup and is not changed.
     */
    public final void saveOrUpdateUser(Intent intent) {
        UserInfo remoteUser = UserInfo.class.cast(intent.getParcelableExtra(EXTRA_DATA));
        UserInfoTable userInfoTable = UserInfoTable.getInstance();
        if (!userInfoTable.isValidUserInfo(remoteUser)) return;

        UserInfo existingUser = userInfoTable.queryUser(remoteUser.userId, remoteUser.followCount);
        if (existingUser == null) {
            userInfoTable.insertUser(remoteUser);
        } else {
            // The update writes account, avatar, birthday, alias and mood only when non-empty, but
            // always writes gender, status, level, sort order, version, badge and flags.
            // Timestamps, unread count and mute state are not touched.
            ContentValues values = new ContentValues();
            values.put(UserInfoTable.userId, remoteUser.userId);
            if (!TextUtils.isEmpty(remoteUser.account)) {
                values.put(UserInfoTable.nickname, remoteUser.account);
            }
            if (!TextUtils.isEmpty(remoteUser.avatarUrl)) {
                values.put(UserInfoTable.remark, remoteUser.avatarUrl);
            }
            values.put(UserInfoTable.level, remoteUser.gender);
            values.put(UserInfoTable.status, remoteUser.status);
            values.put(UserInfoTable.type, remoteUser.level);

            if (!TextUtils.isEmpty(remoteUser.birthday)) {
                values.put(UserInfoTable.alias, remoteUser.birthday);
            }
            values.put(UserInfoTable.sortOrder, remoteUser.flagBits);
            if (!TextUtils.isEmpty(remoteUser.alias)) {
                values.put(UserInfoTable.signature, remoteUser.alias);
            }
            values.put(UserInfoTable.version, remoteUser.priority);
            values.put(UserInfoTable.payload, userInfoTable.toJsonString(remoteUser.badge));

            // Only the incoming callCount sets the marker, without looking at the stored row.
            // Example: callCount 1 and joinState 2 give 1048576 | 2 = 1048578, while callCount 0
            // gives just 2.
            int callFlag = remoteUser.callCount == 1 ? 1048576 : 0;
            values.put(UserInfoTable.flags, callFlag | remoteUser.joinState);
            if (!TextUtils.isEmpty(remoteUser.mood)) {
                values.put(UserInfoTable.note, remoteUser.mood);
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            userInfoTable.updateUser(remoteUser.userId, remoteUser.followCount, values);
        }
    }
}
