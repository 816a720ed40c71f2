/*
 * Runs one upload request as a tracked task on a shared thread pool and reports its state through
 * a SobotProgress. start() moves the progress to status 1, posts reset and start notices and
 * queues run(); run() sets status 2, executes the request and parses the reply into a
 * ChatMessageModel whose JSON payload gives a message id and text. It then saves the progress to
 * the file cache and posts a finish notice. Failures go through notifyError, which sets status 4.
 * Listeners are reached only through ListenerRegistry.post.
 */
package download;

import android.text.TextUtils;

import com.sobot.chat.core.http.model.SobotProgress;

import parser.ResponseParser;

import http.HttpResponse;

import executor.MonitoredExecutor;
import executor.RunnableTask;

import model.ChatMessageModel;
import model.ChatResult;

import app.filecache.FileCacheManager;

import dispatch.ListenerRegistry;

import request.SobotRequest;
import request.UploadBody;

import schema.TableSchema;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadTask<T> implements Runnable {

    /**
     * Shared state of the task (tag, status, sizes, speed, url, exception); every notify runnable
     * receives this same object.
     */
    public SobotProgress progress;
    /**
     * The constructor leaves this empty; listeners are added elsewhere.
     */
    public Map<Object, BaseTaskListener> listeners;
    public ThreadPoolExecutor executor;
    public RunnableTask workerTask;

    /**
     * Begins at status 0 with totalSize -1 and isUpload true, and binds to the pool shared through
     * TaskManager's ExecutorHolder.
     */
    public DownloadTask(String tag, SobotRequest sobotRequest) {
        progress = new SobotProgress();
        progress.tag = tag;
        progress.isUpload = true;
        progress.status = 0;
        progress.totalSize = -1;

        progress.request = sobotRequest;
        // 双重校验锁创建共享线程池
        ExecutorHolder holder = TaskManager.getInstance().executorHolder;
        if (holder.executor == null) {
            synchronized (ExecutorHolder.class) {
                if (holder.executor == null) {
                    // The pool has 1 core thread and up to 5, with a keep-alive of 1 in
                    // ExecutorHolder's hour unit; AbortPolicy makes execute throw
                    // RejectedExecutionException when the pool cannot take a task.
                    holder.executor = new MonitoredExecutor(1, 5, 1L, ExecutorHolder.keepAliveUnit,
                            new com.sobot.chat.core.http.e.a_2<>(), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.AbortPolicy());
                }
            }
        }
        executor = holder.executor;

        listeners = new HashMap<>();
    }

    @Override
    public void run() {
        // Status 2 is set and announced before the network call, so listeners see the task as
        // running first.
        progress.status = 2;
        ListenerRegistry.post(new NotifyRunningRunnable(this, progress));
        HttpResponse response = null;

        try {
            // The client's callback is replaced with an empty UploadBody.Listener for this call.
            progress.request.client.callback = new UploadBody.Listener() {
            };

            // An exception from building or executing the call ends the task with that exception
            // as its error.
            response = progress.request.buildCall(null).execute();
        } catch (Exception e) {
            notifyError(progress, e);
            return;
        }

        if (!response.isSuccessful()) {
            notifyError(progress, new RuntimeException(response.message));
            return;
        }

        TableSchema result = null;
        try {
            String responseStr = response.body.string();
            ChatResult chatResult = ResponseParser.parse(responseStr);
            // A reply counts only if it parses, has code "1" and carries data; otherwise the
            // generic server error is reported.
            if (chatResult == null || !"1".equals(chatResult.getCode()) || chatResult.getData() == null) {
                notifyError(progress, new RuntimeException("服务器异常"));
                return;
            }

            ChatMessageModel messageModel = (ChatMessageModel) chatResult.getData();
            String payload = messageModel.payload;
            // The payload must be a JSON object with msgId and msg; a parse failure is logged and
            // leaves result null, which then fails the id check below.
            if (!TextUtils.isEmpty(payload)) {
                try {
                    JSONObject payloadObject = new JSONObject(payload);
                    TableSchema parsed = new TableSchema(5);
                    parsed.id = payloadObject.optString("msgId");
                    parsed.message = payloadObject.optString("msg");
                    result = parsed;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // optString gives an empty string for a missing msgId, so a payload without one is
            // also treated as a server error.
            if (result == null || TextUtils.isEmpty((String) result.id)) {
                notifyError(progress, new RuntimeException("服务器异常"));
                return;
            }

            // On success the tag becomes the server message id and url becomes msg;
            // FinishTaskRunnable later removes the task by tmpTag, or by this new tag if tmpTag is
            // empty.
            progress.tag = (String) result.id;
            progress.url = (String) result.message;
            progress.speed = 0;
            // Fraction 1 and status 5 mark completion before the progress is saved and the finish
            // notice posted.
            progress.fraction = 1;
            progress.status = 5;

            FileCacheManager.getInstance().save(progress);

            ListenerRegistry.post(new FinishTaskRunnable(this, progress, messageModel));
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(progress, new RuntimeException("服务器异常"));
            return;
        }
    }

    /**
     * Returns this unchanged when the task is already at status 1 or 2, so a second start does not
     * queue it twice; otherwise it goes through status 0 with a reset notice to status 1 with a
     * start notice and hands a RunnableTask built with progress.priority to the executor.
     */
    public DownloadTask<T> start() {
        DownloadTask<?> task = TaskManager.getInstance().getTask(progress.tag);

        if (progress.status == 1 || progress.status == 2) {
            String targetPath = progress.tag;
            return this;
        }

        progress.speed = 0;
        progress.status = 0;
        ListenerRegistry.post(new NotifyResetRunnable(this, progress));

        progress.speed = 0;
        progress.status = 1;
        ListenerRegistry.post(new NotifyStartRunnable(this, progress));

        workerTask = new RunnableTask(progress.priority, this);
        executor.execute(workerTask);
        return this;
    }

    /**
     * Cancels, zeroes size, fraction and speed, and starts again; cancel may leave status 3 but
     * this sets 0, so start does not return early.
     */
    public void restart() {
        cancel();

        progress.status = 0;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
        start();
    }

    /**
     * Removes the queued worker from the pool; status 1 becomes 3 with a cancel notice, status 2
     * becomes 3 with no notice, and other statuses are left alone. ThreadPoolExecutor.remove only
     * takes a task off the queue, so a run already executing keeps going.
     */
    public void cancel() {
        executor.remove(workerTask);
        if (progress.status == 1) {
            progress.speed = 0;
            progress.status = 3;
            ListenerRegistry.post(new NotifyCancelRunnable(this, progress));
        } else if (progress.status == 2) {
            progress.speed = 0;
            progress.status = 3;
        }
    }

    /**
     * Records status 4 and the exception; when the registry runs the posted runnable, each
     * listener gets onStart followed by onError.
     */
    public final void notifyError(final SobotProgress progress, final Throwable e) {
        progress.speed = 0;
        progress.status = 4;
        progress.exception = e;
        ListenerRegistry.post(new Runnable() {
            @Override
            public void run() {
                for (BaseTaskListener ltn : listeners.values()) {
                    ltn.onStart(progress);
                    ltn.onError(progress);
                }
            }
        });
    }
}
