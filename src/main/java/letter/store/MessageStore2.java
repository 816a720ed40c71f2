package letter.store;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.logging.FileLogger;

import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.MessageRecord;

import util.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class MessageStore2 extends BaseStore {

    public static final String TAG = StringDecoder.decode("", "");
    public static final String columnMessageId = StringDecoder.decode("", "");
    public static final String columnContent = StringDecoder.decode("", "");
    public static final String columnExtra = StringDecoder.decode("", "");
    public static final String columnMsgType = StringDecoder.decode("", "");
    public static final String columnReadStatus = StringDecoder.decode("", "");
    public static final String columnSentTime = StringDecoder.decode("", "");
    public static final String columnStatus = StringDecoder.decode("", "");
    public static final String columnDirection = StringDecoder.decode("", "");
    public static final String columnSendState = StringDecoder.decode("", "");
    public static final String columnVersion = StringDecoder.decode("", "");
    public static final String columnMiniVersion = StringDecoder.decode("", "");
    public static final String columnExtra2 = StringDecoder.decode("", "");
    public static final String columnExtra3 = StringDecoder.decode("", "");

    public static volatile MessageStore2 instance = null;

    public MessageStore2() {
        initDbHelper();
    }

    public static MessageStore2 getInstance() {
        if (instance == null) {
            synchronized (MessageStore2.class) {
                if (instance == null) {
                    instance = new MessageStore2();
                }
            }
        }
        return instance;
    }

    public static void createTable(SQLiteDatabase database) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + ChatKeys.keyForType(2));
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(ChatKeys.keyForType(2));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        androidx.appcompat.widget.c_2.D(builder, columnMessageId, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnContent, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnExtra, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnMsgType, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnReadStatus, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnSentTime, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnStatus, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnDirection, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnSendState, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnVersion, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnMiniVersion, "", "");
        androidx.appcompat.widget.c_2.D(builder, columnExtra2, "", "");
        builder.append(columnExtra3);
        builder.append(StringDecoder.decode("", ""));
        database.execSQL(builder.toString());
        database.execSQL(StringDecoder.decode("", "") + ChatKeys.keyForType(2) + StringDecoder.decode("", "") + columnMessageId + StringDecoder.decode("", "") + columnStatus + StringDecoder.decode("", ""));
    }

    public void migrateTables(ArrayList<String> tables, SQLiteDatabase database, int oldVersion, int newVersion) {
        if (database == null || tables.isEmpty()) {
            return;
        }
        // no reader shows a column of this table added after the first version: the tables stay as they are
        for (String table : tables) {
            FileLogger.logMessage(TAG, StringDecoder.decode("", "") + table + StringDecoder.decode("", "") + oldVersion + StringDecoder.decode("", "") + newVersion);
        }
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("", "");
    }

    public final BaseMessage readMessage(Cursor cursor) {
        BaseMessage message = new BaseMessage();
        message.content = cursor.getString(cursor.getColumnIndex(columnContent));
        message.extra = cursor.getString(cursor.getColumnIndex(columnExtra));
        message.msgType = cursor.getInt(cursor.getColumnIndex(columnMsgType));
        message.status = cursor.getInt(cursor.getColumnIndex(columnReadStatus));
        message.sentTime = cursor.getLong(cursor.getColumnIndex(columnSentTime));
        message.receivedTime = cursor.getLong(cursor.getColumnIndex(columnStatus));
        message.direction = cursor.getInt(cursor.getColumnIndex(columnDirection));
        message.sendState = cursor.getInt(cursor.getColumnIndex(columnSendState));
        message.version = cursor.getInt(cursor.getColumnIndex(columnVersion));
        message.miniVersion = cursor.getInt(cursor.getColumnIndex(columnMiniVersion));
        message.extra1 = cursor.getString(cursor.getColumnIndex(columnExtra3));
        message.extra2 = cursor.getString(cursor.getColumnIndex(columnExtra2));
        message.senderId = cursor.getString(cursor.getColumnIndex(columnMessageId));
        return message;
    }

    public long getLastTime(String fromId) {
        ContentProxy provider = this.getProvider();
        if (provider == null || TextUtils.isEmpty(fromId)) {
            return 0L;
        }
        Cursor cursor = null;
        try {
            // the newest message that shows its time (sendState 1), as the other message stores keep it
            cursor = provider.query(ChatKeys.keyForType(2), new String[]{columnStatus},
                    columnMessageId + StringDecoder.decode("", "") + columnSendState + StringDecoder.decode("", ""),
                    new String[]{fromId, String.valueOf(1)}, columnStatus + StringDecoder.decode("", ""));
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + fromId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0L;
    }

    public int countMessages(long time, String content) {
        ContentProxy provider = this.getProvider();
        if (provider == null) {
            return 0;
        }
        try {
            return provider.delete(ChatKeys.keyForType(2),
                    columnStatus + StringDecoder.decode("", "") + columnContent + StringDecoder.decode("", ""),
                    new String[]{String.valueOf(time), content});
        } catch (Exception e) {
            this.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(time).toString());
            return 0;
        }
    }

    public MessageRecord queryMessageRecords(String fromId, int status, int pn, int ps) {
        MessageRecord record = new MessageRecord();
        ArrayList<BaseMessage> items = new ArrayList<>();
        ContentProxy provider = this.getProvider();
        if (provider == null) {
            return record;
        }
        Cursor cursor = null;
        try {
            List<String> args = new ArrayList<>();
            StringBuilder selection = new StringBuilder();
            if (!TextUtils.isEmpty(fromId)) {
                selection.append(columnMessageId).append(StringDecoder.decode("", ""));
                args.add(fromId);
            }
            if (status != -1) {
                if (selection.length() > 0) {
                    selection.append(StringDecoder.decode("", ""));
                }
                selection.append(columnReadStatus).append(StringDecoder.decode("", ""));
                args.add(String.valueOf(status));
            }
            String orderBy = columnStatus + StringDecoder.decode("", "");
            if (pn > 0 || ps > 0) {
                orderBy = orderBy + StringDecoder.decode("", "") + pn + StringDecoder.decode("", "") + ps;
            }
            cursor = provider.query(ChatKeys.keyForType(2), null, selection.toString(), args.toArray(new String[args.size()]), orderBy);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    items.add(readMessage(cursor));
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + fromId);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        record.messages = items;
        return record;
    }

    public ArrayList<BaseMessage> queryMessages(List<String> fromIds) {
        if (fromIds == null || fromIds.isEmpty()) {
            return null;
        }
        ContentProxy provider = this.getProvider();
        if (provider == null) {
            return null;
        }
        ArrayList<BaseMessage> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            List<String> placeholders = new ArrayList<>();
            for (int i = 0; i < fromIds.size(); i++) {
                placeholders.add(StringDecoder.decode("", ""));
            }
            String[] projection = {columnMessageId, StringDecoder.decode("", "")};
            String selection = columnMessageId + StringDecoder.decode("", "") + TextUtils.join(StringDecoder.decode("", ""), placeholders)
                    + StringDecoder.decode("", "") + columnMessageId;
            cursor = provider.query(ChatKeys.keyForType(2), projection, selection, fromIds.toArray(new String[fromIds.size()]), null);
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    BaseMessage message = new BaseMessage();
                    message.targetId = cursor.getString(0);
                    message.senderId = cursor.getString(0);
                    message.receivedTime = cursor.getLong(1);
                    result.add(message);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.log(StringDecoder.decode("", "") + e.getMessage() + StringDecoder.decode("", "") + fromIds.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
