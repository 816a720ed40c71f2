/*
 * Provides static helpers that make blocking HTTP requests through HttpURLConnection and that
 * download a URL into a newly created file. Each synchronous request method opens, configures and
 * disconnects its own connection. doGetSync and doPostSync return a Pair of response code and
 * decoded body, and fall back to -1 with null when they catch an exception. doPost wraps its
 * arguments in a DispatchRunnable and hands it to a lazily built shared thread pool. postWithRetry
 * instead calls doPostInternal repeatedly on the caller's thread until a 200 arrives or the
 * attempts run out. The pool field is the only mutable state shared between calls.
 */
package com.lanvitor.rtc.internal.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import app.ad.model.DispatchRunnable;
import app.audio.AnimationHost;
import app.lang.KeyCombiner;
import app.util2.ChatUtils;

import com.lanvitor.rtc.internal.src.Logging;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Http 请求工具类
 */
public class LVHttpUtils {

    private static final String TAG = KeyCombiner.combine(
            "",
            "");
    /**
     * Charset name used to decode response bytes; if the platform does not support it, new String
     * throws an exception that the surrounding catch turns into the -1 result.
     */
    private static final String ENCODING = KeyCombiner.combine(
            "",
            "");

    /**
     * Stays null until the first performOnThread call and is then created once by
     * initExecutorService; nothing here shuts it down.
     */
    private static ExecutorService mExecutorService;

    /**
     * Swallows every exception from close, including the NullPointerException thrown for a null
     * argument, so passing a stream that was never opened is a harmless no-op.
     */
    private static void close(Closeable close) {
        try {
            close.close();
        } catch (Exception e) {
            // Ignore
        }
    }

