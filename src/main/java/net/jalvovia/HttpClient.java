/*
 * Sends HttpMsg requests through OkHttp clients that are cached per resolved host, running each
 * call on the caller's thread or on a shared pool of eight threads. send gives the message an id
 * and prepares it. doRequest then builds a GET request or one with a body, takes a client from
 * getClient, and either executes the call inline or stores the Call in pendingCalls and enqueues a
 * ResponseCallback. MetricsListener and ResponseCallback both find the HttpMsg for a Call through
 * RequestRegistry, which holds pendingCalls weakly. The listener forwards lifecycle events to the
 * message's listener and updates shared IP, DNS, protocol and HTTP/2 caches, while the callback
 * retries, reports errors or passes the response to handleResponse.
 */
package net.jalvovia;

import android.text.TextUtils;

import com.hl.common.http.HttpMsg;
import com.hl.common.http.RespErrCodeException;
import com.hl.network.dns.IPStatusCache;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Connection;
import okhttp3.Dispatcher;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.EventListener;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import analytics.StatsReporter;
import app.AppRuntime;
import app.core.AppStatus;
import app.dns.DnsCache;
import app.dns.DnsResolver;
import app.net7.ProtocolRegistry;
import app.net7.UrlParser;
import app.push3.PushNotificationManager;
import app.task5.NamedThreadFactory;
import task2.BaseTask;
import net.http2.Http2ConnectionPool;
import okhttp3.Protocol;
import app.security.PinnedTrustManager;
import util.strings.StringDecoder;

/**
 * 网络调度
 */
public final class HttpClient {
    /**
     * Charset name used to encode text request bodies in doRequest and to decode text responses
     * whose Content-Type names no charset.
     */
    public static final String defaultCharset = StringDecoder.decode("", "");    /** 默认字符集*/
    /**
     * Content type attached to every request body that doRequest builds for POST and PUT messages.
     */
    public static final MediaType mediaType = MediaType.parse(StringDecoder.decode("", "")); /** 媒体类型 */
    public static HttpClient instance = null;                                                      /** 实例 */
    /**
     * Only initSsl sets this, and only when the feature flag is on; getClient passes it to the
     * builder in that same branch.
     */
    public static SSLSocketFactory sslSocketFactory = null;                                        /** SSL 套接字工厂 */
    /**
     * Paired with the socket factory in getClient: a PinnedTrustManager wrapping the default
     * manager when the flag is on, otherwise the default manager itself.
     */
    public static X509TrustManager trustManager = null;                                            /** 信任管理器 */
    /**
     * Built from the platform's default certificates the first time initSsl succeeds; later calls
     * reuse it instead of rebuilding it.
     */
    public static X509TrustManager defaultTrustManager = null;                                     /** 默认信任管理器 */
    /**
     * Keyed by the host label that doRequest resolves; getClient builds each entry once and every
     * later request to that label shares it.
     */
    public static final Map<String, OkHttpClient> clients = new ConcurrentHashMap<>();                   /** HTTP 客户端集合*/
    public static ExecutorService executor;                                                        /** 执行器*/

    /* 初始化 */
    static {
        // Runs before the executor is created; initSsl catches its own exceptions, so a TLS setup
        // failure does not stop the class from loading.
        initSsl(); /* 初始化安全套接字层 */
        // Core and maximum size are both eight and the deque is unbounded, so at most eight calls
        // run at once and the rest wait in the queue; the 60-second keep-alive only affects
        // threads above the core size, and there are none here.
        executor = new ThreadPoolExecutor(8,                                                        /** 核心线程池大小 */
                8,                                                                               /** 最大线程池大小*/
                60L,                                                                             /** 空闲线程存活时间*/
                TimeUnit.SECONDS,                                                                /** 时间单位 */
                new LinkedBlockingDeque<>(),                                                     /** 阻塞队列 */
                new NamedThreadFactory(StringDecoder.decode("", "")));                                   /** 线程工厂 */
    }

