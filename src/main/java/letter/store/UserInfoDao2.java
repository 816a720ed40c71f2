package letter.store;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.logging.FileLogger;

import com.hl.letter.data.ChatKeys;
import com.hl.letter.data.UserInfo;

import util.strings.StringDecoder;

import java.util.HashMap;
import java.util.List;

public class UserInfoDao2 extends BaseStore {

    public static final String TAG = StringDecoder.decode("", "");
    public static final String nameColumn = StringDecoder.decode("", "");
    public static final String accountColumn = StringDecoder.decode("", "");
    public static final String statusColumn = StringDecoder.decode("", "");
    public static final String timeColumn = StringDecoder.decode("", "");

    public static volatile UserInfoDao2 instance = null;

    public UserInfoDao2() {
        initDbHelper();
    }

    public static UserInfoDao2 getInstance() {
        if (instance == null) {
            synchronized (UserInfoDao2.class) {
                if (instance == null) {
                    instance = new UserInfoDao2();
                }
            }
        }
        return instance;
    }

    public static void createTable(SQLiteDatabase database) {
        FileLogger.logMessage(TAG, StringDecoder.decode("", "") + ChatKeys.keyForType(6));
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        builder.append(ChatKeys.keyForType(6));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        builder.append(StringDecoder.decode("", ""));
        androidx.appcompat.widget.c_2.D(builder, nameColumn, "", "");
        androidx.appcompat.widget.c_2.D(builder, accountColumn, "", "");
        androidx.appcompat.widget.c_2.D(builder, statusColumn, "", "");
        builder.append(timeColumn);
        builder.append(StringDecoder.decode("", ""));
        database.execSQL(builder.toString());
        database.execSQL(StringDecoder.decode("", "") + ChatKeys.keyForType(6) + StringDecoder.decode("", "") + nameColumn + StringDecoder.decode("", ""));
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("", "");
    }

    // one row per conversation: the fields LetterIntentService.queryUserInfos reads back
    public void cacheUser(UserInfo info) {
        if (!this.isValidUserInfo(info)) {
            return;
        }
        ContentProxy provider = this.getProvider();
        if (provider == null) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put(nameColumn, info.userId);
        values.put(accountColumn, info.remark);
        values.put(statusColumn, info.credit);
        values.put(timeColumn, info.lastActiveTime);
        try {
            if (provider.update(ChatKeys.keyForType(6), values, nameColumn + StringDecoder.decode("", ""), new String[]{info.userId}) < 1) {
                provider.insert(ChatKeys.keyForType(6), values);
            }
        } catch (Exception e) {
            this.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(values.toString()).toString());
        }
    }

    // sets (or, with null, clears) the account text of one conversation's row
    public int countUsers(String conversationId, String account) {
        ContentProxy provider = this.getProvider();
        if (provider == null || TextUtils.isEmpty(conversationId)) {
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(accountColumn, account);
        try {
            return provider.update(ChatKeys.keyForType(6), values, nameColumn + StringDecoder.decode("", ""), new String[]{conversationId});
        } catch (Exception e) {
            this.log(androidx.appcompat.widget.c_2.t(e).append(StringDecoder.decode("", ""))
                    .append(e.getMessage())
                    .append(StringDecoder.decode("", ""))
                    .append(conversationId).toString());
            return 0;
        }
    }

    // the senders of a conversation's messages, from the user table
    public HashMap<String, UserInfo> loadUsers(String conversationId, List<String> userIds) {
        if (userIds == null || userIds.isEmpty()) {
            return new HashMap<>();
        }
        HashMap<String, UserInfo> users = UserInfoTable.getInstance().queryUsers(userIds);
        return users != null ? users : new HashMap<String, UserInfo>();
    }
}
