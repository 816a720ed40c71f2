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
import com.hl.letter.data.UnReadMsgInfo;
import com.hl.letter.data.UserInfo;
import com.hl.letter.message.rong.BaseMsg;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MessageDao extends BaseStore {

    public static final String TABLE_NAME = StringDecoder.decode("", "");
    public static final String COL_USER = StringDecoder.decode("", "");
    public static final String COL_PEER = StringDecoder.decode("", "");
    public static final String COL_DIRECTION = StringDecoder.decode("", "");
    public static final String COL_TIME = StringDecoder.decode("", "");
    public static final String COL_SEND_TIME = StringDecoder.decode("", "");
    public static final String COL_STATUS = StringDecoder.decode("", "");
    public static final String COL_TYPE = StringDecoder.decode("", "");
    public static final String COL_DIGEST = StringDecoder.decode("", "");
    public static final String COL_STATE = StringDecoder.decode("", "");
    public static final String COL_REMIND = StringDecoder.decode("", "");
    public static final String COL_FLAG_A = StringDecoder.decode("", "");
    public static final String COL_FLAG_B = StringDecoder.decode("", "");
    public static final String COL_EXTRA = StringDecoder.decode("", "");
    public static final String COL_TEXT = StringDecoder.decode("", "");
    public static final String COL_MSG_ID = StringDecoder.decode("", "");

    public static volatile MessageDao instance = null;
    public final SparseArray<Long> timeCache = new SparseArray<Long>();

    public MessageDao() {
        super();
        initDbHelper();
    }

    public static MessageDao getInstance()
    {
        if(instance == null)
            synchronized(MessageDao.class)
            {
                if(instance == null)
                    instance = new MessageDao();
            }
        return instance;
    }

    public static void createTable(SQLiteDatabase db)
    {
        FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", "") + ChatKeys.keyForType(1));
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(ChatKeys.keyForType(1));
        sb.append(StringDecoder.decode("", ""));
        sb.append(StringDecoder.decode("", ""));
        sb.append(StringDecoder.decode("", ""));
        androidx.appcompat.widget.c_2.D(sb, COL_USER, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_PEER, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_DIRECTION, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_TIME, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_SEND_TIME, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_STATUS, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_TYPE, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_DIGEST, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_STATE, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_REMIND, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_FLAG_A, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_FLAG_B, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_EXTRA, "", "");
        androidx.appcompat.widget.c_2.D(sb, COL_TEXT, "", "");
        sb.append(COL_MSG_ID).append(StringDecoder.decode("", ""));
        db.execSQL(sb.toString());
        db.execSQL(StringDecoder.decode("", "") + ChatKeys.keyForType(1) + StringDecoder.decode("", "") + COL_USER + StringDecoder.decode("", "") + COL_SEND_TIME + StringDecoder.decode("", ""));
    }

    public void upgradeTables(ArrayList<String> sqls, SQLiteDatabase db, int oldVersion, int newVersion)
    {
        if(db == null || sqls.isEmpty())
        {
            return;
        }
        try
        {
            // the message key column came with version 8, as in MessageDao2.migrate
            if(oldVersion == 7 && newVersion > oldVersion)
            {
                Iterator<String> iter = sqls.iterator();
                while(iter.hasNext())
                {
                    String statement = iter.next();
                    db.execSQL(StringDecoder.decode("", "") + statement + StringDecoder.decode("", "") + COL_MSG_ID + StringDecoder.decode("", ""));
                    FileLogger.logMessage(TABLE_NAME, StringDecoder.decode("", "") + statement);
                }
            }
        }
        catch(Exception e)
        {
            MessageDao2.executeStatements(sqls, db);
            createTable(db);
            e.printStackTrace();
        }
    }

    @Override
    public String getTableName()
    {
        return StringDecoder.decode("", "");
    }

    public final ContentValues toValues(BaseMessage message)
    {
        ContentValues cv = new ContentValues();
        cv.put(COL_USER, message.senderId);
        cv.put(COL_PEER, message.content);
        cv.put(COL_DIRECTION, message.status);
        cv.put(COL_TIME, message.sentTime);
        cv.put(COL_SEND_TIME, message.receivedTime);
        cv.put(COL_STATUS, message.direction);
        cv.put(COL_TYPE, message.msgType);
        cv.put(COL_DIGEST, message.extra);
        cv.put(COL_STATE, message.channel);
        cv.put(COL_REMIND, message.sendState);
        cv.put(COL_FLAG_A, message.version);
        cv.put(COL_FLAG_B, message.miniVersion);
        cv.put(COL_EXTRA, message.extra2);
        cv.put(COL_TEXT, message.extra1);
        cv.put(COL_MSG_ID, message.ext);
        return cv;
    }

    public boolean hasMessage(String ext)
    {
        ContentProxy cp = getProvider();
        if(cp == null || ext == null)
        {
            return false;
        }
        Cursor cursor = null;
        try
        {
            cursor = cp.query(ChatKeys.keyForType(1), new String[] { COL_PEER },
                    COL_MSG_ID + StringDecoder.decode("", ""), new String[] { ext }, null);
            return cursor != null && cursor.getCount() > 0;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    public boolean saveMessage(UserInfo userInfo, BaseMessage message)
    {
        log(MsgLogUtil.buildUserMsgLog(userInfo, message) + StringDecoder.decode("", ""));
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            log(MsgLogUtil.buildUserMsgLog(userInfo, message) + StringDecoder.decode("", ""));
            return false;
        }
        if(hasMessage(message.ext))
        {
            return false;
        }
        try
        {
            if(cp.insert(ChatKeys.keyForType(1), toValues(message)) < 1L)
            {
                log(MsgLogUtil.buildUserMsgLog(userInfo, message) + StringDecoder.decode("", ""));
                return false;
            }
            // the time shown above a message (sendState 1) starts the next 15 minutes
            if(message.sendState == 1)
            {
                saveLastTime(message.senderId, message.receivedTime);
            }
            if(userInfo != null)
            {
                UserInfoDao.getInstance().saveUserInfo(userInfo);
                UserInfoTable.getInstance().insertUser(userInfo);
            }
            log(MsgLogUtil.buildUserMsgLog(userInfo, message) + StringDecoder.decode("", ""));
            return true;
        }
        catch(Exception e)
        {
            log(androidx.appcompat.widget.c_2.t(e).append(MsgLogUtil.buildUserMsgLog(userInfo, message)).append(StringDecoder.decode("", "")).append(e.getMessage()).toString());
            return false;
        }
    }

    public void saveMessage(Parcelable msg)
    {
        String user;
        String time;
        String text;
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return;
        }
        if(msg instanceof BaseMsg)
        {
            BaseMsg bm = (BaseMsg)msg;
            user = bm.mediaUrl;
            text = bm.localPath;
            time = bm.timestamp;
        }
        else if(msg instanceof ChatMessage)
        {
            ChatMessage cm = (ChatMessage)msg;
            user = cm.senderId;
            text = cm.extra1;
            time = TextHelper.appendLongAndString(new StringBuilder(), cm.timestamp, "");
        }
        else
        {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put(COL_TEXT, text);
        try
        {
            cp.update(ChatKeys.keyForType(1), cv, COL_USER + StringDecoder.decode("", "") + COL_SEND_TIME + StringDecoder.decode("", ""),
                    new String[] { user, String.valueOf(time) });
        }
        catch(Exception e)
        {
            log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(msg.toString()).toString());
        }
    }

    public MessageRecord queryMessages(String user, int direction, int status, int pn, int ps)
    {
        MessageRecord record = new MessageRecord();
        ArrayList<BaseMessage> items = new ArrayList<BaseMessage>();
        Set<String> userIds = new HashSet<String>();
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return record;
        }
        Cursor cursor = null;
        try
        {
            List<String> args = new ArrayList<String>();
            StringBuilder sb = new StringBuilder();
            if(!TextUtils.isEmpty(user))
            {
                sb.append(COL_USER).append(StringDecoder.decode("", ""));
                args.add(user);
            }
            if(direction != -1)
            {
                if(sb.length() > 0)
                {
                    sb.append(StringDecoder.decode("", ""));
                }
                sb.append(COL_STATUS).append(StringDecoder.decode("", ""));
                args.add(String.valueOf(direction));
            }
            if(status != -1)
            {
                if(sb.length() > 0)
                {
                    sb.append(StringDecoder.decode("", ""));
                }
                sb.append(COL_DIRECTION).append(StringDecoder.decode("", ""));
                args.add(String.valueOf(status));
            }
            String orderBy = COL_SEND_TIME + StringDecoder.decode("", "");
            if(pn > 0 || ps > 0)
            {
                orderBy = orderBy + StringDecoder.decode("", "") + pn + StringDecoder.decode("", "") + ps;
            }
            cursor = cp.query(ChatKeys.keyForType(1), null, sb.toString(), args.toArray(new String[args.size()]), orderBy);
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
            {
                do
                {
                    BaseMessage msg = new BaseMessage();
                    msg.senderId = cursor.getString(cursor.getColumnIndex(COL_USER));
                    msg.content = cursor.getString(cursor.getColumnIndex(COL_PEER));
                    msg.status = cursor.getInt(cursor.getColumnIndex(COL_DIRECTION));
                    msg.sentTime = cursor.getLong(cursor.getColumnIndex(COL_TIME));
                    msg.receivedTime = cursor.getLong(cursor.getColumnIndex(COL_SEND_TIME));
                    msg.direction = cursor.getInt(cursor.getColumnIndex(COL_STATUS));
                    msg.msgType = cursor.getInt(cursor.getColumnIndex(COL_TYPE));
                    msg.extra = cursor.getString(cursor.getColumnIndex(COL_DIGEST));
                    msg.channel = cursor.getInt(cursor.getColumnIndex(COL_STATE));
                    msg.sendState = cursor.getInt(cursor.getColumnIndex(COL_REMIND));
                    msg.version = cursor.getInt(cursor.getColumnIndex(COL_FLAG_A));
                    msg.miniVersion = cursor.getInt(cursor.getColumnIndex(COL_FLAG_B));
                    msg.extra2 = cursor.getString(cursor.getColumnIndex(COL_EXTRA));
                    msg.extra1 = cursor.getString(cursor.getColumnIndex(COL_TEXT));
                    msg.ext = cursor.getString(cursor.getColumnIndex(COL_MSG_ID));
                    items.add(msg);
                    if(!TextUtils.isEmpty(msg.senderId))
                    {
                        userIds.add(msg.senderId);
                    }
                }
                while(cursor.moveToNext());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(user).toString());
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        if(!userIds.isEmpty())
        {
            HashMap<String, UserInfo> users = UserInfoTable.getInstance().queryUsers(new ArrayList<String>(userIds));
            if(users != null)
            {
                record.usersById = users;
            }
        }
        record.messages = items;
        return record;
    }

    public ArrayList<UnReadMsgInfo> getUnreadInfos(List<String> userIds)
    {
        ArrayList<UnReadMsgInfo> unreadInfos = new ArrayList<UnReadMsgInfo>();
        ContentProxy cp = getProvider();
        if(cp == null || userIds == null || userIds.isEmpty())
        {
            return unreadInfos;
        }
        List<String> temp = new ArrayList<String>(userIds);
        Cursor cursor = null;
        try
        {
            List<String> placeholders = new ArrayList<String>();
            List<String> params = new ArrayList<String>();
            for(String userId : userIds)
            {
                params.add(userId);
                placeholders.add(StringDecoder.decode("", ""));
            }
            params.add(0, String.valueOf(2));
            String[] columns = {COL_USER, COL_SEND_TIME, StringDecoder.decode("", "")};
            String selection = COL_DIRECTION + StringDecoder.decode("", "") + COL_USER + StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), placeholders) + StringDecoder.decode("", "") + COL_USER;
            cursor = cp.query(ChatKeys.keyForType(1), columns, selection, params.toArray(new String[params.size()]), null);
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
            {
                do
                {
                    UnReadMsgInfo info = new UnReadMsgInfo();
                    info.targetId = cursor.getString(0);
                    info.lastTime = cursor.getLong(1);
                    info.unreadCount = cursor.getInt(2);
                    unreadInfos.add(info);
                    temp.remove(info.targetId);
                }
                while(cursor.moveToNext());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + userIds.toString());
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        for(String id : temp)
        {
            UnReadMsgInfo info = new UnReadMsgInfo();
            info.targetId = id;
            info.unreadCount = 0;
            info.lastTime = System.currentTimeMillis();
            unreadInfos.add(info);
        }
        return unreadInfos;
    }

    public ArrayList<UnReadMsgInfo> getUnread(int limit, int offset)
    {
        ArrayList<UnReadMsgInfo> unreadInfos = new ArrayList<UnReadMsgInfo>();
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return unreadInfos;
        }
        Cursor cursor = null;
        try
        {
            String[] columns = {COL_USER, COL_SEND_TIME, StringDecoder.decode("", "")};
            String selection = COL_DIRECTION + StringDecoder.decode("", "") + COL_USER;
            String sortOrder = COL_SEND_TIME + StringDecoder.decode("", "") + limit + StringDecoder.decode("", "") + offset;
            cursor = cp.query(ChatKeys.keyForType(1), columns, selection, new String[] { String.valueOf(2) }, sortOrder);
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
            {
                do
                {
                    UnReadMsgInfo info = new UnReadMsgInfo();
                    info.targetId = cursor.getString(0);
                    info.lastTime = cursor.getLong(1);
                    info.unreadCount = cursor.getInt(2);
                    unreadInfos.add(info);
                }
                while(cursor.moveToNext());
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + limit + StringDecoder.decode("", "") + offset);
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return unreadInfos;
    }

    public final void saveLastTime(String user, long time)
    {
        if(!TextUtils.isEmpty(user) && time != 0)
        {
            int key = user.hashCode();
            synchronized(timeCache){
                int pos = timeCache.indexOfKey(key);
                if(pos < 0)
                {
                    // holds at most 2000 entries, as MessageDao2's cache does
                    if(timeCache.size() >= 2000)
                    {
                        timeCache.removeAt(0);
                    }
                    timeCache.put(key, Long.valueOf(time));
                }
                else
                {
                    timeCache.setValueAt(pos, Long.valueOf(time));
                }
            }
        }
    }

    public final long[] queryLastTime(String user)
    {
        long[] ret = new long[2];
        if(TextUtils.isEmpty(user))
        {
            return ret;
        }
        synchronized(timeCache){
            Long value = timeCache.get(user.hashCode());
            if(value != null && value.longValue() != 0)
            {
                ret[0] = 1;
                ret[1] = value.longValue();
                return ret;
            }
        }
        ContentProxy cp = getProvider();
        if(cp == null)
        {
            return ret;
        }
        Cursor cursor = null;
        try
        {
            cursor = cp.query(ChatKeys.keyForType(1), new String[] { COL_SEND_TIME },
                    COL_USER + StringDecoder.decode("", "") + COL_REMIND + StringDecoder.decode("", ""),
                    new String[] { user, String.valueOf(1) }, COL_SEND_TIME + StringDecoder.decode("", ""));
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst())
            {
                ret[1] = cursor.getLong(0);
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(new StringBuilder().append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(user).toString());
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return ret;
    }

    public int queryCount(String user)
    {
        ContentProxy cp = getProvider();
        if(cp == null || TextUtils.isEmpty(user))
        {
            return 0;
        }
        Cursor cursor = null;
        try
        {
            cursor = cp.query(ChatKeys.keyForType(1), new String[] { COL_SEND_TIME },
                    COL_USER + StringDecoder.decode("", ""), new String[] { user }, null);
            return cursor == null ? 0 : cursor.getCount();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + user);
            return 0;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }

    public boolean trimMessages(int count, String user)
    {
        // keeps the newest 999 messages of the conversation, as Cache.sync does for the user list
        int excess = count - 999;
        ContentProxy cp = getProvider();
        if(cp == null || excess <= 0 || TextUtils.isEmpty(user))
        {
            return false;
        }
        Cursor cursor = null;
        try
        {
            cursor = cp.query(ChatKeys.keyForType(1), new String[] { COL_SEND_TIME },
                    COL_USER + StringDecoder.decode("", ""), new String[] { user },
                    COL_SEND_TIME + StringDecoder.decode("", "") + (excess - 1));
            if(cursor == null || !cursor.moveToFirst())
            {
                return false;
            }
            long lastTime = cursor.getLong(0);
            cursor.close();
            cursor = null;
            return cp.delete(ChatKeys.keyForType(1), COL_USER + StringDecoder.decode("", "") + COL_SEND_TIME + StringDecoder.decode("", ""),
                    new String[] { user, String.valueOf(lastTime) }) > 0;
        }
        catch(Exception e)
        {
            log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", "")).append(e.getMessage()).append(StringDecoder.decode("", "")).append(user).toString());
            return false;
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
    }
}
