/*
 * Runs the rtc engine's http requests on one background thread, in the order send queues them.
 * perform opens the connection with the message's method and 10-second timeouts, keeps the first
 * value of each response header, reads the body as UTF-8 text and reports to the message's
 * listener through onResponse, onSocketTimeOut or onError. The listener is called on the executor
 * thread, not on the caller's thread.
 */
package com.lanvitor.rtc.internal.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Sends the rtc engine's http requests one after another on a background thread. */
public class LVHttpManager {

    private static final int TIMEOUT_MS = 10000;
    private static final LVHttpManager INSTANCE = new LVHttpManager();

    /**
     * One thread, so requests never overlap and finish in the order they were sent; a slow request
     * delays all later ones.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static LVHttpManager getInstance() {
        return INSTANCE;
    }

    /**
     * Returns at once; a null message is dropped without any callback.
     */
    public void send(final LVHttpMsg msg) {
        if (msg == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                perform(msg);
            }
        });
    }

    private static void perform(LVHttpMsg msg) {
        LVHttpMsg.AbstractHttpMsgListener listener = msg.listener;
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(msg.url).openConnection();
            conn.setRequestMethod(msg.method.name());
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Sends the request and waits for the status; a timeout raises SocketTimeoutException,
            // handled below.
            int code = conn.getResponseCode();
            HashMap<String, String> headers = new HashMap<>();
            // A header with several values keeps only its first; the status line, which has a null
            // key, is skipped.
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null && !entry.getValue().isEmpty()) {
                    headers.put(entry.getKey(), entry.getValue().get(0));
                }
            }
            // Status 400 and above carries its body on the error stream, which can be null, and
            // then the body passed on is null.
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String body = in == null ? null : readAll(in);
            if (listener != null) {
                listener.onResponse(code, headers, 0, body);
            }
        } catch (SocketTimeoutException e) {
            if (listener != null) {
                listener.onSocketTimeOut(e);
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(new LVHttpException(e.getMessage()));
            }
        } finally {
            // Runs on every path, failures included, to release the connection.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            // Closes the stream even when a read fails.
            in.close();
        }
    }
}