    /**
     * Tracks only asynchronous calls; doRequest adds each one, and ResponseCallback removes it on
     * response, cancellation or final failure, or replaces it with a clone on retry. Synchronous
     * calls never enter it, so listener lookups for them return null.
     */
    public Map<Call, HttpMsg> pendingCalls = new ConcurrentHashMap<>();               /** 待处理任务集合：key = 调用对象，value = 原封装的请求信息,*/

    /**
     * 获取单例实例
     */
    public static HttpClient getInstance() {
        // The first check skips locking once the instance exists, and the second check under the
        // class lock keeps two racing threads from each creating one.
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * MetricsListener 内部类 事件监听
     * - Inner class for event listener
     * - 用于在请求生命周期的各个阶段记录事件以及更新连接计数。
     */
    public static final class MetricsListener extends EventListener {
        /**
         * Wraps the owning HttpClient's pendingCalls; getClient creates one listener per client,
         * so every call on that client shares this registry.
         */
        public RequestRegistry registry;                                                                /** 请求注册表引用*/
        /**
         * Each callStart resets this value, and one listener serves all calls of its client, so
         * log measures from the most recently started call.
         */
        public long startNanos;                                                                         /** 开始时间* */
        /**
         * Shared by all listeners and updated only inside callEnd under the class lock, together
         * with totalConnectNanos.
         */
        public static long totalConnections = 0;                                                        /** 总连接数 */
        public static long totalConnectNanos = 0;                                                       /** 总连接纳秒数 */

        public MetricsListener(Map<Call, HttpMsg> map) {
            this.registry = new RequestRegistry(map);
        }

        /**
         * Converts nanoseconds since startNanos to seconds as a double, for example 1,500,000,000
         * ns becomes 1.5, and reports it with the message and the current thread id.
         */
        public final void log(String msg) {
            long elapsed = System.nanoTime() - startNanos;
            AppStatus.reportEvent(String.format(StringDecoder.decode("", ""), elapsed / 1e9d, msg, Thread.currentThread().getId()));
        }

        /**
         * Evicts the request's host from DnsCache so the next lookup resolves it again; when an ip
         * is given, it also marks the pooled HTTP/2 task for that ip inactive and removes it.
         * callFailed passes a null ip, so only the DNS eviction happens there.
         */
        public final void releaseConnection(HttpMsg req, String ip) {
            if (req != null) {
                UrlParser parser = new UrlParser(req.url);
                DnsCache.getInstance().evict(parser.host); /* 从 DNS 缓存中移除主机 */
            }
            if (ip != null) {
                AppStatus.reportEvent(StringDecoder.decode("", "") + ip);
                Http2ConnectionPool pool = Http2ConnectionPool.getInstance();
                BaseTask connection = pool.connections.get(ip);
                if (connection != null) {
                    connection.active = false;
                }
                pool.connections.remove(ip);
            }
        }

        /**
         * When the flag is on, adds this call's elapsed time to the running totals and logs the
         * average: three calls totalling 450,000,000 ns give 150 ms.
         */
        @Override
        public void callEnd(Call call) {
            Request request = call.request();
            HttpUrl url = request.url();
            log(StringDecoder.decode("", "") + url.host());
            if (AppStatus.isFlagEnabled()) {
                synchronized (MetricsListener.class) {
                    // The counter is incremented before the division that follows, so the divisor
                    // is at least one.
                    totalConnections += 1L;
                    totalConnectNanos += System.nanoTime() - startNanos;
                    log(StringDecoder.decode("", "") + totalConnections
                            + StringDecoder.decode("", "")
                            + TimeUnit.NANOSECONDS.toMillis(totalConnectNanos / totalConnections));
                }
            }
        }

        @Override
        public void callFailed(Call call, IOException ioe) {
            // Request-level failure: only the host's DNS entry is dropped, because no specific ip
            // is known at this point.
            HttpMsg req = registry.get(call);
            releaseConnection(req, null);

            Request request = call.request();
            HttpUrl url = request.url();
            log(StringDecoder.decode("", "") + url.host() + StringDecoder.decode("", "")
                    + (ioe != null ? ioe.getMessage() : StringDecoder.decode("", "")));
        }

        @Override
        public void callStart(Call call) {
            // The message listener is told the connection is starting before startNanos is reset
            // for the timing log.
            HttpMsg req = registry.get(call);
            if (req != null) {
                HttpMsg.Listener listener = req.listener;
                if (listener != null) {
                    listener.onConnectStart();
                }
            }
            startNanos = System.nanoTime();
            log(StringDecoder.decode("", ""));
        }

        @Override
        public void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                      Protocol protocol) {

            // A null address gives an empty remote name, so the case-insensitive comparison below
            // simply fails instead of throwing.
            String remote = inetSocketAddress == null ? "" : inetSocketAddress.getHostName();
            Request request = call.request();
            HttpUrl url = request.url();
            // When the socket's host name matches the URL host apart from case, the URL's own
            // spelling is used as the key for the caches below.
            if (remote.equalsIgnoreCase(url.host())) {
                AppStatus.reportEvent(StringDecoder.decode("", "")
                        + remote + StringDecoder.decode("", "") + url.host());
                remote = call.request().url().host();
            }
            log(StringDecoder.decode("", "") + remote + StringDecoder.decode("", "") + protocol);

            /* 更新IP状态缓存 */
            IPStatusCache statusCache = IPStatusCache.getInstance();
            String ip = inetSocketAddress.getAddress().getHostAddress();
            Map<String, IPStatusCache.StateEntry> stateCache = statusCache.stateCache;
            // A successful connect resets a nonzero failure count for this host and ip to zero,
            // the counterpart of the increment in connectFailed.
            String key = statusCache.getIPFromCache(remote, ip);
            if (stateCache.containsKey(key)) {
                IPStatusCache.StateEntry entry = stateCache.get(key);
                if (entry != null) {
                    int failCount = entry.failCount;
                    if (failCount != 0) {
                        AppStatus.reportEvent(StringDecoder.decode("", "") + ip + StringDecoder.decode("", "")
                                + remote + StringDecoder.decode("", "") + failCount);
                        entry.failCount = 0;
                    }
                }
            }

            /* 缓存协议支持信息 */
            ProtocolRegistry protocolRegistry = ProtocolRegistry.getInstance();
            if (remote != null) {
                // Records the protocol negotiated with this host so other code can look it up by
                // host name.
                protocolRegistry.protocols.put(remote, protocol);
                StringDecoder.decode("", "");
                Objects.toString(protocol);
                StringDecoder.decode("", "");
            }

            /* 缓存DNS信息 */
            DnsCache dnsCache = DnsCache.getInstance();
            InetAddress address = inetSocketAddress.getAddress();
            // Caches the address that actually connected under the lower-cased host, stamped with
            // System.nanoTime, so later lookups can reuse it.
            if (remote != null && address != null && !TextUtils.isEmpty(remote)) {
                AppStatus.reportEvent(StringDecoder.decode("", "")
                        + remote + StringDecoder.decode("", "") + address.getHostAddress());
                DnsCache.Entry dnsEntry = new DnsCache.Entry(null);
                dnsEntry.address = address;
                dnsEntry.timestamp = System.nanoTime();
                dnsCache.entries.put(remote.toLowerCase(), dnsEntry);
            }

            /* HTTP/2 */
            HttpMsg req = registry.get(call);
            if (req != null) {
                // Only messages with reportIp set register the connected ip with
                // Http2ConnectionPool here.
                if (req.reportIp) {
                    ip = inetSocketAddress.getAddress().getHostAddress();

                    AppStatus.reportEvent(StringDecoder.decode("", "") + remote + StringDecoder.decode("", "") + ip);
                    Http2ConnectionPool.getInstance().ensureConnection(ip, protocol, url);
                }
                if (req.listener != null) {
                    req.listener.afterConnect();
                }
            }
        }

        @Override
        public void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy,
                      Protocol protocol, IOException ioe) {
            // Evicts the host from DNS and drops any pooled HTTP/2 task for the failed ip before
            // updating the failure count.
            HttpMsg req = registry.get(call);
            releaseConnection(req, inetSocketAddress.getAddress().getHostAddress());
            /* 更新失败计数 */
            IPStatusCache statusCache = IPStatusCache.getInstance();
            String hostname = inetSocketAddress.getHostName();
            String ip = inetSocketAddress.getAddress().getHostAddress();
            Map<String, IPStatusCache.StateEntry> stateCache = statusCache.stateCache;
            String key = statusCache.getIPFromCache(hostname, ip);
            if (stateCache.containsKey(key)) {
                IPStatusCache.StateEntry entry = stateCache.get(key);
                if (entry != null) {
                    // The count grows only for host and ip keys that IPStatusCache already tracks;
                    // an unknown pair is left unrecorded.
                    entry.failCount++;
                    AppStatus.reportEvent(StringDecoder.decode("", "")
                            + ip + StringDecoder.decode("", "") + hostname
                            + StringDecoder.decode("", "") + entry.failCount);
                }
            }

            if (req != null && req.listener != null) {
                req.listener.onConnectError(ioe);
            }
            // TLS failures are also sent as a statistics event with host, ip and message, but only
            // once an application context exists; null values are sent as empty strings.
            if (ioe instanceof SSLException) {
                String sslHost = inetSocketAddress.getHostName();
                String sslIp = inetSocketAddress.getAddress().getHostAddress();
                String message = ioe.getLocalizedMessage();
                String sh = defaultCharset;
                if (AppStatus.appContext != null) {
                    StatsReporter event = StatsReporter.create(StringDecoder.decode("", ""));
                    event.put(StringDecoder.decode("", ""), sslHost == null ? "" : sslHost);
                    event.put(StringDecoder.decode("", ""), sslIp == null ? "" : sslIp);
                    event.put(StringDecoder.decode("", ""),
                            message == null ? "" : message);
                    event.send();
                }
                log(StringDecoder.decode("", "") + inetSocketAddress.getHostName() + StringDecoder.decode("", "") + inetSocketAddress.getAddress().getHostAddress());
            }
            log(StringDecoder.decode("", "") + call.request().url() + StringDecoder.decode("", "") + ioe.getMessage());
        }

