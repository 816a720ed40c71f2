/*
 * Runs HTTP requests on a fixed pool of four background worker threads fed from one shared request
 * queue. enqueue stores a message under the lock and wakes a worker. Each Worker takes the next
 * pending message, prepares it, then calls dispatchHttpRequest in a retry loop and reports
 * failures through the message's listener. dispatchHttpRequest opens a connection with
 * openConnection2, writes any body with writeBody, follows up to five redirects and hands the
 * response to dispatchBody as a stream, string or byte array. The workers update the static
 * averageDuration and availableSlots counters as they take and finish requests.
 */
package app.http;

import android.text.TextUtils;

import com.hl.common.http.HttpMsg;
import com.hl.common.http.HttpRequestQueue;
import com.hl.common.http.RespErrCodeException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.chat6.UrlHelper;

import app.net7.RequestQueue;

import app.push3.PushNotificationManager;

import app.util8.PriorityThread;

import util.strings.StringDecoder;

public class HttpDispatcher {
    /**
     * Created lazily by getInstance; every caller shares this dispatcher and its workers.
     */
    public static HttpDispatcher instance = null;

    public RequestQueue queue;
    /**
     * Monitor guarding the pending queue: workers wait on it when there is nothing to run, and
     * enqueue notifies it.
     */
    public Object lock;
    public Worker[] workers;

    /**
     * Moving average of request time in milliseconds, starting at 800 and updated by a worker
     * after each request that reaches the end of its retry loop.
     */
    public static AtomicInteger averageDuration = new AtomicInteger(800);
    /**
     * Starts at 4, the worker count; a worker decrements it when it takes a message and increments
     * it once that request has finished.
     */
    public static AtomicInteger availableSlots = new AtomicInteger(4);
    public static int requestCount = 0;

    /**
     * Default charset name, used to encode text bodies and to decode text responses whose content
     * type names no charset.
     */
    public static final String charset = StringDecoder.decode("", "");
    public boolean running;
    /**
     * While true, workers stay in their wait loop even if messages are pending. Clearing it only
     * takes effect once the lock is notified, for example by the next enqueue.
     */
    public static AtomicBoolean paused = new AtomicBoolean(false);

    public HttpDispatcher() {
        running = true;
        queue = new HttpRequestQueue();
        workers = new Worker[4];
        lock = new Object();
        // queue and lock are assigned before any worker starts because run reads both at once;
        // each thread name ends with its index, 0 to 3.
        for (int i=0; i<workers.length; i++) {
            workers[i] = new Worker(StringDecoder.decode("", "")+i);
            workers[i].start();
        }
    }

