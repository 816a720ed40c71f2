/*
 * Opens the task database as soon as it is constructed and exposes the session's TaskListDao.
 */
package app.account.store;

import android.content.Context;

import app.util6.StringCodec;

import com.valnelor.db.auto_genx.TaskListDao;

public class TaskDaoManager extends AccountDaoManager {

    static {
        StringCodec.decode("", "");
    }

    public TaskListDao taskListDao;

    public TaskDaoManager(Context context) {
        super(context);
        // Any failure while opening is printed and swallowed, which leaves taskListDao null.
        try {
            String key = StringCodec.decode("", "");
            openSession(key);
            taskListDao = session.taskListDao;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
