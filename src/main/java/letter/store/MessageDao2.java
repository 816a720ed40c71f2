/*
 * Stores chat messages as rows of the table named by ChatKeys.keyForType(4) and reads them back,
 * working through the ContentProxy that the base class's getProvider supplies. Writes are skipped
 * when the provider is missing or a row with the same ext key already exists, and hasMessage is
 * the shared duplicate check. saveMessage also fills three UserInfo records and hands them to the
 * user stores after the message row is in. An in-memory map from a conversation id's hash code to
 * a received time works with loadCachedTimestamp to decide each saved row's COL_FLAG. The static
 * helpers create and migrate the table, and getInstance hands out one shared instance.
 */
package letter.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;

import app.chat4.ChatMessage;

import app.format.TextHelper;
import app.logging.FileLogger;

import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.MessageRecord;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.PureMsg;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.GroupMsg;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MessageDao2 extends BaseStore {

    public static final String TABLE_NAME = StringDecoder.decode("", "");
    public static final String COL_MSG_ID = StringDecoder.decode("", "");
    public static final String COL_SENDER_ID = StringDecoder.decode("", "");
    public static final String COL_MSG_TYPE = StringDecoder.decode("", "");
    public static final String COL_CONVERSATION_ID = StringDecoder.decode("", "");
    public static final String COL_SOURCE = StringDecoder.decode("", "");
    public static final String COL_CONTENT = StringDecoder.decode("", "");
    public static final String COL_STATUS = StringDecoder.decode("", "");
    public static final String COL_STATE = StringDecoder.decode("", "");
    public static final String COL_TIME = StringDecoder.decode("", "");
    public static final String COL_SEQ = StringDecoder.decode("", "");
    public static final String COL_FLAG = StringDecoder.decode("", "");
    public static final String COL_EXTRA_INT = StringDecoder.decode("", "");
    public static final String COL_EXTRA_INT2 = StringDecoder.decode("", "");
    public static final String COL_EXTRA_TEXT = StringDecoder.decode("", "");
    public static final String COL_EXTRA_TEXT2 = StringDecoder.decode("", "");
    public static final String COL_EXTRA_KEY = StringDecoder.decode("", "");

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built instance.
     */
    public static volatile MessageDao2 instance  = null;
    /**
     * Keyed by String.hashCode() of a conversation id, so two ids with equal hash codes share one
     * entry. All reads and writes lock on this map.
     */
    public final SparseArray<Long> timestampCache = new SparseArray();

    /**
     * Calls initDbHelper once for each instance, so callers should go through getInstance rather
     * than build their own.
     */
    public MessageDao2() {
        super();
        initDbHelper();
    }

    /**
     * Runs the statements in list order, each with a decoded prefix, and logs each one under
     * TABLE_NAME. The first failing statement ends the loop: later statements are not run and the
     * exception is only printed.
     */
    public static void executeStatements(ArrayList<String> statements, SQLiteDatabase db)
    {
        try
        {
            Iterator<String> iter = statements.iterator();
            while(iter.hasNext())
            {
                String statement = iter.next();
                db.execSQL(StringDecoder.decode("", "") + statement);
                FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", "") + statement);
            }
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            StringDecoder.decode("", "");
            e.toString();
            return;
        }
    }

    /**
     * Checks twice, outside and inside the class lock, so only the first caller pays for
     * synchronization and only one instance is ever built.
     */
    public static MessageDao2 getInstance()
    {
        if(instance == null)
            synchronized(MessageDao2.class)
            {
                if(instance == null)
                    instance = new MessageDao2();
            }
        return instance;
    }

    /**
     * Builds one create statement for the table named by ChatKeys.keyForType(4), with the column
     * names in the order listed, and runs it. It then runs a second statement that names
     * COL_MSG_ID and COL_SENDER_ID. TABLE_NAME is only the log tag here.
     */
    public static void createTable(SQLiteDatabase db)
    {
        FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", "") + ChatKeys.keyForType(4));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(ChatKeys.keyForType(4));
        sb.append(StringDecoder.decode("", ""));
        sb.append(StringDecoder.decode("", ""));
        sb.append(StringDecoder.decode("", ""));
        {
            androidx.appcompat.widget.c_2.D(sb, COL_MSG_ID, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_SENDER_ID, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_CONVERSATION_ID, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_SOURCE, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_CONTENT, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_MSG_TYPE, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_STATUS, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_STATE, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_TIME, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_SEQ, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_FLAG, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_EXTRA_INT, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_EXTRA_INT2, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_EXTRA_TEXT, "", "");
            androidx.appcompat.widget.c_2.D(sb, COL_EXTRA_TEXT2, "", "");
            sb.append(COL_EXTRA_KEY).append(StringDecoder.decode("", ""));
        }
        db.execSQL(sb
                .toString());
        db.execSQL(StringDecoder.decode("", "") + ChatKeys.keyForType(4) + StringDecoder.decode("", "") + COL_MSG_ID + StringDecoder.decode("", "") + COL_SENDER_ID + StringDecoder.decode("", "") );
    }


    /**
     * sqls must not be null, since isEmpty is called on it before the try. A null database or an
     * empty list returns at once.
     */
    public static void migrate(ArrayList<String> sqls, SQLiteDatabase db, int oldVersion, int newVersion) {
        if(db == null || sqls.isEmpty())
        {
            return;
        }
        try
        {
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            // Only an upgrade from version 7 runs the statements, each wrapped with COL_EXTRA_KEY.
            // For example, 7 to 8 runs them, while 6 to 8 or 8 to 9 does nothing and returns
            // normally.
            if(oldVersion == 7 && newVersion > oldVersion)
            {
                Iterator<String> iter = sqls.iterator();
                while(iter.hasNext())
                {
                    String statement = iter.next();
                    db.execSQL(StringDecoder.decode("", "") + statement + StringDecoder.decode("", "") + COL_EXTRA_KEY + StringDecoder.decode("", ""));
                    FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", "") + statement);
                }
            }
            return;
        }
        catch(Exception e)
        {
            // on failure, run the statements directly and recreate the table
            executeStatements(sqls, db);
            createTable(db);
            e.printStackTrace();
            return;
        }
    }

    /**
     * Returns its own decoded string, not TABLE_NAME and not ChatKeys.keyForType(4).
     */
    @Override
    public String getTableName()
    {
        return StringDecoder.decode("", "");
    }

    /**
     * Writes a row without COL_FLAG and with COL_SOURCE fixed at 43. It returns quietly when there
     * is no provider or the ext key is already stored. A null ext is never treated as a duplicate,
     * because hasMessage returns false for null.
     */
    public void insertMessage(BaseMessage message)
    {
        ContentValues cv = null;
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return;
        }
        if(hasMessage(message.ext))
        {
            return;
        }
        try
        {
            cv = new ContentValues();
            cv.put(COL_MSG_ID, message.targetId);
            cv.put(COL_SENDER_ID, message.senderId);
            cv.put(COL_CONVERSATION_ID, message.content);
            cv.put(COL_STATUS, Integer.valueOf(message.status));
            long sentTime = message.sentTime;
            // A sent time of 0 is replaced by the current clock. Any other value is stored one
            // higher, so 1000 is written as 1000 + 1 = 1001.
            if(sentTime == 0)
            {
                sentTime = System.currentTimeMillis();
            }
            else
            {
                sentTime++;
            }
            cv.put(COL_TIME, Long.valueOf(sentTime));
            // COL_SEQ gets the received time plus one, for the same one-higher rule as the sent
            // time.
            cv.put(COL_SEQ, Long.valueOf((message.receivedTime + 1)));
            cv.put(COL_MSG_TYPE, Integer.valueOf(message.direction));
            cv.put(COL_SOURCE, Integer.valueOf(43));
            cv.put(COL_CONTENT, message.extra);
            cv.put(COL_STATE, Integer.valueOf(message.channel));
            cv.put(COL_EXTRA_INT, Integer.valueOf(message.sendState));
            cv.put(COL_EXTRA_INT2, Integer.valueOf(message.miniVersion));
            cv.put(COL_EXTRA_TEXT, message.extra1);
            cv.put(COL_EXTRA_TEXT2, message.extra2);
            cv.put(COL_EXTRA_KEY, message.ext);
            cp.insert(ChatKeys.keyForType(4), cv);
            return;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Ignores an empty conversation id or a zero time, so the cache never holds 0. An existing key
     * has its value overwritten in place, and a new key is added.
     */
    public final void cacheTimestamp(String convo, long time)
    {
        if(!TextUtils.isEmpty(convo) && time != 0)
        {
            int key = convo.hashCode();
            synchronized(timestampCache){
                int pos = timestampCache.indexOfKey(key);
                if(pos < 0)
                {
                    // holds at most 2000 entries, dropping the first one when full
                    if(timestampCache.size() >= 2000)
                    {
                        // SparseArray keeps its keys sorted, so index 0 is the smallest hash code,
                        // not the oldest entry.
                        timestampCache.removeAt(0);
                    }
                    timestampCache.put(key, Long.valueOf(time));
                }
                else
                {
                    timestampCache.setValueAt(pos, Long.valueOf(time));
                }
            }
        }
    }
    /**
     * Returns true only when the message row was inserted. msg.message must not be null, and the
     * payload must be a GroupMsg: the cast comes before the try, so any other type throws out of
     * this method. Every exit after the first line writes a log line built from the message.
     */
    public boolean saveMessage(PureMsg msg)
    {
        log(MsgLogUtil.buildMsgLog(msg) + StringDecoder.decode("", ""));
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            log(MsgLogUtil.buildMsgLog(msg) + StringDecoder.decode("", ""));
            return false;
        }
        if(hasMessage(msg.message.ext))
        {
            return false;
        }
        BaseMessage message = msg.message;
        GroupMsg gm = (GroupMsg)msg.payload;
        try
        {
            ContentValues cv = new ContentValues();
            cv.put(COL_MSG_ID, message.targetId);
            cv.put(COL_SENDER_ID, message.senderId);
            cv.put(COL_CONVERSATION_ID, message.content);
            cv.put(COL_STATUS, Integer.valueOf(message.status));
            // Unlike insertMessage, a nonzero sent time and the received time are stored
            // unchanged.
            long ts = message.sentTime;
            if(ts == 0)
            {
                ts = System.currentTimeMillis();
            }
            cv.put(COL_TIME, Long.valueOf(ts));
            cv.put(COL_SEQ, Long.valueOf(message.receivedTime));
            cv.put(COL_MSG_TYPE, Integer.valueOf(message.direction));
            cv.put(COL_SOURCE, Integer.valueOf(message.sourceType));
            cv.put(COL_CONTENT, message.extra);
            cv.put(COL_STATE, Integer.valueOf(message.channel));
            cv.put(COL_EXTRA_INT, Integer.valueOf(message.sendState));
            cv.put(COL_EXTRA_INT2, Integer.valueOf(message.miniVersion));
            cv.put(COL_EXTRA_TEXT, message.extra1);
            cv.put(COL_EXTRA_TEXT2, message.extra2);

            // the flag is set unless the last known message is less than 900000 ms older
            long[] ret = loadCachedTimestamp(gm.targetId);
            // Example: with a known time of 1,000,000 and a received time of 1,500,000 the gap is
            // 500,000, below 900,000, so the flag is 0 and the cache keeps its value. With a
            // received time of 2,000,000 the gap is 1,000,000, so the flag is 1 and 2,000,000 is
            // cached.
            if(ret[1] != 0 && (message.receivedTime - ret[1]) < 900000L)
            {
                cv.put(COL_FLAG, Integer.valueOf(0));
            }
            else
            {
                cv.put(COL_FLAG, Integer.valueOf(1));
                cacheTimestamp(gm.targetId, message.receivedTime);
            }
            // ret[0] is 1 only for a cache hit. For a value read from the database, this runs
            // after the flag branch and replaces anything just cached with ret[1]. When nothing
            // was found, ret[1] is 0, which cacheTimestamp ignores.
            if(ret[0] != 1)
            {
                cacheTimestamp(gm.targetId, ret[1]);
            }
            cv.put(COL_EXTRA_KEY, message.ext);
            UserInfo uiSender =  new UserInfo();
            uiSender.userId = gm.targetId;
            uiSender.signature = UserInfoDao.buildPrefix(gm.messageCode, gm.displayText, gm.mediaUrl, gm.nickname);
            uiSender.muteType = gm.messageCode;
            // gm.timestamp must parse as a long. Otherwise the NumberFormatException reaches the
            // outer catch and the method returns false before any row is inserted.
            uiSender.lastActiveTime = Long.parseLong(gm.timestamp);
            uiSender.followCount = 4;
            // A status of 1 gives version 0 and createTime 0. Any other status gives version 1 and
            // a createTime of the parsed timestamp.
            uiSender.version = message.status == 1 ? 0 : 1;
            uiSender.level = gm.level;
            uiSender.remark = gm.remark;
            uiSender.friendType = -1;
            uiSender.createTime = message.status == 1 ? 0L : Long.parseLong(gm.timestamp);

            UserInfo uiGroup =  new UserInfo();
            uiGroup.userId  = gm.targetId;
            uiGroup.targetId = gm.mediaUrl;
            uiGroup.credit = gm.direction;
            uiGroup.account = gm.nickname;
            // A picUrl that is not a number falls back to ChatKeys.maxCount instead of failing the
            // whole save.
            try{
                uiGroup.gender = Integer.parseInt(gm.picUrl);
            }catch(NumberFormatException nbfe){
                uiGroup.gender = ChatKeys.maxCount;
            }
            uiGroup.status = gm.status;
            uiGroup.msgType = gm.subType;
            uiGroup.avatarUrl = gm.linkUrl;
            uiGroup.signature = gm.displayText;
            uiGroup.lastActiveTime = Long.parseLong(gm.timestamp);
            uiGroup.followCount = 1;
            uiGroup.level = gm.level;
            uiGroup.alias = gm.jsonExtra;
            uiGroup.fileUrl = gm.fileUrl;
            uiGroup.remark = gm.remark;
            uiGroup.priority = gm.flags;
            UserInfo ui = new UserInfo();
            ui.userId = gm.targetId;
            ui.account = gm.senderId;
            ui.avatarUrl = gm.extra;
            ui.followCount = 4;
            ui.level = gm.level;
            ui.alias = gm.jsonExtra;
            ui.remark = gm.remark;
            ui.priority = gm.flags;

            // An insert result below 1 counts as failure. In that case no user record is written
            // and false is returned.
            if(cp.insert(ChatKeys.keyForType(4), cv) < 1L)
            {
                log(MsgLogUtil.buildMsgLog(msg) + StringDecoder.decode("", ""));
                return false;
            }
            log(MsgLogUtil.buildMsgLog(msg) + StringDecoder.decode("", ""));
            // The three user records are written only after the message row has gone in.
            UserInfoDao.getInstance().saveUserInfo(uiSender);
            UserInfoTable.getInstance().insertUser(uiGroup);
            UserInfoTable.getInstance().insertUser(ui);
            UserInfoDao2.getInstance().cacheUser(uiGroup);
            // The extra insertMessage call happens only when the preference flag is clear and
            // isSpecialMessage accepts the message. Setting the flag right after keeps it from
            // happening again while the flag stays set.
            if(isPrefFlagSet() || !isSpecialMessage(message)){

            }else{
                insertMessage(message);
                setPrefFlag();
            }
            return true;
        }
        catch(Exception e)
        {
            // Any exception inside the try, from parsing or from a store call, is logged with the
            // message text and turns into false.
            log(androidx.appcompat.widget.c_2.t(e).append(MsgLogUtil.buildMsgLog(msg)).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(msg.toString()).toString());
            return false;
        }
    }

    /**
     * An empty convo, or -1 for direction or status, leaves that filter out. pn is also the
     * starting capacity of the lists, so a negative pn throws before the try. Whatever rows were
     * read before an error are still returned, and the record is never null.
     */
    public MessageRecord queryMessages(String convo, int direction, int status, int pn, int ps)
    {
        Cursor cursor = null;
        int flagCount = 0;
        String cond = String.format(StringDecoder.decode("", ""), new Object[] {
                convo, Integer.valueOf(direction), Integer.valueOf(status), Integer.valueOf(pn), Integer.valueOf(ps) });

        log(new StringBuilder().append(StringDecoder.decode("", "")).append(cond).toString());
        MessageRecord record = new MessageRecord();
        ArrayList<BaseMessage> items = new ArrayList<BaseMessage>(pn);
        Set<String> userIds = new HashSet<String>(pn);
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", ""));
            return record;
        }
        String sender = "";
        try
        {
            // one selection argument for each filter that is set
            if(!TextUtils.isEmpty(convo))
            {
                flagCount++;
            }
            if(direction != -1)
            {
                flagCount++;
            }
            if(status != -1)
            {
                flagCount++;
            }
            StringBuilder sb = new StringBuilder();
            // Example: convo "a", direction -1 and status 2 give flagCount 2 and args {"a", "2"}.
            // The separator after the convo clause is added because flagCount is above 1.
            String[] args = new String[flagCount];
            int argIndex = 0;
            if(!TextUtils.isEmpty(convo))
            {
                sb.append(StringDecoder.decode("", ""));
                args[argIndex] = convo;
                argIndex++;
                if(flagCount > 1)
                {
                    sb.append(StringDecoder.decode("", ""));
                }
            }
            if(direction != -1)
            {
                sb.append(StringDecoder.decode("", ""));
                args[argIndex] = String.valueOf(direction);
                argIndex++;
                // The separator after the direction clause depends only on status, because status
                // is the only filter that can follow it.
                if(status != -1)
                {
                    sb.append(StringDecoder.decode("", ""));
                }
            }
            if(status != -1)
            {
                sb.append(StringDecoder.decode("", ""));
                args[argIndex] = String.valueOf(status);
                argIndex++;
            }
            String orderBy = StringDecoder.decode("", "");
            {
                // pn and ps are added to the order clause only when at least one of them is
                // positive. Otherwise the plain decoded clause is used.
                if(pn > 0 || ps > 0)
                {
                    orderBy = new StringBuilder()
                            .append(StringDecoder.decode("", "")).append(pn)
                            .append(StringDecoder.decode("", "")).append(ps)
                            .toString();
                }
            }
            cursor = cp.query(ChatKeys.keyForType(4), null,
                    sb.toString(), args, orderBy);
            if(cursor == null)
            {
                FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", ""));
                return record;
            }
            // Each row becomes a BaseMessage using the same column-to-field mapping the insert
            // methods write, with COL_FLAG also read into msg.flag.
            if(cursor.getCount() > 0 && cursor.moveToFirst())
            {
                do
                {
                    BaseMessage msg = new BaseMessage();
                    msg.targetId = cursor.getString(cursor.getColumnIndex(COL_MSG_ID));
                    msg.senderId = cursor.getString(cursor.getColumnIndex(COL_SENDER_ID));
                    msg.content = cursor.getString(cursor.getColumnIndex(COL_CONVERSATION_ID));
                    msg.direction = cursor.getInt(cursor.getColumnIndex(COL_MSG_TYPE));
                    msg.status = cursor.getInt(cursor.getColumnIndex(COL_STATUS));
                    msg.sentTime = cursor.getLong(cursor.getColumnIndex(COL_TIME));
                    msg.receivedTime = cursor.getLong(cursor.getColumnIndex(COL_SEQ));
                    msg.sourceType = cursor.getInt(cursor.getColumnIndex(COL_SOURCE));
                    msg.extra = cursor.getString(cursor.getColumnIndex(COL_CONTENT));
                    msg.channel = cursor.getInt(cursor.getColumnIndex(COL_STATE));
                    msg.flag = cursor.getInt(cursor.getColumnIndex(COL_FLAG));
                    msg.sendState = cursor.getInt(cursor.getColumnIndex(COL_EXTRA_INT));
                    msg.miniVersion = cursor.getInt(cursor.getColumnIndex(COL_EXTRA_INT2));
                    msg.extra2 = cursor.getString(cursor.getColumnIndex(COL_EXTRA_TEXT2));
                    msg.extra1 = cursor.getString(cursor.getColumnIndex(COL_EXTRA_TEXT));
                    msg.ext = cursor.getString(cursor.getColumnIndex(COL_EXTRA_KEY));

                    items.add(msg);
                    if(!TextUtils.isEmpty(msg.senderId))
                    {
                        userIds.add(msg.senderId);
                    }
                    // sender keeps the content of the first row whose content is not empty. It is
                    // used only for the log line below.
                    if(TextUtils.isEmpty(sender))
                    {
                        sender = msg.content;
                    }
                }
                while(cursor.moveToNext());
            }
        }
        catch(Exception e)
        {
            FileLogger.logMessage(TABLE_NAME, new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage()).toString());
            log(new StringBuilder().append(cond).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(convo).append(StringDecoder.decode("", "")).append(direction).append(StringDecoder.decode("", "")).append(status).toString());
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        // Cut to its first character before logging, so "abc" is logged as "a".
        if(!TextUtils.isEmpty(sender) && sender.length() > 1)
        {
            sender = sender.substring(0, 1);
        }
        log(TextHelper.newBuilder(cond).append(StringDecoder.decode("", "")).append(items.size()).append(StringDecoder.decode("", "")).append(sender).toString());
        // Runs even after a query error, so users are loaded for whatever sender ids were
        // collected, possibly none.
        record.usersById = UserInfoDao2.getInstance().loadUsers(convo, new ArrayList<String>(userIds));
        record.messages = items;
        log(new StringBuilder().append(StringDecoder.decode("", "")).append(cond).toString());
        return record;
    }

    /**
     * Returns a pair: index 1 is the known time (0 if none) and index 0 is 1 only when that time
     * came from the cache. convo must not be null once the cache has any entries, since hashCode
     * is called on it.
     */
    public final long[] loadCachedTimestamp(String convo)
    {
        ContentProxy cp = null;
        long[] ret = new long[2];
        synchronized(timestampCache){
            if(timestampCache.size() > 0){
                Long value = timestampCache.get(convo.hashCode());
                if(value != null)
                {
                    ret[1] = value.longValue();
                    // A cached 0 is not treated as a hit, so it falls through to the database.
                    // cacheTimestamp never stores 0, though.
                    if(ret[1] != 0)
                    {
                        ret[0] = 1;
                        return ret;
                    }
                }
            }
        }
        cp = getProvider();
        if(cp == null)
        {
            return ret;
        }
        Cursor cursor = null;
        try
        {
            // Reads column 0 of the first row matching convo and the argument "1", and marks the
            // result as coming from the database.
            cursor = cp.query(ChatKeys.keyForType(4), new String[] {
                            StringDecoder.decode("", "") }, StringDecoder.decode("", ""),
                    new String[] { convo, String.valueOf(1)}, null);
            if(cursor == null)
            {
                return ret;
            }
            if(cursor.getCount() > 0 && cursor.moveToFirst())
            {
                ret[1] = cursor.getLong(0);
                ret[0] = 0;
            }
            return ret;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(convo).toString());
            return ret;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    /**
     * Returns the number of rows matching the selection with the argument "2". It returns 0 when
     * there is no provider, no cursor, or an error.
     */
    public int countMessages()
    {
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return 0;
        }
        Cursor cursor = null;
        try
        {
            cursor = cp.query(ChatKeys.keyForType(4), null, StringDecoder.decode("", ""), new String[] { String.valueOf(2) }, null);
            if(cursor == null)
            {
                return 0;
            }
            int count = cursor.getCount();
            return count;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).toString());
            return 0;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }
    /**
     * With a null or empty list, it pages through UserInfoDao.queryUsers with 100 and a running s
     * that grows by 101 each round (0, 101, 202, and so on), flagging each page's user ids. The
     * first empty page ends the loop. The result reflects only the last non-empty page, and a
     * non-empty list is flagged in one call.
     */
    public boolean updateFlagsForUsers(List<String> userIds)
    {
        boolean ret = false;
        List<String> ids = new ArrayList<String>();
        if(userIds == null || userIds.isEmpty())
        {
            int s = 0;
            List<UserInfo> users;
            do
            {
                users = UserInfoDao.getInstance().queryUsers(null, 4, false, 100, s);
                s += 101;
                if(users.isEmpty())
                {
                    // In a do-while, continue jumps to the condition, which is false for an empty
                    // page, so this ends the loop.
                    continue;
                }
                ids.clear();
                Iterator<UserInfo> iter = users.iterator();
                while(iter.hasNext())
                {
                    UserInfo ui = iter.next();
                    ids.add(ui.userId);
                }
                ret = setFlagForIds(ids, 1);
            }
            while(!users.isEmpty());
        }
        else
        {
            ret = setFlagForIds(userIds, 1);
        }
        return ret;
    }

    /**
     * Returns false when there is no provider, ext is null, no cursor comes back, or the query
     * fails. It returns true only when at least one row matches ext.
     */
    public boolean hasMessage(String ext)
    {
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return false;
        }
        if(ext == null)
        {
            return false;
        }
        Cursor cursor = null;
        try
        {
            cursor = cp.query(ChatKeys.keyForType(4), new String[] {
                            COL_CONVERSATION_ID }, StringDecoder.decode("", ""), new String[] { ext }, null);
            if(cursor == null)
            {
                return false;
            }
            if(cursor.getCount() > 0)
            {
                return true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return false;
    }

    /**
     * Updates only COL_EXTRA_TEXT, matching rows by target id, a second id and a code. A GroupMsg
     * supplies targetId, mediaUrl, localPath and timestamp. A ChatMessage supplies targetId,
     * senderId, extra1 and its numeric timestamp turned into text. Any other Parcelable, or a
     * missing provider, is ignored, and update errors are only logged.
     */
    public void updateRecord(Parcelable msg)
    {
        String targetId = null;
        String phone = null;
        String lu =  null;
        String msgCode = null;
        ContentValues cv = null;
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return;
        }
        if(msg instanceof GroupMsg)
        {
            GroupMsg gm = (GroupMsg)msg;;
            targetId = gm.targetId;
            phone = gm.mediaUrl;
            lu = gm.localPath;
            msgCode = gm.timestamp;
        }
        else if(msg instanceof ChatMessage)
        {
            ChatMessage cm = (ChatMessage)msg;;
            targetId = cm.targetId;
            phone = cm.senderId;
            lu = cm.extra1;
            msgCode = TextHelper.appendLongAndString(new StringBuilder(),cm.timestamp, "");
        }
        else
        {
            return;
        }
        cv = new ContentValues();
        cv.put(COL_EXTRA_TEXT, lu);
        try
        {
            cp.update(ChatKeys.keyForType(4), cv, StringDecoder.decode("", ""), new String[] { targetId, phone, String.valueOf(msgCode) });
        }
        catch(Exception e)
        {
            log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(msg.toString()).toString());
        }
    }

    /**
     * Updates one id at a time, setting COL_STATUS to flag and writing the id back into
     * COL_MSG_ID. It returns true if any update changed at least one row. An exception stops the
     * remaining ids and is logged, and whatever was already true is kept.
     */
    public final boolean setFlagForIds(List<String> msgIds, int flag)
    {
        boolean ret = false;
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return ret;
        }
        try
        {
            Iterator<String> iter = msgIds.iterator();
            while(iter.hasNext())
            {
                String msgId = iter.next();
                ContentValues cv = new ContentValues();
                cv.put(COL_MSG_ID, msgId);
                cv.put(COL_STATUS, Integer.valueOf(flag));
                ret |=
                        cp.update(ChatKeys.keyForType(4), cv, StringDecoder.decode("", ""), new String[] {msgId}) > 0 ? true : false;
            }

        }
        catch(Exception e)
        {
            log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(msgIds.toString()).append(StringDecoder.decode("", "")).append(flag).toString());
        }
        return ret;
    }

}
