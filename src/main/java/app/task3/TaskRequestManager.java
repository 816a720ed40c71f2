/*
 * One shared manager for task requests. consumeTask sends a PairRequest for a task and turns the
 * reply into a TaskConsumeResult stamped with the caller's hash code, which handleConsumeResult
 * posts. The busy flag is cleared by ZensaVanCallback when its request ends, and that callback
 * hands banner data to messageHandler. The handler posts the data and, when a remote switch is on,
 * walks the banner items on the main thread.
 */
package app.task3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.text.KeyDecoder;
import app.config10.RemoteConfig;
import app.text.TextDecoder;
import events.EventDispatcher;
import app.listener2.Callback;
import app.storage.CacheQueue;
import app.storage.CacheUtils;
import app.util2.ConfigKeys;
import app.vcall.ninebeam.VcallUtils;

import com.hl.common.http.HttpManager;
import com.hl.common.http.HttpMsg;
import com.valnelor.tasksystem.banner.TaskSystemBannerData;
import com.valnelor.tasksystem.banner.TaskSystemBannerItemData;
import com.valnelor.tasksystem.result.TaskConsumeResult;
import com.valnelor.video.chat.request.result.AccessTokenResult;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import net.lorrivan.PairRequest;

public class TaskRequestManager {
    /**
     * ZensaVanCallback clears this with compareAndSet(true, false) on every exit path.
     */
    public AtomicBoolean busy = new AtomicBoolean(false);
    // set while a task request is in flight (the same flag as busy)
    public final AtomicBoolean requesting = busy;
    /**
     * Bound to the main looper, so messages from network callbacks are handled on the UI thread.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 1 is handled; ZensaVanCallback sends banner data with that code.
            if (msg.what == 1) {
                TaskSystemBannerData data = (TaskSystemBannerData) msg.obj;
                // The banner data is posted before any check, so listeners may receive null.
                EventDispatcher.getInstance().post(data);
                String prefix = ConfigKeys.PREFIX;
                // The item loop runs only when this remote int is exactly 1; its default is 0, so
                // a missing value keeps it off.
                boolean enabled = RemoteConfig.getInt(KeyDecoder.decode("", ""), KeyDecoder.decode("", ""), 0) == 1;
                if (enabled && data != null) {
                    ArrayList<TaskSystemBannerItemData> itemList = data.data;
                    if (itemList == null || itemList.size() <= 0) {
                        return;
                    }
                    for (TaskSystemBannerItemData item : itemList) {
                        if (item != null) {
                            String cacheTag = CacheQueue.TAG;
                            Objects.requireNonNull(CacheQueue.InstanceHolder.INSTANCE);
                            CacheUtils.checkMainThread();
                        }
                    }
                }
            }
        }
    };

    /**
     * Private, so the manager is reached only through the static instance fields, which all hold
     * the same object.
     */
    private TaskRequestManager() {
    }

    public static class SingletonHolder {
        public static TaskRequestManager instance = new TaskRequestManager();
    }

    // the callers' other names for the one manager
    public static class Holder {
        public static final TaskRequestManager instance = SingletonHolder.instance;
    }

    public static final TaskRequestManager instance = SingletonHolder.instance;

    /**
     * Posts the result only when it has data and a non-empty tid; otherwise no event goes out.
     */
    public static void handleConsumeResult(TaskRequestManager manager, TaskConsumeResult taskConsumeResult) {
        Objects.requireNonNull(manager);
        TextDecoder.decode("", "");
        TextDecoder.decode("", "");
        if (taskConsumeResult.data != null && !TextUtils.isEmpty(taskConsumeResult.tid)) {
            EventDispatcher.getInstance().post(taskConsumeResult);
        }
    }

    /**
     * Always returns true once the request is handed to HttpManager; the outcome arrives later in
     * the callback.
     */
    public boolean consumeTask(String userId, String taskId, int hashCode, String requestTag) {
        HttpMsg pairRequest = new PairRequest(VcallUtils.buildPath(new StringBuilder(), "", ""), userId, taskId, new Callback() {
            @Override // app.listener2.Callback
            public void onResult(int code, Object obj) {
                if (code == 1) {
                    String response = (String) obj;
                    // An empty body produces no result and no event.
                    if (!TextUtils.isEmpty(response)) {
                        TaskConsumeResult result = TaskConsumeResult.parse(response);
                        AccessTokenResult.checkToken(result.status);
                        if (result.isSuccess()) {
                            // The tid is set only on success; error results carry just the hash
                            // code.
                            result.setTid(taskId);
                            result.setHashcode(hashCode);
                            TaskRequestManager.handleConsumeResult(TaskRequestManager.this, result);
                            return;
                        }
                        TaskConsumeResult errorResult = new TaskConsumeResult();
                        errorResult.setError();
                        errorResult.setHashcode(hashCode);
                        TaskRequestManager.handleConsumeResult(TaskRequestManager.this, errorResult);
                    }
                } else {
                    TaskConsumeResult errorResult2 = new TaskConsumeResult();
                    errorResult2.setError();
                    errorResult2.setHashcode(hashCode);
                    TaskRequestManager.handleConsumeResult(TaskRequestManager.this, errorResult2);
                }
            }
        });
        // The caller's tag goes on the request before it is sent.
        pairRequest.tag = requestTag;
        HttpManager.getInstance().send(pairRequest);
        return true;
    }
}