        @Override
        public void connectStart(Call call, InetSocketAddress proxy, Proxy proxy1) {
            // Logs the target host and address together with AppStatus.launchCount when a socket
            // connect begins.
            log(StringDecoder.decode("", "") + proxy.getHostName() + StringDecoder.decode("", "") + proxy.getAddress().getHostAddress() + StringDecoder.decode("", "") + AppStatus.launchCount);
        }

        @Override
        public void connectionAcquired(Call call, Connection connection) {
            HttpMsg req = registry.get(call);

            // The connection is cast to RealConnection to read its socket address and negotiated
            // protocol.
            RealConnection realConnection = (RealConnection) connection;
            InetAddress address = realConnection.socket().getInetAddress();
            String hostname = "";
            String ip;
            if (address != null) {
                hostname = address.getHostName();
                ip = address.getHostAddress();
            } else {
                ip = "";
            }
            IPStatusCache statusCache = IPStatusCache.getInstance();
            Map<String, IPStatusCache.StateEntry> stateCache = statusCache.stateCache;
            String key = statusCache.getIPFromCache(hostname, ip);
            IPStatusCache.StateEntry statusEntry;
            IPStatusCache.IP_TYPE ipType;
            // Falls back to UNKNOWN when IPStatusCache has no entry for this host and ip.
            if (stateCache.containsKey(key) && (statusEntry = stateCache.get(key)) != null) {
                ipType = statusEntry.ipType;
            } else {
                ipType = IPStatusCache.IP_TYPE.UNKNOWN;
            }
            String ipTypeName = ipType.toString();
            // The protocol and ip type are written onto the message only when it has a listener.
            if (req != null && req.listener != null) {
                req.protocol = realConnection.protocol().toString();
                req.ipType = ipTypeName;
            }
            log(StringDecoder.decode("", "") + connection.toString());
        }

