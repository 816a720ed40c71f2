package letter.store;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import util.strings.StringDecoder;
import app.logging.FileLogger;
import app.util2.ChatUtils;

import com.hl.letter.data.BaseMessage;
import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.MsgLogUtil;
import com.hl.letter.data.UserInfo;

import java.util.Iterator;
import java.util.List;

public class MessageStore extends BaseStore {
   public static final String content = StringDecoder.decode("", "");
   public static final String extra = StringDecoder.decode("", "");
   public static final String fromId = StringDecoder.decode("", "");
   public static volatile MessageStore instance = null;
   public static final String msgType = StringDecoder.decode("", "");
   public static final String readState = StringDecoder.decode("", "");
   public static final String timestamp = StringDecoder.decode("", "");
   public static final String TAG = StringDecoder.decode("", "");
   public static final String toId = StringDecoder.decode("", "");

   public MessageStore() {
      this.initDbHelper();
   }

   public static void createTable(SQLiteDatabase database) {
      FileLogger.logMessage(TAG, StringDecoder.decode("", "") + ChatKeys.keyForType(7));
      StringBuilder builder = new StringBuilder();
      builder.append(StringDecoder.decode("", ""));
      builder.append(ChatKeys.keyForType(7));
      builder.append(StringDecoder.decode("", ""));
      builder.append(StringDecoder.decode("", ""));
      builder.append(StringDecoder.decode("", ""));
      androidx.appcompat.widget.c_2.D(builder, fromId, "", "");
      androidx.appcompat.widget.c_2.D(builder, toId, "", "");
      androidx.appcompat.widget.c_2.D(builder, msgType, "", "");
      androidx.appcompat.widget.c_2.D(builder, content, "", "");
      androidx.appcompat.widget.c_2.D(builder, timestamp, "", "");
      androidx.appcompat.widget.c_2.D(builder, readState, "", "");
      builder.append(extra);
      builder.append(StringDecoder.decode("", ""));
      database.execSQL(builder.toString());
      builder = new StringBuilder();
      builder.append(StringDecoder.decode("", ""));
      builder.append(ChatKeys.keyForType(7));
      builder.append(StringDecoder.decode("", ""));
      builder.append(fromId);
      builder.append(StringDecoder.decode("", ""));
      builder.append(toId);
      builder.append(StringDecoder.decode("", ""));
      builder.append(msgType);
      builder.append(StringDecoder.decode("", ""));
      database.execSQL(builder.toString());
   }

   public static MessageStore getInstance() {
      if (instance == null) {
         synchronized (MessageStore.class) {
            if (instance == null) {
               instance = new MessageStore();
            }
         }
      }
      return instance;
   }

   @Override
   public String getTableName() {
      return StringDecoder.decode("", "");
   }

   public boolean markAsRead(List<String> fromIds) {
      ContentProxy provider = this.getProvider();
      boolean updated = false;
      if (provider != null) {
         try {
            if (fromIds != null && !fromIds.isEmpty()) {
               Iterator<String> iterator = fromIds.iterator();
               updated = false;
               while (iterator.hasNext()) {
                  String id = iterator.next();
                  ContentValues values = new ContentValues();
                  values.put(fromId, id);
                  values.put(readState, 1);
                  updated |= provider.update(ChatKeys.keyForType(7), values, StringDecoder.decode("", ""),
                        new String[]{id}) > 0;
               }
            } else {
               // Without ids, every row is marked as read
               ContentValues values = new ContentValues();
               values.put(readState, 1);
               updated = provider.update(ChatKeys.keyForType(7), values, null, null) > 0;
            }
         } catch (Exception e) {
            this.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                  .append(e.getMessage())
                  .append(StringDecoder.decode("", ""))
                  .append(fromIds != null ? fromIds.toString() : "").toString());
         }
      }
      return updated;
   }

   public boolean saveMessage(BaseMessage message) {
      this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", ""));
      ContentProxy provider = this.getProvider();
      if (provider == null) {
         this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", ""));
         return false;
      }

      Cursor cursor = null;
      try {
         String selection = StringDecoder.decode("", "");
         String[] selectionArgs = new String[]{message.senderId, message.targetId, String.valueOf(message.msgType)};
         cursor = provider.query(ChatKeys.keyForType(7), null, selection, selectionArgs, null);
         if (cursor == null) {
            return false;
         }

         ContentValues values = new ContentValues();
         values.put(fromId, message.senderId);
         values.put(toId, message.targetId);
         values.put(msgType, message.msgType);
         values.put(content, message.content);
         values.put(readState, message.status);
         values.put(timestamp, message.sentTime);
         values.put(extra, message.extra);
         UserInfo info = new UserInfo();
         int extraType;
         if (!ChatUtils.isEmpty(message.extra)) {
            extraType = Integer.parseInt(message.extra);
         } else {
            extraType = 0;
         }

         if (extraType == 2) {
            info.userId = StringDecoder.decode("", "");
         } else {
            info.userId = StringDecoder.decode("", "");
         }

         info.signature = message.content;
         info.muteType = message.msgType;
         info.lastActiveTime = message.sentTime;
         info.followCount = 7;
         info.version = message.status == 1 ? 0 : 1;
         // Inserts a new row when none matches, otherwise updates the existing one
         if (cursor.getCount() < 1) {
            if (provider.insert(ChatKeys.keyForType(7), values) < 1L) {
               this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", ""));
               return false;
            }
            UserInfoDao.getInstance().saveUserInfo(info);
            this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", ""));
            return true;
         }

         if (provider.update(ChatKeys.keyForType(7), values, selection, selectionArgs) <= 0) {
            this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", ""));
            return false;
         }
         UserInfoDao.getInstance().saveUserInfo(info);
         this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", ""));
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         this.log(MsgLogUtil.buildUserMsgLog(null, message) + StringDecoder.decode("", "") + e.getMessage()
               + StringDecoder.decode("", "")
               + message.toString());
         return false;
      } finally {
         if (cursor != null) {
            cursor.close();
         }
      }
   }
}