    /**
     * 同步的 GET 方法
     *
     * @param url     请求 URL
     * @param timeout 连接和读取超时时间（毫秒）
     * @return Pair<响应码, response body>
     */
    public static Pair<Integer, String> doGetSync(String url, int timeout) {
        Logging.d(TAG, KeyCombiner.combine(
                "",
                "") + url + KeyCombiner.combine(
                "",
                "") + timeout);
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {
            // A malformed URL throws here and is caught below, so the caller sees (-1, null)
            // rather than an exception.
            URL requestUrl = new URL(url);
            connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod(KeyCombiner.combine(
                    "",
                    ""));
            // The same millisecond value bounds both connecting and each read; by
            // HttpURLConnection rules a value of 0 means wait forever.
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setUseCaches(false);
            // getResponseCode sends the request and blocks until the status line arrives.
            int responseCode = connection.getResponseCode();
            // Any status other than exactly 200, including other 2xx codes such as 204, returns
            // that code with a null body and skips reading the stream.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new Pair<>(responseCode, null);
            }
            inputStream = connection.getInputStream();
            // 输出对象
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            // read returns -1 only at end of stream, so the loop collects the whole body in
            // 1024-byte chunks before decoding.
            while ((len = inputStream.read(buf)) >= 0) {
                out.write(buf, 0, len);
            }
            out.flush();
            byte[] data = out.toByteArray();
            String response = new String(data, ENCODING);
            Logging.d(TAG, KeyCombiner.combine(
                    "",
                    "") + responseCode + KeyCombiner.combine(
                    "",
                    "") + response);
            // The finally block still runs after this return, disconnecting and closing the
            // stream.
            return new Pair<>(responseCode, response);
        } catch (Exception e) {
            Logging.e(TAG, KeyCombiner.combine(
                    "",
                    "") + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only when the catch block ran, so -1 marks a local failure rather than a server
        // status.
        return new Pair<>(-1, null);
    }

    /**
     * 异步的 POST 方法，可以设置重试次数
     *
     * @param retryTime 重试次数
     * @param url       请求 URL
     * @param jsonStr   请求 body
     */
    public static void doPost(String url, String jsonStr, int retryTime) {
        // Only the arguments are packaged here; what the runnable does with the retry count is
        // decided by DispatchRunnable.
        DispatchRunnable doPostRunnable = new DispatchRunnable(retryTime, url, jsonStr);
        // Returns at once; the request runs on a pool thread, and the pool's discard policy can
        // drop it silently when saturated.
        performOnThread(doPostRunnable);
    }

    /**
     * 异步 POST 的线程池方法
     *
     * @param urlString 请求 URL
     * @param content   请求内容
     * @return 响应码
     */
    private static int doPostInternal(String urlString, String content) {
        // Returns the HTTP status, or -1 when any exception is caught; callers such as retryPost
        // treat -1 like any other non-200 code.
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        int responseCode;
        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty(KeyCombiner.combine(
                    "",
                    ""),
                    KeyCombiner.combine(
                            "",
                            ""));
            connection.setRequestMethod(KeyCombiner.combine(
                    "",
                    ""));
            // setDoOutput must be enabled before getOutputStream, or the connection refuses to
            // provide a body stream.
            connection.setDoOutput(true);
            connection.setUseCaches(false);
            // No timeouts are set on this connection, so the HttpURLConnection defaults apply; the
            // body is written with the platform default charset.
            PrintWriter out = new PrintWriter(connection.getOutputStream());
            out.print(content);
            out.flush();
            out.close();
            responseCode = connection.getResponseCode();
            // HttpURLConnection throws from getInputStream for 4xx and 5xx statuses, so such
            // responses reach the catch and return -1 instead of their code.
            inputStream = connection.getInputStream();
        } catch (Exception e) {
            Logging.d(TAG, KeyCombiner.combine(
                    "",
                    "") + e.getMessage());
            return -1;
        } finally {
            // The connection is disconnected before the response stream is closed below, because
            // the close happens after the finally block.
            if (connection != null) {
                connection.disconnect();
            }
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return responseCode;
    }

    /**
     * 通用 POST 方法，可以获取响应内容，同步的
     *
     * @param urlString 请求 URL
     * @param content   请求内容
     * @param timeout   连接和读取超时时间（毫秒）
     * @return Pair<响应码, response body>
     */
    public static Pair<Integer, String> doPostSync(String urlString, String content, int timeout) {
        // The full request body is written to the debug log, so large or sensitive payloads appear
        // there as well.
        Logging.d(TAG, KeyCombiner.combine(
                "",
                "") + urlString + KeyCombiner.combine(
                "",
                "") + content);

        HttpURLConnection connection = null;
        InputStream inputStream = null;

        try {
            URL url = new URL(urlString);
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestProperty(KeyCombiner.combine(
                    "",
                    ""),
                    KeyCombiner.combine(
                            "",
                            ""));
            connection.setRequestMethod(KeyCombiner.combine(
                    "",
                    ""));
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // The body is written before getResponseCode, which sends the request and reads the
            // status.
            PrintWriter out = new PrintWriter(connection.getOutputStream());
            out.print(content);
            out.flush();
            out.close();
            int responseCode = connection.getResponseCode();
            // Any status other than 200 yields (code, null) without reading the body, matching
            // doGetSync.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return new Pair<>(responseCode, null);
            }
            inputStream = connection.getInputStream();
            ByteArrayOutputStream out2 = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buf)) >= 0) {
                out2.write(buf, 0, len);
            }
            out2.flush();
            byte[] data = out2.toByteArray();
            // Decoding uses ENCODING, which may differ from the platform charset used to write the
            // request body.
            String response = new String(data, ENCODING);
            Logging.d(TAG, KeyCombiner.combine(
                    "",
                    "") + responseCode + KeyCombiner.combine(
                    "",
                    "") + response);
            return new Pair<>(responseCode, response);
        } catch (Exception e) {
            Logging.e(TAG, KeyCombiner.combine(
                    "",
                    "") + e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return new Pair<>(-1, null);
    }

    /**
     * 发送 PUT 请求到服务器，同步的方式
     *
     * @param urlStr   HTTP 地址
     * @param file     要上传的文件
     * @param fileName 文件名称
     * @param headers  额外的请求头
     * @return Pair<响应码, 服务器返回结果>
     */
    public static Pair<Integer, String> doPutSync(String urlStr, File file, String fileName, Map<String, String> headers, int timeout) {
        // outputStream is declared outside the try so the finally block can close it even when
        // writing fails part way.
        OutputStream outputStream = null;
        HttpURLConnection conn = null;
        Logging.d(TAG, KeyCombiner.combine(
                "",
                "") + urlStr + KeyCombiner.combine(
                "",
                "") + file + KeyCombiner.combine(
                "",
                "") + fileName);

        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod(KeyCombiner.combine(
                    "",
                    ""));
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.setRequestProperty(KeyCombiner.combine(
                    "",
                    ""),
                    KeyCombiner.combine(
                            "",
                            ""));
            // Extra headers are applied after the fixed one, so an entry with the same key
            // replaces it through setRequestProperty; a null or empty map adds nothing.
            if (headers != null && headers.size() > 0) {
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    Logging.d(TAG, KeyCombiner.combine(
                            "",
                            "") + entry.getKey()
                            + KeyCombiner.combine(
                                    "",
                                    "") + entry.getValue()
                            + KeyCombiner.combine(
                            "",
                            ""));
                    conn.setRequestProperty(entry.getKey(), entry.getValue());
                }
            }
            // All request properties must be set before connect, since HttpURLConnection rejects
            // header changes once connected.
            conn.connect();
            outputStream = new DataOutputStream(conn.getOutputStream());

            byte[] cbuf = new byte[4096];
            int readBytesCount = 0;
            FileInputStream inputStream = new FileInputStream(file);
            // Streams the file in 4096-byte chunks rather than loading it whole; read returns -1
            // at end of file, which ends the loop.
            while ((readBytesCount = inputStream.read(cbuf, 0, cbuf.length)) > 0) {
                outputStream.write(cbuf, 0, readBytesCount);
            }
            outputStream.flush();
            inputStream.close();
            int responseCode = conn.getResponseCode();
            // The second element of the returned Pair is the status line's reason phrase, not the
            // response body.
            String responseMsg = conn.getResponseMessage();
            Logging.d(TAG, KeyCombiner.combine(
                    "",
                    "") + responseCode + KeyCombiner.combine(
                    "",
                    "") + responseMsg);
            return new Pair<>(responseCode, responseMsg);
        } catch (IOException e) {
            // Only IOException is caught, so runtime exceptions such as one from a null file
            // propagate to the caller.
            Logging.e(TAG, KeyCombiner.combine(
                    "",
                    ""), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Uses the swallowing close helper, so a null outputStream or a failing close is
            // ignored.
            close(outputStream);
            close(null);
        }
        return new Pair<>(-1, null);
    }

    /**
     * 从网络下载文件
     *
     * @param urlString  网络地址
     * @param dictionary 上下文，用于获取文件存放目录
     * @return 文件路径
     */
    public static String downloadFile(String urlString, Context dictionary) {
        // Returns the saved file's path on success and an empty string, never null, when the
        // directory or file cannot be prepared or the download fails.
        String filename = null;
        {
            // The target directory comes from AnimationHost.getDirectory; a null result or a path
            // that is not an existing directory leaves filename null.
            File directory = AnimationHost.getDirectory(dictionary, AnimationHost.AUDIO_DIR);
            File file = null;
            if (directory != null) {
                if (directory.exists() && directory.isDirectory()) {
                    String path = directory.getPath();
                    // The file name joins a combined prefix, ChatUtils.getCurrentTimestamp(), a
                    // separator and the current millisecond time.
                    String name = KeyCombiner.combine(
                            "",
                            "")
                            + ChatUtils.getCurrentTimestamp()
                            + KeyCombiner.combine(
                            "",
                            "")
                            + Long.toString(System.currentTimeMillis());
                    if (!TextUtils.isEmpty(path) && !TextUtils.isEmpty(name)) {
                        File filePath = new File(path);
                        if (!filePath.exists()) {
                            filePath.mkdirs();
                        }
                        // If the directory still does not exist after mkdirs, file stays null and
                        // no path is returned.
                        if (filePath.exists()) {
                            file = new File(path, name);
                            if (!file.exists()) {
                                try {
                                    file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            // A failed createNewFile only prints its stack trace, so this recheck
                            // is what turns that failure into a null file.
                            if (!file.exists()) {
                                file = null;
                            }
                        }
                    }
                    if (file != null && !file.exists()) {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // filename is set only when a file actually exists on disk, which gates the
                    // download below.
                    if (file != null && file.exists()) {
                        filename = file.getPath();
                    }
                }
            }
        }
        if (filename != null) {
            try {
                URL url = new URL(urlString);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod(KeyCombiner.combine(
                        "",
                        ""));

                // getInputStream throws for error statuses, which lands in the catch and returns
                // an empty string.
                InputStream inputStream = urlConnection.getInputStream();
                FileOutputStream fileOutputStream = new FileOutputStream(filename);
                // 将内容保存到文件
                byte[] buffer = new byte[4096];
                int count = -1;
                // Copies in 4096-byte chunks until read signals end of stream, overwriting the
                // empty file created above.
                while ((count = inputStream.read(buffer)) > 0) {
                    fileOutputStream.write(buffer, 0, count);
                }// 循环间断，表示写入完成。释放资源。
                inputStream.close();
                fileOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // The created file is kept, but the caller receives an empty string instead of its
                // path.
                return "";
            }
        } else {
            Logging.d(TAG, KeyCombiner.combine(
                    "",
                    ""));
            return "";
        }
        return filename;
    }

    /**
     * Double-checked locking means only the first caller that finds the field null builds the
     * pool, and later calls skip the lock.
     */
    private static void initExecutorService() {
        if (mExecutorService == null) {
            synchronized (LVHttpUtils.class) {
                if (mExecutorService == null) {
                    int cpuCount = Runtime.getRuntime().availableProcessors();
                    // Two core threads and up to cpuCount*12 threads with a 60-second idle
                    // timeout; on 4 cores that is 48 threads. Extra threads start only after the
                    // 128-slot queue fills, and DiscardPolicy silently drops tasks beyond 48
                    // running plus 128 queued.
                    mExecutorService = new ThreadPoolExecutor(2, cpuCount * 2 * 6, 60, TimeUnit.SECONDS,
                            new ArrayBlockingQueue<Runnable>(128), Executors.defaultThreadFactory(),
                            new ThreadPoolExecutor.DiscardPolicy());
                }
            }
        }
    }

    /**
     * Runs up to retryTime attempts on the calling thread; a count of 0 or less sends nothing.
     * With 3 attempts that return -1, -1 and then 200, the first two are logged with i = 0 and 1,
     * and the loop stops after the third.
     */
    private static void retryPost(int retryTime, String url, String jsonStr) {
        for (int i = 0; i < retryTime; i++) {
            int responseCode = doPostInternal(url, jsonStr);
            // Any non-200 result, including the -1 for an exception or an error status, counts as
            // a failed attempt.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                Logging.d(TAG, KeyCombiner.combine(
                        "",
                        "") + url + KeyCombiner.combine(
                        "",
                        "") + responseCode + KeyCombiner.combine(
                        "",
                        "") + i);
            } else {
                break;
            }
        }
    }

    /**
     * Makes sure the pool exists before submitting, so callers never see a null executor.
     */
    private static void performOnThread(Runnable runnable) {
        initExecutorService();
        mExecutorService.execute(runnable);
    }

    /**
     * 删除所有音频文件。
     *
     * @param context 上下文
     */
    public static void removeAllAudioFiles(Context context) {
        AnimationHost.clearAudio(context);
    }

    /**
     * post 重试
     *
     * @param retryTime post 重试次数
     * @param url       url 请求路径
     * @param jsonStr   jsonStr json 请求内容
     */
    public static void postWithRetry(int retryTime, String url, String jsonStr) {
        // Unlike doPost, this blocks the caller until the attempts finish, so it should not run on
        // the main thread.
        retryPost(retryTime, url, jsonStr);
    }
}
