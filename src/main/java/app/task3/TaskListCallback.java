/*
 * Handles the task list response: it parses the body, runs the token check, writes the raw text to
 * a file, and on success stores each task as a TaskList row keyed by its id. Success posts the
 * parsed result through EventDispatcher. A failed callback or an unparseable body posts an error
 * result. An empty body or a parsed failure posts nothing.
 */
package app.task3;

import android.text.TextUtils;

import app.account.store.AccountDbProvider;
import app.account.store.TaskDaoManager;
import app.text.TextDecoder;
import events.EventDispatcher;
import app.util8.FileUtils;
import app.listener2.Callback;
import app.storage2.StorageDirs;

import com.valnelor.db.auto_genx.TaskList;
import com.valnelor.db.auto_genx.TaskListDao;
import com.valnelor.tasksystem.result.TaskListResult;
import com.valnelor.video.chat.request.result.AccessTokenResult;

import context.ConfigManager;

import java.io.File;
import java.util.Objects;

public class TaskListCallback implements Callback {

    public final TaskRequestManager manager;

    public TaskListCallback(TaskRequestManager manager) {
        this.manager = manager;
    }

    @Override // app.listener2.Callback
    public void onResult(int i, Object obj) {
        // Code 1 is the only success path; any other code falls to the error event at the end.
        if (i == 1) {
            String response = (String) obj;
            // An empty body returns without posting, so listeners get no event in this case.
            if (TextUtils.isEmpty(response)) {
                return;
            }
            TaskListResult result = TaskListResult.parse(response);
            if (result != null) {
                AccessTokenResult.checkToken(result.getStatus());
            }
            if (result != null) {
                result.sOriginData = response;
                Objects.requireNonNull(TaskManager.getInstance());
                // The raw response is saved under the files directory; if that directory is null
                // the path passed on is null.
                File directory = StorageDirs.getFilesDirectory("", true, false);
                FileUtils.writeString(response, directory != null ? directory.getAbsolutePath() + File.separatorChar + TextDecoder.decode("", "") : null);
                if (result.isSuccess()) {
                    for (TaskListResult.Data data : result.data) {
                        TaskDaoManager daoManager = AccountDbProvider.getTaskManager();
                        // Each task is stored with its id, 0L and its pacecount; insertOrReplace
                        // overwrites a row with the same tid, so a fresh fetch replaces old
                        // progress.
                        TaskList task = new TaskList(data.id, Long.valueOf(0L), Integer.valueOf(data.pacecount));
                        synchronized (daoManager) {
                            if (daoManager.taskListDao != null) {
                                daoManager.taskListDao.queryBuilder().where(TaskListDao.Properties.Tid.eq(task.getTid())).build();
                                synchronized (daoManager) {
                                    if (daoManager.taskListDao != null) {
                                        daoManager.taskListDao.insertOrReplace(task);
                                    }
                                }
                            }
                        }
                        Objects.requireNonNull(this.manager);
                        // Only the task whose id matches this decoded value writes its gold into
                        // ConfigManager.
                        if (TextDecoder.decode("", "").equals(data.id)) {
                            ConfigManager.getInstance().setGold(TextDecoder.decode("", ""), data.gold);
                        }
                    }
                    // Listeners get the result only when isSuccess holds; a parsed but failed
                    // result returns without an event.
                    EventDispatcher.getInstance().post(result);
                    return;
                }
                return;
            }
            // A body that did not parse becomes an error result, so listeners still hear of the
            // failure.
            TaskListResult errorResult = new TaskListResult();
            errorResult.setError();
            EventDispatcher.getInstance().post(errorResult);
            return;
        }
        TaskListResult errorResult2 = new TaskListResult();
        errorResult2.setError();
        EventDispatcher.getInstance().post(errorResult2);
    }
}
