/*
 * Lazily created singleton that holds a TaskListHolder and starts task list fetches. fetchTasks
 * sends a SingleRequest with the user's id only while logged in, and TaskListCallback stores and
 * posts what comes back.
 */
package app.task3;

import app.text.TextDecoder;
import app.net3.UserManager;
import app.vcall.ninebeam.VcallUtils;

import com.hl.common.http.HttpManager;

import java.util.Objects;

import net.lorrivan.SingleRequest;

public class TaskManager {
    /**
     * Also serves as the lock for creating the instance in getInstance.
     */
    public static final String cacheKey = TextDecoder.decode("", "");
    public static TaskManager instance = null;
    public TaskListHolder taskList = new TaskListHolder();

    /**
     * State 6 is the only value treated as completed.
     */
    public boolean isCompletedState(int i) {
        return i == 6;
    }

    /**
     * Double-checked creation: the second null check inside the lock stops two threads from both
     * building an instance.
     */
    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (cacheKey) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing while logged out; the response arrives asynchronously in TaskListCallback.
     */
    public void fetchTasks() {
        if (UserManager.instance.isLoggedIn()) {
            TaskRequestManager manager = TaskRequestManager.SingletonHolder.instance;
            String userId = UserManager.instance.getUserId();
            Objects.requireNonNull(manager);
            SingleRequest singleRequest = new SingleRequest(VcallUtils.buildPath(new StringBuilder(), "", ""), userId, new TaskListCallback(manager));
            HttpManager.getInstance().send(singleRequest);
        }
    }
}