        @Override
        public void connectionReleased(Call call, Connection connection) {
            RealConnection realConnection = (RealConnection) connection;
            InetAddress address = realConnection.socket().getInetAddress();
            String hostname = address == null ? "" : address.getHostName();
            Request request = call.request();
            HttpUrl url = request.url();
            if (address != null) {
                String ip = address.getHostAddress();
                AppStatus.reportEvent(StringDecoder.decode("", "") + hostname + StringDecoder.decode("", "") + ip);
                // Every released connection with a known address is handed to Http2ConnectionPool,
                // whether or not the message set reportIp.
                Http2ConnectionPool.getInstance().ensureConnection(ip, realConnection.protocol(), url);
            }

            log(StringDecoder.decode("", "")
                    + realConnection.route().socketAddress().getAddress().getHostAddress());
        }

        @Override
        public void dnsEnd(Call call, String hostname, List<InetAddress> inetAddressList) {
            HttpMsg req = registry.get(call);
            if (req != null && req.listener != null) {
                req.listener.onDnsEnd();
            }
            log(StringDecoder.decode("", ""));
        }

        @Override
        public void dnsStart(Call call, String hostname) {
            HttpMsg req = registry.get(call);
            if (req != null && req.listener != null) {
                req.listener.onDnsStart();
            }
            log(StringDecoder.decode("", "") + hostname);
        }