    public static HttpDispatcher getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test under the class lock stops two racing callers from each building a
        // dispatcher.
        if (instance == null) {
            synchronized (HttpDispatcher.class) {
                if (instance == null) {
                    instance = new HttpDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Pool thread that loops forever, taking one message at a time from the shared queue and
     * running it to completion, including retries, before taking the next.
     */
    public class Worker extends PriorityThread {
        /**
         * current and task point to the same running message and are reset to null when it
         * finishes.
         */
        public HttpMsg current = null;
        /**
         * Listener of the running message, captured after prepare and cleared together with task.
         */
        public HttpMsg.Listener _lsn = null;
        public HttpMsg task = null;

        public Worker(String name) {
            super(name);
        }

        @Override
        public void run() {
            while (true) {
                synchronized (lock) {
                    // A loop rather than a single wait, so a spurious wakeup or a message taken
                    // first by another worker sends the thread back to waiting; an interrupt is
                    // only logged and the wait resumes.
                    while (((HttpRequestQueue) queue).pendingQueue.isEmpty() || paused.get()) {
                        try {
                            lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                    HttpRequestQueue requestQueue = (HttpRequestQueue) queue;
                    // Polling and removing the id entry under the same lock keeps messagesById in
                    // step with the pending queue.
                    HttpMsg next = requestQueue.pendingQueue.poll();
                    if (next != null) {
                        requestQueue.messagesById.remove(next.id);
                    }
                    task = next;
                    current = task;
                    availableSlots.decrementAndGet();
                    // the decoded strings are not used
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");

                    // enqueue's notify wakes a single worker, so if work remains the wakeup is
                    // passed on and another idle worker can start without waiting for the next
                    // enqueue.
                    if (!((HttpRequestQueue) queue).pendingQueue.isEmpty()) {
                        lock.notify();
                    }
                }
                if (task == null) {
                    continue;
                }

                // A message canceled while still pending is reported as canceled and never sent.
                if (task.canceled) {
                    task.notifyCanceled(null);
                    continue;
                }

                long requestStart = System.currentTimeMillis();
                // prepare runs outside the lock so slow preparation does not hold up other
                // workers; if it fails, onPrepareError is called and the message is dropped
                // without being sent.
                try {
                    task.prepare();
                } catch (Exception e) {
                    HttpMsg.Listener lsn = task.activeCallback;
                    if (lsn != null) {
                        lsn.onPrepareError(e);
                    }
                    continue;
                }
                _lsn = task.activeCallback;
                Exception lastException = null;
                boolean finish = false;
                // beforeSend is called once per message, before the first attempt; afterSend
                // mirrors it after the last attempt and before any error callback.
                if (_lsn != null) {
                    _lsn.beforeSend();
                }
                // retryCount counts failed attempts, so maxRetries 2 with retryCount 0 allows up
                // to three attempts (counts 0, 1 and 2); an error that allowRetryOnError rejects
                // ends the loop at once.
                while (!finish && (task.retryCount <= task.maxRetries)) {
                    try {
                        // A normal return counts as success; dispatchHttpRequest delivers
                        // responses itself, so finish only stops the loop.
                        dispatchHttpRequest(task);
                        finish = true;
                    } catch (Exception e) {
                        lastException = e;
                        if (allowRetryOnError(e)) {
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            StringDecoder.decode("", "");
                            task.retryCount++;
                            if (_lsn != null) {
                                _lsn.onRetry(task.retryCount, task.maxRetries);
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (_lsn != null) {
                    _lsn.afterSend();
                }
                // Reached when every allowed attempt failed or an error was not retryable;
                // timeouts get their own callback. If retryCount already exceeded maxRetries, no
                // attempt ran and onError receives null.
                if (!finish) {
                    if (_lsn != null) {
                        if(lastException != null && lastException instanceof SocketTimeoutException) {
                            _lsn.onSocketTimeOut(lastException);
                        } else {
                            _lsn.onError(lastException);
                        }
                    }
                }

                current = null;
                _lsn = null;
                task = null;
                availableSlots.incrementAndGet();
                // Blends this request's time, which covers prepare and all attempts, into the
                // average at weight 1/4, capped at 1200 ms per sample with a floor of 100. Old 800
                // and a 2000 ms request give (3*800+1200)/4 = 900; old 100 and an instant request
                // give 75, raised to 100.
                int gain = Math.min(1200, (int) (System.currentTimeMillis() - requestStart));
                int newAverage = (3 * averageDuration.get() + gain) / 4;
                if(newAverage <= 100) {
                    newAverage = 100;
                }
                averageDuration.set(newAverage);

                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }

        /**
         * Decides whether a failed attempt is repeated. Socket timeouts, protocol errors, other
         * interrupted I/O, handshakes failing on a certificate, and unverified peers are final.
         * Response errors with code 400 or above and all other IOExceptions are retried;
         * exceptions that are not IOExceptions are final.
         */
        private boolean allowRetryOnError(Exception e) {
            boolean allowRetry;
            if (e instanceof SocketTimeoutException) {
                allowRetry = false;
            } else if (e instanceof RespErrCodeException
                    && ((RespErrCodeException) e).getErrCode() >= 400) {
                allowRetry = true;
            } else if (e instanceof IOException) {
                IOException ie = (IOException) e;
                if (ie instanceof ProtocolException) {
                    allowRetry = false;
                } else if (ie instanceof InterruptedIOException) {
                    allowRetry = ie instanceof SocketTimeoutException;
                } else if ((ie instanceof SSLHandshakeException
                                && ie.getCause() instanceof CertificateException)
                        || ie instanceof SSLPeerUnverifiedException) {
                    allowRetry = false;
                } else {
                    allowRetry = true;
                }
            } else {
                allowRetry = false;
            }
            return allowRetry;
        }
    }

    /**
     * Builds an unsent connection: output is enabled only for POST and PUT, connect and read
     * timeouts are both 20 seconds, and every entry of msg.headers becomes a request property. The
     * network connection opens later, when dispatchHttpRequest connects or asks for the output
     * stream.
     */
    public static HttpURLConnection openConnection2(HttpMsg msg) throws MalformedURLException, IOException {
        String redirectUrl = msg.redirectUrl;
        // Because redirectUrl stays on the message, a retry after a followed redirect starts at
        // the redirected address rather than at msg.url.
        if(TextUtils.isEmpty(redirectUrl)) {
            redirectUrl = msg.url;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(redirectUrl).openConnection();

        conn.setRequestMethod(msg.method.name());
        if (HttpMsg.Method.POST.equals(msg.method) || HttpMsg.Method.PUT.equals(msg.method)) {
            conn.setDoOutput(true);
        }
        conn.setDoInput(true);

        conn.setConnectTimeout(20000);
        conn.setReadTimeout(20000);

        Map<String, String> headers = msg.headers;
        if(headers != null && !headers.isEmpty()) {
            Set<Map.Entry<String, String>> set = headers.entrySet();
            for (Map.Entry<String, String> entry : set) {
                String key = entry.getKey();
                String value = entry.getValue();
                conn.setRequestProperty(key, value);
            }
        }
        return conn;
    }

    /**
     * Registers a message and wakes one waiting worker, returning the id it is stored under. The
     * id is the shared PushNotificationManager.defaultTimeout counter taken by post-increment
     * under the lock, so a counter at 7 yields id 7 and leaves 8.
     */
    public int enqueue(HttpMsg request) {
        requestCount++;
        // onEnqueue runs before the message becomes visible to any worker.
        request.onEnqueue();
        synchronized (lock) {
            int queueIndex = PushNotificationManager.defaultTimeout++;
            request.id = queueIndex;
            ((HttpRequestQueue) queue).addMessage(queueIndex, request);
            lock.notify();
            return queueIndex;
        }
    }

    /**
     * Performs one attempt at a request, following redirects within that attempt, and delivers a
     * successful response to the listener; any other outcome is thrown so the worker can decide on
     * a retry. The listener gets afterConnect once the connection is made and beforeReadContent
     * before the status is read.
     */
    public static void dispatchHttpRequest(HttpMsg msg) throws Exception {
        HttpMsg.Listener lsn = msg.activeCallback;
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        int redirects = 0;
        try {
            while (true) {
                conn = openConnection2(msg);

                // A cancel found here stops the attempt with a normal return, which the worker
                // treats as finished rather than failed.
                if (msg.canceled) {
                    msg.notifyCanceled(null);
                    return;
                }

                if (HttpMsg.Method.POST.equals(msg.method)
                        || HttpMsg.Method.PUT.equals(msg.method)) {
                    // For POST and PUT, getOutputStream opens the connection itself, so connect is
                    // called only for other methods.
                    out = conn.getOutputStream();
                    lsn.afterConnect();
                    writeBody(out, msg);
                } else {
                    conn.connect();
                    lsn.afterConnect();
                }

                lsn.beforeReadContent();
                int code = conn.getResponseCode();
                if (msg.canceled) {
                    msg.notifyCanceled(null);
                    return;
                }

                // Follows at most five 301/302 redirects; a sixth redirect status falls through to
                // the final else and is thrown as RespErrCodeException.
                if ((code == 302 || code == 301) && redirects < 5) {
                    String location = conn.getHeaderField(StringDecoder.decode("",""));
                    if (location != null) {
                        // release this connection before following the redirect, failures are ignored
                        try {
                            if (out != null) {
                                out.close();
                            }
                            conn.disconnect();
                        } catch (Exception ignored) {
                        }
                        // The Location value is resolved against the address that returned it, so
                        // relative redirects work along a chain; the result is stored on msg for
                        // the next pass of the loop to open.
                        short scheme = UrlHelper.schemeOf(location);
                        String base = msg.redirectUrl;
                        if(base == null) {
                            base = msg.url;
                        }
                        msg.redirectUrl = UrlHelper.resolveUrl(location, scheme, base);
                        redirects++;
                    } else {
                        // A redirect status without a Location header can't be followed and is
                        // reported as an error.
                        throw new RespErrCodeException(code, StringDecoder.decode("", ""));
                    }
                } else if (code == 200 || code == 206 || code == 304) {
                    HashMap<String, String> header = new HashMap<String, String>();
                    // Header index 0 is the status line, which has no key, so collection starts at
                    // 1 and stops at the first missing key.
                    for (int i = 1; ; i++) {
                        String headerKey  = conn.getHeaderFieldKey(i);
                        if (headerKey == null) {
                            break;
                        }
                        header.put(headerKey, conn.getHeaderField(headerKey));
                    }
                    // getContentLength gives -1 when the server sends no length; this value
                    // reaches only the stream callback.
                    int totalBytes = conn.getContentLength();
                    in = conn.getInputStream();
                    // Stream responses are handed over before the body is read. The finally block
                    // closes the stream once dispatchBody returns, so the listener must consume it
                    // inside onStreamResponse.
                    if (msg.responseType == HttpMsg.ResponseType.STREAM) {
                        dispatchBody(lsn, msg, code, header, totalBytes, in);
                        return;
                    }
                    // Outside stream mode a 304 has no body to deliver, so it is raised as an
                    // error unless the message was canceled in the meantime.
                    if (code == 304) {
                        if (!msg.canceled) {
                            throw new RespErrCodeException(code, null);
                        } else {
                            msg.notifyCanceled(null);
                            return;
                        }
                    } else {
                        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                        byte[] buffer = new byte[1024];
                        int bytesRead = -1;

                        // Reads the whole body into memory in 1 KiB chunks until the end of the
                        // stream.
                        while ((bytesRead = in.read(buffer)) >= 0) {
                            outStream.write(buffer, 0, bytesRead);
                        }
                        outStream.flush();

                        byte[] content = outStream.toByteArray();
                        // For TEXT and BINARY the size reported is the number of bytes actually
                        // read, not the Content-Length header.
                        int fileSize = content.length;
                        if (msg.responseType == HttpMsg.ResponseType.TEXT) {
                            String cs = charset;
                            if (conn.getContentType() != null) {
                                String responseCharset = conn.getContentType();
                                cs = parseCharset(responseCharset);
                            }
                            dispatchBody(lsn, msg, code, header, fileSize, new String(content, cs));
                            return;
                        }
                        if (msg.responseType == HttpMsg.ResponseType.BINARY) {
                            dispatchBody(lsn, msg, code, header, fileSize, content);
                            return;
                        }
                    }
                    // Response types other than STREAM, TEXT and BINARY end here with no callback.
                    return;
                } else {
                    throw new RespErrCodeException(code, null);
                }
            }
        } catch (Exception e) {
            // Logs and rethrows so the worker's retry logic sees the original exception.
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on every path, including cancellation and stream delivery, closing the last
            // connection's streams and disconnecting it.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * obtain a trust manager
     * @return X509TrustManager
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     */
    public final X509TrustManager getTrustManager() throws NoSuchAlgorithmException, KeyStoreException {
        TrustManagerFactory tf =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // Using null here initialize with TrustStore
        tf.init((KeyStore)null);
        return (X509TrustManager) tf.getTrustManagers()[0];
    }

    /**
     * Sends the text body, encoded with the default charset, when the message is not marked binary
     * and its text is non-empty. Otherwise it sends the binary body if that is non-empty, and
     * nothing at all if both are empty.
     */
    public static void writeBody(OutputStream out, HttpMsg msg) throws UnsupportedEncodingException, IOException {
        if (msg.sendBinary || msg.textBody == null || msg.textBody.length() <= 0) {
            if (msg.binaryBody != null && msg.binaryBody.length > 0) {
                out.write(msg.binaryBody);
            }
        } else {
            out.write(msg.textBody.getBytes(charset));
        }
    }

    /**
     * Does a last cancel check, then routes the body to the listener callback that matches its
     * runtime type; a body of any other type gets no callback. The trailing argument is always 1.
     */
    public static void dispatchBody(HttpMsg.Listener lsn, HttpMsg msg, int code, HashMap<String, String> header, int totalBytes, Object body) {
        if (msg.canceled) {
            msg.notifyCanceled(null);
            return;
        }
        if (body instanceof InputStream) {
            lsn.onStreamResponse(code, header, totalBytes, (InputStream)body, 1);
        } else if (body instanceof String) {
            lsn.onStringResponse(code, header, totalBytes, (String)body, 1);
        } else if (body instanceof byte[]) {
            lsn.onBytesResponse(code, header, totalBytes, (byte[])body, 1);
        }
    }

    /**
     * Extracts a charset from a Content-Type value. It splits the value into segments, takes the
     * first segment that contains both marker strings, splits that segment again and returns the
     * trimmed second piece. A blank piece returns the default, a segment with fewer than two
     * pieces is skipped, and a null header or no match also returns the default.
     */
    public static String parseCharset(String headerValue) {
        String charset = HttpDispatcher.charset;
        if (headerValue != null) {
            String[] values = headerValue.split(StringDecoder.decode("", ""));
            if (values != null && values.length > 0) {
                for (String value : values) {
                    if (value.contains(StringDecoder.decode("", "")) && value.contains(StringDecoder.decode("", ""))) {
                        String[] temp = value.split(StringDecoder.decode("", ""));
                        if (temp != null && temp.length > 1) {
                            if (temp[1] != null && !temp[1].trim().equals("")) {
                                return temp[1].trim();
                            } else {
                                return charset;
                            }
                        }
                    }
                }
            }
        }
        return charset;
    }
}
