/*
 * A single shared helper for network requests, created lazily. It registers download tasks, sends
 * form POSTs and downloads files. Every request gets the fixed params from=2 and version=2.9.9.
 * The call fields d, e and f are set to 8000 for posts and to 30000 for everything else. Results
 * reach callers through TextCallback or FileCallback, fed by the anonymous handler or
 * FileDownloadCallback.
 */
package netclient;

import android.text.TextUtils;

import builder.FormPart;

import builder.RequestBuilder;

import com.sobot.chat.core.http.model.SobotProgress;

import download.TaskManager;

import download.DownloadTask;

import app.filecache.FileCacheManager;

import app.download5.RawResponseHandler;

import okhttp3.Call;

import request.BaseRequest;

import request.PostRequest;

import s00.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class NetworkClient {
    /**
     * Created on the first getInstance call and reused after that.
     */
    public static NetworkClient instance;

    public static NetworkClient getInstance() {
        if (instance == null) {
            instance = new NetworkClient();
        }
        return instance;
    }

    /**
     * Returns null when tag or url is empty. Otherwise it returns the task stored under tag in the
     * task manager's map, adding a new one if none exists, so each tag maps to one task.
     */
    public DownloadTask download(String tag, String url, String fileName, Map<String, String> params) {
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(url)) {
            return null;
        } else {
            // Each call gives a new priority from 0 to 99, even to a task that is being reused.
            Random random = new Random();
            // The request gets no caller params, so only from and version are attached.
            a_2 post = createRequest(url, null);
            TaskManager manager = TaskManager.getInstance();
            Map<String, DownloadTask<?>> map = manager.tasks;
            // An existing task is reused as it is. The request built above is used only when a new
            // task is created.
            DownloadTask task = map.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, post);
                map.put(tag, task);
            }
            task.progress.priority = random.nextInt(100);
            // A null or blank name keeps the previous file name; for example, "  " trims to empty
            // and is skipped.
            if (fileName != null) {
                if (!TextUtils.isEmpty(fileName.trim())) {
                    task.progress.fileName = fileName;
                }
            }
            // The path is rebuilt only when both the folder and the file name are set. For
            // example, folder "dl" and name "a.mp4" give the absolute path of dl/a.mp4.
            if (!TextUtils.isEmpty(task.progress.folder)) {
                if (!TextUtils.isEmpty(task.progress.fileName)) {
                    SobotProgress progress = task.progress;
                    progress.filePath = new File(progress.folder, progress.fileName).getAbsolutePath();
                }
            }
            // The progress record goes to the file cache manager on every call, including for
            // reused tasks.
            FileCacheManager.getInstance().save(task.progress);
            return task;
        }
    }

    /**
     * params may be null, and a new LinkedHashMap is then used. A caller's own map is changed in
     * place because from and version are put into it.
     */
    public void post(Object tag, String url, Map<String, String> params, TextCallback listener) {
        int index = url.lastIndexOf("/");
        String key = url.substring(index + 1);
        Objects.toString(params);
        ArrayList<FormPart> formPartArr = new ArrayList<>();
        if (params == null) {
            params = new LinkedHashMap();
        }
        params.put("from", "2");
        if (params == null) {
            params = new LinkedHashMap();
        }
        params.put("version", "2.9.9");
        // The request is built with an empty form-part list, and its files field is set to null.
        BaseRequest request = new PostRequest(url, tag, params, null, formPartArr);
        request.files = null;
        a_2 call = new a_2(request);
        // These three fields get 8000 here, while downloadFile and createRequest set them to
        // 30000.
        call.d = 8000L;
        call.e = 8000L;
        call.f = 8000L;
        // Failures report the call's text with code -1, and the body is cast to String for
        // onSuccess. Unlike TextDownloadCallback, this handler does not forward progress.
        call.b(new RawResponseHandler() {
            @Override
            public void onError(Call task, Exception e) {
                task.toString();
                e.printStackTrace();
                listener.onFailure(e, task.toString(), -1);
            }

            @Override
            public void onResult(Object data) {
                String data2 = (String) data;
                listener.onSuccess(data2);
            }
        });
    }

    /**
     * file must not be null, since its absolute path is read. The result reaches the listener as a
     * File through FileDownloadCallback.
     */
    public void downloadFile(String url, File file, FileCallback listener) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        builder.addParam("from", "2");
        builder.addParam("version", "2.9.9");
        a_2 call = builder.build();
        call.f = 30000L;
        call.d = 30000L;
        call.e = 30000L;
        call.b(new FileDownloadCallback(this, file.getAbsolutePath(), listener));
    }

    public a_2 createRequest(String url, Map<String, String> params) {
        RequestBuilder builder = new RequestBuilder();
        builder.url = url;
        // The caller's params are set first, then from and version are added with addParam.
        builder.params = params;
        builder.addParam("from", "2");
        builder.addParam("version", "2.9.9");
        a_2 call = builder.build();
        call.f = 30000L;
        call.d = 30000L;
        call.e = 30000L;
        return call;
    }

    public interface FileCallback {
        void onProgress(int progress);

        /**
         * Every failure path in this document passes the call's toString as the message and -1 as
         * the code.
         */
        void onFailure(Exception exception, String message, int code);

        void onSuccess(File file);
    }

    public interface TextCallback {
        /**
         * Receives whole numbers; TextDownloadCallback multiplies its float progress by 100 before
         * calling this.
         */
        void onProgress(int progress);

        void onFailure(Exception exception, String message, int code);

        void onSuccess(String response);
    }
}