        /**
         * OkHttp reports this when the response body starts to be read, and the message listener
         * gets beforeReadContent at that point.
         */
        @Override
        public void responseBodyStart(Call call) {
            HttpMsg req = registry.get(call);
            if (req != null && req.listener != null) {
                req.listener.beforeReadContent();
            }
        }

        @Override
        public void secureConnectEnd(Call call, Handshake handshake) {
            log(StringDecoder.decode("", ""));
            HttpMsg req = registry.get(call);
            if (req != null && req.listener != null) {
                req.listener.onSecureEnd();
            }
        }

        @Override
        public void secureConnectStart(Call call) {
            log(StringDecoder.decode("", ""));
            HttpMsg req = registry.get(call);
            if (req != null && req.listener != null) {
                req.listener.onSecureStart();
            }
        }

        /**
         * This override and the remaining ones below keep EventListener's no-op behaviour for
         * header and body events.
         */
        @Override
        public void requestBodyEnd(Call call, long byteCount) {

        }

        @Override
        public void requestBodyStart(Call call) {

        }

        @Override
        public void requestHeadersEnd(Call call, Request request) {

        }

        @Override
        public void requestHeadersStart(Call call) {

        }

        @Override
        public void responseBodyEnd(Call call, long byteCount) {

        }

        @Override
        public void responseHeadersEnd(Call call, Response response) {

        }

        @Override
        public void responseHeadersStart(Call call) {

        }
    }

    /**
     * 请求注册表
     */
    public static class RequestRegistry {
        /**
         * A weak reference, so the registry does not keep the map alive; get returns null once the
         * map is collected, and every caller treats that null as "no message".
         */
        public WeakReference<Map<Call, HttpMsg>> mapRef;
        /**
         * @param map 待调度任务单映射表
         */
        public RequestRegistry(Map<Call, HttpMsg> map) {
            this.mapRef = new WeakReference<>(map);
        }

        public HttpMsg get(Call call) {
            Map<Call, HttpMsg> map = mapRef.get();
            return map != null ? map.get(call) : null;
        }
    }

    /**
     * 这个回调对象包含了异步任务的注册表
     */
    public static class ResponseCallback implements Callback {
        public RequestRegistry registry;

        public ResponseCallback(Map<Call, HttpMsg> map) {
            this.registry = new RequestRegistry(map);
        }

        /**
         * Lets a retry callback share the same registry, and so the same weakly held map, as the
         * callback it replaces.
         */
        public ResponseCallback(RequestRegistry registry) {
            this.registry = registry;
        }

        @Override
        public void onFailure(Call call, IOException ioe) {
            HttpMsg req = registry.get(call);
            if (req != null) {
                HttpMsg.Listener listener = req.listener;
                // A canceled message gets notifyCanceled and its entry is removed; no retry or
                // error callback follows.
                if (req.canceled) {
                    req.notifyCanceled(null);
                    Map<Call, HttpMsg> map = registry.mapRef.get();
                    if (map != null) {
                        map.remove(call);
                    }
                    return;
                }
                String em = defaultCharset;
                boolean shouldRetry = true;
                // Protocol errors, certificate failures during the handshake and unverified peers
                // are not retried; interrupted I/O is retried only when it is a socket timeout;
                // every other IOException is retried.
                if (ioe instanceof ProtocolException) {
                    shouldRetry = false;
                } else if (ioe instanceof InterruptedIOException) {
                    shouldRetry = ioe instanceof SocketTimeoutException;
                } else if (ioe instanceof SSLHandshakeException && ioe.getCause() instanceof CertificateException) {
                    shouldRetry = false;
                } else if (ioe instanceof SSLPeerUnverifiedException) {
                    shouldRetry = false;
                }
                // With maxRetries 2, retryCount passes this check at 0, 1 and 2, becoming 3, so up
                // to three retries follow the first attempt before notifyError runs.
                if (shouldRetry && req.retryCount <= req.maxRetries) {
                    req.retryCount++;
                    // The clone repeats the same request as a fresh Call. It is registered before
                    // being enqueued so its listener events and callback can find the message, and
                    // only then is the old Call removed.
                    Call newCall = call.clone();
                    Map<Call, HttpMsg> map = registry.mapRef.get();
                    if (map != null) {
                        map.put(newCall, req);
                    }
                    newCall.enqueue(new ResponseCallback(registry));
                    map = registry.mapRef.get();
                    if (map != null) {
                        map.remove(call);
                    }
                    /* Notify listener that a retry is happening */
                    if (listener != null) {
                        listener.onRetry(req.retryCount, req.maxRetries);
                    }
                } else {
                    /* Remove call from registry and notify error */
                    Map<Call, HttpMsg> map = registry.mapRef.get();
                    if (map != null) {
                        map.remove(call);
                    }
                    notifyError(req, ioe);
                }
            }
        }

        /**
         * Errors for canceled messages are dropped; socket timeouts go to onSocketTimeOut and all
         * other exceptions to onError.
         */
        public final void notifyError(HttpMsg req, Exception ex) {
            if (req.canceled) {
                return;
            }
            HttpMsg.Listener listener = req.listener;
            if (listener != null) {
                if (ex instanceof SocketTimeoutException) {
                    listener.onSocketTimeOut(ex);
                } else {
                    listener.onError(ex);
                }
            }
        }

        @Override
        public void onResponse(Call call, Response response) {
            HttpMsg req = registry.get(call);
            if (req != null) {
                /* 请求完成后移除请求表 */
                Map<Call, HttpMsg> map = registry.mapRef.get();
                if (map != null) {
                    // The entry is removed before processing, so a failure inside handleResponse
                    // is not retried.
                    map.remove(call);
                }
                if (req.canceled) {
                    return;
                }
                try {
                    // A rejected status code arrives here as RespErrCodeException and is passed to
                    // notifyError, just like a read or decode failure.
                    handleResponse(req, response);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyError(req, e);
                }
                AppStatus.reportEvent(StringDecoder.decode("", "") + response.toString() + StringDecoder.decode("", "") + Thread.currentThread().getId());
            }
        }
    }

    /**
     * Helper method to handle response processing.
     * 处理结果
     */
    public static void handleResponse(HttpMsg req, Response response) throws Exception {
        HttpMsg.Listener listener = req.listener;
        // Only 200, 206 and 304 are accepted; a 404, for example, throws RespErrCodeException to
        // the caller.
        int rspCode = response.code();
        /* Checks the response code. Springs an exception if it’s not 200 (OK), 206 (Partial Content), or 304 (Not Modified).*/
        if (rspCode != HttpURLConnection.HTTP_OK
                && rspCode != HttpURLConnection.HTTP_PARTIAL
                && rspCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            throw new RespErrCodeException(rspCode, null);
        }
        int rspSize = 0;
        // A HashMap keeps only the last value when a header name repeats.
        HashMap<String, String> headers = new HashMap<>();
        final Headers headerMap = response.headers();
        final int headerSize = headerMap.size();
        for (int i = 0; i < headerSize; i++) {
            final String name = headerMap.name(i);
            final String value = headerMap.value(i);
            headers.put(name, value);
        }
        // OkHttp gives -1 when the length is unknown; the value is cast to int for the stream
        // callback.
        long length = response.body().contentLength();
        if (listener != null) {
            // STREAM responses hand the live body stream to the listener and return without
            // reading it; without a listener they fall through to the buffered path.
            if (req.responseType == HttpMsg.ResponseType.STREAM) {
                listener.onStreamResponse(rspCode, headers, (int) length, response.body().byteStream(), 1);
                return;
            }
        }
        /* Reads the response body into a byte[] and counts its length. */
        if (rspCode != HttpURLConnection.HTTP_NOT_MODIFIED) {
            byte[] data = response.body().bytes();
            rspSize = data.length;
            if (req.responseType == HttpMsg.ResponseType.TEXT) {
                String charset = defaultCharset;
                // Uses the charset from the response's Content-Type when present, otherwise
                // defaultCharset.
                if (response.body().contentType() != null && response.body().contentType().charset() != null) {
                    charset = response.body().contentType().charset().name();
                }
                if (listener != null) {
                    listener.onStringResponse(rspCode, headers, rspSize, new String(data, charset), 1);
                }
            } else if (req.responseType == HttpMsg.ResponseType.BINARY) {
                if (listener != null) {
                    listener.onBytesResponse(rspCode, headers, rspSize, data, 1);
                }
            }
        }
    }

    /**
     * 初始化 SSL 证书配置
     */
    public static void initSsl() {
        // Any exception is printed and swallowed, leaving the static TLS fields at whatever values
        // they already had.
        try {
            if (defaultTrustManager == null) {
                /* Creates the default trust manager by loading the system’s default certificates.*/
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with a null KeyStore makes the factory use the platform's default
                // trusted certificates.
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] systemTrustManagers = trustManagerFactory.getTrustManagers();
                defaultTrustManager = (X509TrustManager) systemTrustManagers[0];
            }
            /* Checks a feature flag */
            if (AppStatus.isFlagEnabled()) {
                trustManager = new PinnedTrustManager(defaultTrustManager);
                SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode("", ""));
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                sslSocketFactory = sslContext.getSocketFactory();
            } else {
                trustManager = defaultTrustManager;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param host 主机名
     */
    public final OkHttpClient getClient(String host) {
        // Double-checked on the map, with the lock on this instance, so concurrent first requests
        // for one host build only a single client.
        if (!clients.containsKey(host)) {
            synchronized(this) {
                if (!clients.containsKey(host)) {
                    /* 构建 Builder 对象 */
                    OkHttpClient.Builder builder = new OkHttpClient.Builder();
                    // Every client shares the static executor, so the eight-thread limit applies
                    // across all hosts together.
                    builder.dispatcher(new Dispatcher(executor));  /* Uses the shared executor service. */
                    // Creates the shared DnsResolver lazily, the first time any client is built.
                    if (DnsResolver.instance == null) {
                        synchronized (DnsResolver.class) {
                            if (DnsResolver.instance == null) {
                                DnsResolver.instance = new DnsResolver();
                            }
                        }
                    }
                    builder.dns(DnsResolver.instance); /* Sets the custom DNS resolver. */
                    // The listener receives pendingCalls so its events can be matched back to the
                    // HttpMsg that started each call.
                    builder.eventListener(new MetricsListener(pendingCalls)); /* 设置事件监听 */
                    // Connect timeout is 15 seconds; read and write timeouts are 20 seconds.
                    long timeout = 15 * 1; /* 连接超时、读超时和写超时 */
                    builder.connectTimeout(timeout, TimeUnit.SECONDS);
                    builder.readTimeout(timeout + 5, TimeUnit.SECONDS);
                    builder.writeTimeout(timeout + 5, TimeUnit.SECONDS);
                    /* 配置 SSL Socket Factory */
                    if (AppStatus.isFlagEnabled()) {
                        // initSsl is rerun while building a client so the socket factory and trust
                        // manager match the flag's current state.
                        initSsl();
                        builder.sslSocketFactory(sslSocketFactory, trustManager);
                    } else {
                        builder.sslSocketFactory(new TlsSocketFactory(AppRuntime.getContext()), trustManager);
                    }
                    /* 构建 Client */
                    OkHttpClient client = builder.build();
                    // Raises OkHttp's per-host limit on concurrent requests from its default of 5
                    // to 10 for this client.
                    client.dispatcher().setMaxRequestsPerHost(10);
                    clients.put(host, client);
                }
            }
        }
        return clients.get(host);
    }

    /**
     * @param msg 待调度任务单
     * @param sync 是否同步
     */
    public int send(HttpMsg msg, boolean sync) {
        // The id is the current value of PushNotificationManager.defaultTimeout, which is then
        // incremented.
        msg.id = PushNotificationManager.defaultTimeout++;
        // A message canceled before sending is reported as canceled and returns its id without any
        // request being made.
        if (msg.canceled) {
            msg.notifyCanceled(null);
            return msg.id;
        }
        HttpMsg.Listener listener = msg.listener;
        try {
            // Exceptions thrown by prepare or doRequest reach the listener as onException rather
            // than onError.
            msg.prepare();
            doRequest(msg, sync);
        } catch (Exception e) {
            if (listener != null) {
                listener.onException(e);
            }
        }
        return msg.id;
    }

    /**
     * 处理请求
     * @param msg 待调度任务单
     * @param sync 是否同步
     */
    public final void doRequest(HttpMsg msg, boolean sync) {
        /***********************************************/
        /* 构建请求 */
        /***********************************************/

        String url = msg.redirectUrl;
        // A non-empty redirectUrl takes precedence over the message's original url.
        if (TextUtils.isEmpty(url)) {
            url = msg.url;
        }
        Request.Builder builder = new Request.Builder(); /* 初始化 */
        builder.url(url);
        Map<String, String> headers = msg.headers; /* 设置请求头 */
        if (headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // addHeader appends, so any header OkHttp already sets is kept alongside these.
                builder.addHeader(key, value);
            }
        }

        Request request;
        HttpMsg.Method method = msg.method;

        if (HttpMsg.Method.POST.equals(method) || HttpMsg.Method.PUT.equals(method)) {
            byte[] postData = null;
            try {
                /* 根据 msg.binary 标志以及实际消息体，选择发送二进制数据还是文本 */
                /* 文本数据采用defaultCharset字符集编码，二进制数据直接发送。*/
                if (!msg.sendBinary && msg.textBody != null && msg.textBody.length() > 0) {
                    postData = msg.textBody.getBytes(defaultCharset);
                } else if (msg.binaryBody != null && msg.binaryBody.length > 0) {
                    postData = msg.binaryBody;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            /* Creates a request body with the chosen data. If no data is provided, an empty byte array is used. */
            builder.method("POST", RequestBody.create(mediaType, postData != null ? postData : new byte[0]));
            request = builder.build();
        } else {
            builder.get();
            request = builder.build();
        }

        /***********************************************/
        /* 发起调度 */
        /***********************************************/

        UrlParser urlParser = new UrlParser(url);
        // The client cache key is the host passed through AppStatus.resolveLabel, not the raw URL
        // host.
        final String host = AppStatus.resolveLabel(urlParser.host);
        OkHttpClient client = getClient(host);
        Call call = client.newCall(request);
        // The synchronous path runs on the caller's thread, never enters pendingCalls and is never
        // retried; errors are suppressed once the message is canceled.
        if (sync) { /* 同步执行 */
            HttpMsg.Listener listener = msg.listener;
            try {
                Response response = call.execute();
                handleResponse(msg, response);
            } catch (Exception e) {
                if (!msg.canceled) {
                    if (listener != null) {
                        if (e instanceof SocketTimeoutException) {
                            listener.onSocketTimeOut(e);
                        } else {
                            listener.onError(e);
                        }
                    }
                }
            }
        } else { /* 异步执行 */
            /* Creates a custom callback that handles both successful and error cases. */
            pendingCalls.put(call, msg);
            ResponseCallback responseCallback = new ResponseCallback(pendingCalls);
            call.enqueue(responseCallback);
        }
    }
}
