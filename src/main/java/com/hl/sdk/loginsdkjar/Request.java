/*
 * Builds, signs and sends HTTP requests for the login SDK, and turns their results into Response
 * objects. A Request holds a path, a method, a copied parameter Bundle and a listener; execute
 * sends it as a one-element batch through executeBatch. executeBatch calls openBatchConnection,
 * which sets headers in openConnection, may sign the params, and writes a multipart body through
 * writeBody, writeParams and MultipartWriter; it then reads the input or error stream, parses
 * responses, runs listeners in runCallbacks and reports host status in logBatch. Failures are
 * wrapped in LiveLoginSdkException with numeric codes, and most become error responses rather than
 * thrown exceptions. Static state shared across calls includes statsListener, userAgentCache,
 * retryCount and the DeviceInfo2 fields read while headers are set.
 */
package com.hl.sdk.loginsdkjar;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.util.Log;
import android.util.Pair;

import app.AppRuntime;
import auth.TokenStore;
import app.bootstrap.StatusNotifier;
import app.bootstrap.UrlUtils;
import app.bridge.RequestReporter;
import app.bridge2.NotifyBridge;
import util.strings.StringDecoder;
import app.format.TextHelper;
import netcore.Endpoints;
import netcore.LogConfig;
import netcore.RequestLog;
import app.util2.ChatUtils;
import platform.PlatformBridge;
import session.SessionBridge;
import app.sign.ParamSigner;
import app.util8.SignatureUtils;

import com.hl.live.utils.CommonsSDK;
import com.hl.sdk.loginsdkjar.model.GraphRawObject;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;

public class Request {

    /**
     * Read by notifyStats and cast there to RequestReporter, so an assigned listener must also be
     * a RequestReporter; otherwise the cast fails inside notifyStats's try and is only printed.
     */
    public static StatsListener statsListener;
    /**
     * Filled lazily by getUserAgent; volatile so a value stored by one thread is seen by the
     * others.
     */
    public static volatile String userAgentCache;

    /**
     * PATH_A, PATH_B and PATH_C, along with PATH_D and PATH_E below, are compared with graphPath
     * in openConnection to choose which digest header pair is sent.
     */
    public static final String PATH_A = StringDecoder.decodeString("", "");
    public static final String SECOND_PATH = StringDecoder.decodeString("", "");
    public static final String THIRD_PATH = StringDecoder.decodeString("", "");
    public static final String PATH_B = StringDecoder.decodeString("", "");
    public static final String PATH_C = StringDecoder.decodeString("", "");
    /**
     * The finals declared without an initializer are each assigned exactly once in the static
     * block below, as Java requires for static finals.
     */
    public static final String EXTRA_PATH;
    public static final String PATH_D;
    public static final String PATH_E;
    public static final String RESERVED_PATH;
    public static final String RESERVED_KEY;
    public static final String FORMAT_KEY;
    public static final String FORMAT_VALUE;
    public static final String SDK_KEY;
    public static final String SDK_NAME;
    public static final String USER_AGENT_HEADER;
    public static final String APP_VERSION_HEADER;
    public static final String LOCALE_HEADER;
    public static final String DEVICE_HEADER;
    public static final String APP_ID_HEADER;
    public static final String DIGEST_HEADER;
    public static final String ENCODED_DIGEST_HEADER;
    public static final String TOKEN_HEADER;
    public static final String EXTRA_HEADER;
    public static final String ATTACHMENT_KEY;
    public static final String IMAGE_CONTENT_TYPE;
    public static final String BINARY_CONTENT_TYPE;
    public static final String BOUNDARY_PREFIX;
    public static final String MULTIPART_BOUNDARY;
    public static final String DATE_FORMAT;
    public static final String APP_VERSION;
    /**
     * Matched against the whole graphPath in getGraphPath to decide whether the path is already a
     * complete address or needs the url prefix.
     */
    public static Pattern urlPattern;
    /**
     * Retry counter used by execute: reset to 0 at the start of each execute and raised when an
     * UnknownHostException is retried.
     */
    public static int retryCount;

    /**
     * Set from the constructor argument, or from Endpoints.defaultUrlPrefix when that is null;
     * getGraphPath joins it with graphPath.
     */
    public String urlPrefix;
    public String tag;
    public String graphPath;
    public HttpMethod httpMethod;
    /**
     * A private copy of the caller's Bundle made in the constructor; writeParams reads it to build
     * the body and signRequest receives it for known paths.
     */
    public Bundle params;
    public ResponseListener callback;
    /**
     * Stamped in openBatchConnection when this request is sent alone, and passed to the stats
     * listener as the start time; it stays 0 for a request that has not gone through that method.
     */
    public long startTimeMillis;
    /**
     * Decided in the constructor; when true, openBatchConnection passes the params and connection
     * to signRequest before the body is written.
     */
    public boolean isKnownPath = true;

    static {
        // Calls whose result is not stored only run the decoder; the stored results fill the
        // constants that have no initializer.
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        EXTRA_PATH = StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        PATH_D = StringDecoder.decodeString("", "");
        PATH_E = StringDecoder.decodeString("", "");
        RESERVED_PATH = StringDecoder.decodeString("", "");
        RESERVED_KEY = StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        FORMAT_KEY = StringDecoder.decodeString("", "");
        FORMAT_VALUE = StringDecoder.decodeString("", "");
        SDK_KEY = StringDecoder.decodeString("", "");
        SDK_NAME = StringDecoder.decodeString("", "");
        USER_AGENT_HEADER = StringDecoder.decodeString("", "");
        APP_VERSION_HEADER = StringDecoder.decodeString("", "");
        LOCALE_HEADER = StringDecoder.decodeString("", "");
        DEVICE_HEADER = StringDecoder.decodeString("", "");
        APP_ID_HEADER = StringDecoder.decodeString("", "");
        DIGEST_HEADER = StringDecoder.decodeString("", "");
        ENCODED_DIGEST_HEADER = StringDecoder.decodeString("", "");
        TOKEN_HEADER = StringDecoder.decodeString("", "");
        EXTRA_HEADER = StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        ATTACHMENT_KEY = StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        IMAGE_CONTENT_TYPE = StringDecoder.decodeString("", "");
        BINARY_CONTENT_TYPE = StringDecoder.decodeString("", "");
        BOUNDARY_PREFIX = StringDecoder.decodeString("", "");
        MULTIPART_BOUNDARY = StringDecoder.decodeString("", "");
        DATE_FORMAT = StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        StringDecoder.decodeString("", "");
        APP_VERSION = StringDecoder.decodeString("", "");
        // Compiled once here and shared by every instance, since getGraphPath uses it on each URL
        // build.
        urlPattern = Pattern.compile(StringDecoder.decodeString("", ""));
        retryCount = 0;
    }

    public Request() {
        this((String) null, (String) null, (Bundle) null, (HttpMethod) null,
                (ResponseListener) null);
    }

    /**
     * Forwards a null url prefix, so the six-argument constructor falls back to
     * Endpoints.defaultUrlPrefix.
     */
    public Request(String tag, String graphPath, Bundle parameters, HttpMethod httpMethod, ResponseListener callback) {
        this(null, graphPath, parameters, httpMethod, callback, null);
    }

    /**
     * graphPath must not be null, because it is dereferenced for the path comparison below; a null
     * method becomes GET.
     */
    public Request(String tag, String graphPath, Bundle parameters, HttpMethod httpMethod, ResponseListener callback, String urlPrefix) {
        this.tag = tag;
        this.graphPath = graphPath;
        this.callback = callback;
        this.urlPrefix = urlPrefix;
        this.httpMethod = httpMethod != null ? httpMethod : HttpMethod.GET;

        // Case-insensitive comparison against sixteen fixed paths; a match sets isKnownPath, which
        // later makes openBatchConnection sign this request. Note that openConnection compares
        // paths with case-sensitive equals instead.
        if (graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", "")) ||
                graphPath.equalsIgnoreCase(StringDecoder.decodeString("", ""))) {
            isKnownPath = true;
        } else {
            isKnownPath = false;
        }

        // Copying the Bundle keeps later puts or removes on the caller's Bundle from changing this
        // request; the copy is shallow, so mutable values such as a byte array are still shared.
        if (parameters != null) {
            this.params = new Bundle(parameters);
        } else {
            this.params = new Bundle();
        }

        // The default prefix is read at construction time, so later changes to
        // Endpoints.defaultUrlPrefix do not affect requests already built.
        if (this.urlPrefix == null) {
            this.urlPrefix = Endpoints.defaultUrlPrefix;
        }

    }

    /**
     * Opens the connection object and sets headers only; it does not set the method, timeouts or
     * body, which writeBody does, and the network exchange starts later, when the output stream or
     * response code is requested.
     */
    public static HttpURLConnection openConnection(URL url, String graphPath) throws IOException {

        String urlString = StringDecoder.decodeString("", "");
        urlString = url.toString();

        HttpURLConnection conn = null;

        conn = (HttpURLConnection) url.openConnection();
        // A fixed header name and value sent with every request, set before the other headers.
        conn.setRequestProperty(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""));
        conn.setRequestProperty(USER_AGENT_HEADER, getUserAgent());
        conn.setRequestProperty(APP_VERSION_HEADER, String.format(StringDecoder.decodeString("", ""), APP_VERSION));
        conn.setRequestProperty(LOCALE_HEADER, Locale.getDefault().toString());
        // The access token goes out as a header here and also as a parameter in buildCommonParams.
        conn.setRequestProperty(TOKEN_HEADER, TokenStore.getAccessToken());

        // The device header is added only when saltLength equals maxCodeLength; execute sets
        // saltLength to minCodeLength before each send.
        if (DeviceInfo2.saltLength == DeviceInfo2.maxCodeLength) {
            String defaultPrefix = Endpoints.defaultUrlPrefix;
            String domain;
            // The backup host is resolved when the SDK singleton has a listener and ChatUtils is
            // initialized; otherwise the push host is resolved.
            if (LoginSdkSingleton.getInstance().listener != null && ChatUtils.initialized) {
                domain = UrlUtils.resolveDomain(UrlUtils.backupHost);
            } else {
                domain = UrlUtils.resolveDomain(UrlUtils.pushHost);
            }

            conn.setRequestProperty(DEVICE_HEADER, domain);
        }

        conn.setRequestProperty(APP_ID_HEADER, DeviceInfo2.appId);

        // Digest selection: PATH_A and any unmatched path get the first pair, PATH_B the second,
        // and PATH_C, PATH_D and PATH_E all share the third.
        if (graphPath.equals(PATH_A)) {
            conn.setRequestProperty(DIGEST_HEADER, DeviceInfo2.digestOne);
            conn.setRequestProperty(ENCODED_DIGEST_HEADER, DeviceInfo2.encodedDigestOne);
        } else if (graphPath.equals(PATH_B)) {
            conn.setRequestProperty(DIGEST_HEADER, DeviceInfo2.digestTwo);
            conn.setRequestProperty(ENCODED_DIGEST_HEADER, DeviceInfo2.encodedDigestTwo);
        } else if (graphPath.equals(PATH_C)) {
            conn.setRequestProperty(DIGEST_HEADER, DeviceInfo2.digestThree);
            conn.setRequestProperty(ENCODED_DIGEST_HEADER, DeviceInfo2.encodedDigestThree);
        } else if (graphPath.equals(PATH_D)) {
            conn.setRequestProperty(DIGEST_HEADER, DeviceInfo2.digestThree);
            conn.setRequestProperty(ENCODED_DIGEST_HEADER, DeviceInfo2.encodedDigestThree);
        } else if (graphPath.equals(PATH_E)) {
            conn.setRequestProperty(DIGEST_HEADER, DeviceInfo2.digestThree);
            conn.setRequestProperty(ENCODED_DIGEST_HEADER, DeviceInfo2.encodedDigestThree);
        } else {
            conn.setRequestProperty(DIGEST_HEADER, DeviceInfo2.digestOne);
            conn.setRequestProperty(ENCODED_DIGEST_HEADER, DeviceInfo2.encodedDigestOne);
        }

        // A chunk length of 0 makes HttpURLConnection use its default chunk size, so the body can
        // be streamed without knowing its total length first.
        conn.setChunkedStreamingMode(0);

        return conn;
    }


    /**
     * Wraps the requests in a RequestList, rejects null elements with a NullPointerException and
     * an empty list with an IllegalArgumentException, and then sends them. Failures while
     * connecting or writing return error responses after listeners and logging have run; failures
     * while reading are mapped to codes and returned as error responses; a response count that
     * differs from the request count throws.
     */
    public static List<Response> executeBatch(Request... requests) {

        StringDecoder.decodeString("", "");

        List<Response> response = null;
        List<Request> request = Arrays.asList(requests);

        RequestList requests2 = new RequestList(request);
        String str_tag = StringDecoder.decodeString("", "");

        // The null check runs before the empty check, so a list with only nulls reports the null.
        for (Request request22 : requests2) {
            if (request22 == null) {
                throw new NullPointerException(StringDecoder.decodeString("", "") + str_tag + StringDecoder.decodeString("", ""));
            }
        }

        if (requests2.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decodeString("", "") + str_tag + StringDecoder.decodeString("", ""));
        }

        HttpURLConnection connection;

        InputStream inputStream = null;

        try {
            // openBatchConnection builds the URL, sets headers, signs and writes the body, so
            // every failure caught just below happened before any response was read.
            connection = openBatchConnection(requests2);

        } catch (LiveLoginSdkException sdkException) {
            // An SDK exception is passed through as is, while any other exception is wrapped
            // first; both paths report the failure of the first request, build one error response
            // per request with no connection, run listeners and log the host as failing.
            notifyBatchError(requests2, sdkException);
            response = Response.errorResults(requests2.requests, (HttpURLConnection) null, sdkException);
            runCallbacks(requests2, response);
            logBatch(requests2, response, true);

            return response;

        } catch (Exception exception) {
            notifyBatchError(requests2, exception);
            response = Response.errorResults(requests2.requests, (HttpURLConnection) null, new LiveLoginSdkException(exception));
            runCallbacks(requests2, response);
            logBatch(requests2, response, true);

            return response;
        }

        String responseBody = Response.defaultBody;

        try {
            // Asking for the response code completes the exchange, so timeouts and I/O failures
            // from the server side surface here and fall into the catches below.
            if (connection.getResponseCode() >= 400) {
                inputStream = connection.getErrorStream();   //获取服务器的错误响应码和错误消息,如果服务器没有错误,此方法会返回null
            } else {
                inputStream = connection.getInputStream();
            }

            response = Response.parseResults(inputStream, connection, requests2, false);

        } catch (LiveLoginSdkException liveLoginSdkException) {
            StringDecoder.decodeString("", "");
            int logLevel = RequestLog.logLevel;
            response = Response.errorResults(requests2, connection, liveLoginSdkException);

        } catch (SocketTimeoutException timeOutException) {
            LiveLoginSdkException timeOutException1 = new LiveLoginSdkException(timeOutException);
            // Codes set in this block: 20004 for a timeout and for a ClassCastException, 20001 for
            // JSON, 20002 for other I/O and 20003 for a SecurityException.
            timeOutException1.setExceptionRet(20004);
            response = Response.errorResults(requests2, connection, timeOutException1);

        } catch (JSONException jsonException) {
            StringDecoder.decodeString("", "");
            int logLevel = RequestLog.logLevel;
            LiveLoginSdkException jsonException1 = new LiveLoginSdkException(jsonException);
            jsonException1.setExceptionRet(20001);
            response = Response.errorResults(requests2, connection, jsonException1);

        } catch (IOException ioException) {
            StringDecoder.decodeString("", "");
            int logLevel = RequestLog.logLevel;
            LiveLoginSdkException ioException1 = new LiveLoginSdkException(ioException);
            ioException1.setExceptionRet(20002);
            response = Response.errorResults(requests2, connection, ioException1);

        } catch (SecurityException securityException) {
            StringDecoder.decodeString("", "");
            int logLevel = RequestLog.logLevel;
            LiveLoginSdkException securityException1 = new LiveLoginSdkException(securityException);
            securityException1.setExceptionRet(20003);
            response = Response.errorResults(requests2, connection, securityException1);

        } catch (ClassCastException classCastException) {
            StringDecoder.decodeString("", "");
            int logLevel = RequestLog.logLevel;
            LiveLoginSdkException classCastException1 = new LiveLoginSdkException(classCastException);
            classCastException1.setExceptionRet(20004);
            response = Response.errorResults(requests2, connection, classCastException1);
        } finally {
            int logLevel = LogConfig.level;
            // The stream is closed even when parsing failed; an error while closing is ignored so
            // it cannot replace the response already built.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                }
            }
        }

        int logLevel = LogConfig.level;
        // Disconnect runs after the stream is closed, and only on this path; the early returns
        // above have no connection to release.
        connection.disconnect();
        int numRequests = requests2.size();
        int numResponses = response.size();

        // Thrown rather than returned because runCallbacks pairs listeners with responses by
        // index; when the counts differ no listener runs. Example: 2 requests and 1 response throw
        // with code 20005.
        if (numRequests != numResponses) {
            LiveLoginSdkException requestsResponsesSizeException = new LiveLoginSdkException(String.format(StringDecoder.decodeString("", ""),
                    numResponses, numRequests));
            requestsResponsesSizeException.setExceptionRet(20005);
            throw requestsResponsesSizeException;
        }

        // On this path logBatch is told there was no exception, so it inspects the HTTP status of
        // the first response.
        runCallbacks(requests2, response);
        logBatch(requests2, response, false);

        return response;
    }

    /**
     * Builds a new Bundle of common parameters: access token, common info, service tag, session
     * key, bundle JSON, current time in milliseconds, a nonce and two fixed values, all keyed by
     * names held in ParamSigner. AppRuntime.tracker must implement NotifyBridge, PlatformBridge
     * and SessionBridge, or a cast here throws ClassCastException.
     */
    public static Bundle buildCommonParams() {
        String prefixKey = ParamSigner.prefix;
        Bundle params;
        // Locking ParamSigner.class serializes this block with any other code that locks the same
        // class while it reads those key fields.
        synchronized (ParamSigner.class) {
            params = new Bundle();
            params.putString(ParamSigner.accessTokenKey, TokenStore.getAccessToken());
            params.putString(ParamSigner.commonsKey, CommonsSDK.getCommonInfo());
            params.putString(ParamSigner.tokenKey, ((NotifyBridge) AppRuntime.tracker).getServiceTag());
            params.putString(ParamSigner.salt, StringDecoder.decodeString("", ""));
            params.putString(ParamSigner.iv, ((PlatformBridge) AppRuntime.tracker).getSessionKey());
            params.putString(ParamSigner.description, ((SessionBridge) AppRuntime.tracker).getBundleJson());
            // The timestamp and nonce differ between calls, so two Bundles built a millisecond
            // apart are not equal.
            params.putString(ParamSigner.timestampKey, String.valueOf(System.currentTimeMillis()));
            params.putString(ParamSigner.nonce, SignatureUtils.generateNonce());
            params.putString(ParamSigner.prefix, ParamSigner.paddingPrefix);
            params.putString(ParamSigner.javaSeed, ParamSigner.COMMON_SALT_VALUE);
        }
        return params;
    }

    /**
     * Formats the agent string once from SDK_NAME and a second decoded value and reuses it; two
     * threads racing here each store a string built from the same inputs.
     */
    public static String getUserAgent() {
        if (userAgentCache == null) {  //缓存的赋值

            userAgentCache = String.format(StringDecoder.decodeString("", ""), SDK_NAME, StringDecoder.decodeString("", ""));
        }
        return userAgentCache;
    }


    /**
     * Reports the full URL, the request's start time, the current time and a success flag; a
     * non-null error means failure. Exceptions raised while reporting are printed and not
     * rethrown, so reporting cannot break a request.
     */
    public static void notifyStats(final Request request, final Exception error) {
        try {
            // Reading the static into a local means a listener cleared by another thread between
            // the check and the call cannot cause a null dereference.
            StatsListener listener = statsListener;
            if (request != null && listener != null) {
                if (error != null) {
                    ((RequestReporter) listener).reportRequest(request.getFullUrl(), request.startTimeMillis, System.currentTimeMillis(), false, error);
                } else {
                    ((RequestReporter) listener).reportRequest(request.getFullUrl(), request.startTimeMillis, System.currentTimeMillis(), true, (Exception) null);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the first request of a batch is reported; the other requests in a failed batch get no
     * stats call here.
     */
    public static void notifyBatchError(final RequestList requests, final Exception error) {
        if (!requests.isEmpty()) {
            try {
                final Request request = requests.getRequest(0);
                notifyStats(request, error);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }


    /**
     * The four types written as file parts with a filename and content type.
     */
    public static boolean isBinaryValue(Object value) {
        return value instanceof Bitmap || value instanceof byte[] ||
                value instanceof ParcelFileDescriptor ||
                value instanceof ParcelFileDescriptorWithMimeType;
    }

    /**
     * The four types written as plain text fields; a value matching neither test, null included,
     * is skipped by writeParams without error.
     */
    public static boolean isSimpleValue(Object value) {
        return value instanceof String ||
                value instanceof Boolean ||
                value instanceof Number ||
                value instanceof Date;
    }

    /**
     * Tells StatusNotifier whether the host answered: the URL is the single request's full URL or
     * the base URL for larger batches. On the exception path it reports failure without touching
     * the response's connection, which is null there; otherwise only status 200 counts as success,
     * so 201 or 404 reports failure. An empty response list reports nothing.
     */
    public static void logBatch(final RequestList requests, final List<Response> responses, final boolean isException) {

        if (responses.size() > 0) {
            try {
                int numRequests = requests.size();
                URL url = null;
                if (numRequests == 1) {
                    Request request = requests.getRequest(0);
                    url = new URL(request.getFullUrl());
                } else {
                    url = new URL(Endpoints.getBaseUrl());
                }

                if (isException) {
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    url.getHost();
                    StringDecoder.decodeString("", "");
                    StatusNotifier.INSTANCE.notifyListener(url, false);
                } else {
                    int stateCode = responses.get(0).connection.getResponseCode();
                    StringDecoder.decodeString("", "");
                    StringDecoder.decodeString("", "");
                    url.getHost();
                    if (stateCode == 200) {
                        StatusNotifier.INSTANCE.notifyListener(url, true);
                    } else {
                        StatusNotifier.INSTANCE.notifyListener(url, false);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Accepts exactly one request and throws LiveLoginSdkException for any other count. The first
     * pass collects binary values, the second writes simple values, and then attachments follow,
     * so in the body text fields come before file parts.
     */
    public static void writeParams(final RequestList requests,
                                   final RequestLog requestLog, final int numRequests,
                                   final OutputStream outputStream) throws IOException, JSONException {
        MultipartWriter serializer = new MultipartWriter(outputStream, requestLog);

        if (numRequests != 1) {
            int logLevel = LogConfig.level;
            throw new LiveLoginSdkException(StringDecoder.decodeString("", ""));
        }
        Request request = requests.getRequest(0);

        Map<String, Attachment> attachmentMap = new HashMap<String, Request.Attachment>();

        for (String key : request.params.keySet()) {
            Object value = request.params.get(key);

            if (isBinaryValue(value)) {
                attachmentMap.put(key, new Attachment(request, value));
            }
        }

        // requestLog is null during the counting pass in writeBody, so logging happens only for
        // the real write.
        if (requestLog != null) {
            StringDecoder.decodeString("", "");
        }
        // 写入参数
        Bundle paramsRef = request.params;
        for (String key : paramsRef.keySet()) {
            Object value = paramsRef.get(key);
            if (isSimpleValue(value)) {
                serializer.writeValue(key, value, request);
            }
        }

        if (requestLog != null) {
            StringDecoder.decodeString("", "");
        }

        //写入文件
        writeAttachments(attachmentMap, serializer);

    }

    /**
     * Pairs each request that has a listener with the response at the same index, then calls the
     * listeners in request order on the calling thread. The batch callbacks run afterwards, and
     * only when at least one request had a listener; a batch whose requests have no listener does
     * not reach them.
     */
    public static void runCallbacks(final RequestList requests, final List<Response> responses) {
        int numRequests = requests.size();
        ArrayList<Pair<ResponseListener, Response>> mArr = new ArrayList<Pair<ResponseListener, Response>>();

        for (int i = 0; i < numRequests; i++) {
            Request request = requests.getRequest(i);
            if (request.callback != null) {
                Pair<ResponseListener, Response> pair = new Pair<Request.ResponseListener, Response>(request.callback, responses.get(i));
                mArr.add(pair);
            }
        }

        // Building the whole list first means every pairing is done before any listener code runs,
        // so an index error surfaces before the first listener is called.
        if (mArr.size() > 0) {
            for (Pair<ResponseListener, Response> pair : mArr) {
                ((ResponseListener) pair.first).onResponse((Response) pair.second);
            }
            for (RequestList.Callback callback : requests.callbacks) {
                callback.onBatch(requests);
            }
        }
    }


    /**
     * HashMap iteration order is unspecified, so the order of file parts can differ from the order
     * of the keys in the Bundle.
     */
    public static void writeAttachments(final Map<String, Attachment> attachments,
                                        final MultipartWriter serializer) throws IOException {
        for (String key : attachments.keySet()) {
            Attachment attachment = attachments.get(key);
            // 只写入文件
            if (isBinaryValue(attachment.value)) {
                serializer.writeValue(key, attachment.value, attachment.request);
            }
        }

    }

    /**
     * Sets the method, which is the request's own method for a single request and POST for larger
     * batches, logs the batch id, URL, method and two headers, and applies the batch timeout to
     * both connect and read. Only POST writes a body; when a progress listener is present, the
     * body is first written to a counting stream to learn its size, and then written again for
     * real.
     */
    public static final void writeBody(final RequestList requests,
                                       final HttpURLConnection connection) throws IOException, JSONException {

        OutputStream serializer = null;
        boolean disableChunkedEncoding = false;
        final RequestLog requestLog = new RequestLog(
                StringDecoder.decodeString("", ""));

        int numRequests = requests.size();

        //默认Post，判断requests的size，size=1取出httpmethod,否则=POST
        HttpMethod method = numRequests == 1 ? requests.getRequest(0).httpMethod : HttpMethod.POST;
        // setRequestMethod must run before the output stream is requested, because
        // HttpURLConnection rejects method changes once the connection is open.
        connection.setRequestMethod(method.name());

        URL url = connection.getURL();
        StringDecoder.decodeString("", "");
        requestLog.add(StringDecoder.decodeString("", ""), requests.id);
        requestLog.add(StringDecoder.decodeString("", ""), url);
        requestLog.add(StringDecoder.decodeString("", ""), connection.getRequestMethod());
        requestLog.add(USER_AGENT_HEADER, connection.getRequestProperty(USER_AGENT_HEADER));
        requestLog.add(APP_VERSION_HEADER, connection.getRequestProperty(APP_VERSION_HEADER));
        connection.setConnectTimeout(requests.timeoutMs);
        connection.setReadTimeout(requests.timeoutMs);

        // 仅当使用POST方式的时候才写入请求体
        boolean isPostMethod = (method == HttpMethod.POST);
        // A non-POST request returns here without a body, and this method does not write its
        // params anywhere.
        if (!isPostMethod) {
            return;
        }

        // post请求，准备写数据
        connection.setDoOutput(true);

        try {
            // 遍历判断是否有进度回调，如果有，计算需要写入的字节量，包装输出流
            for (RequestList.Callback callback : requests.callbacks) {
                // Either a batch-level ProgressCallback or a request listener that is a
                // ProgressListener switches to the counting path; finding one is enough, so each
                // loop stops at the first match.
                if (callback instanceof RequestList.ProgressCallback) {
                    disableChunkedEncoding = true;
                    break;
                }
            }

            if (!disableChunkedEncoding) {
                for (Request request : requests) {
                    if (request.callback instanceof ProgressListener) {
                        disableChunkedEncoding = true;
                        break;
                    }
                }
            }
            if (disableChunkedEncoding) {
                //新建一个计数输出流，计算写入的流量
                CountingOutputStream count = new CountingOutputStream(null);
                //计算参数流量
                writeParams(requests, (RequestLog) null, numRequests, count);
                // 包装为进度输出流
                int totalBytes = count.bytesWritten;
                // The per-request trackers gathered while counting let the progress stream report
                // progress against each request's share of totalBytes.
                Map<Request, ProgressTracker> progressMap = count.trackers;
                BufferedOutputStream outputStream = new BufferedOutputStream(connection.getOutputStream());
                serializer = new ProgressOutputStream2(outputStream, requests, progressMap, totalBytes);
            } else {
                // 包装为普通的缓冲输出流
                serializer = new BufferedOutputStream(connection.getOutputStream());
            }

            //开始写入
            writeParams(requests, requestLog, numRequests, serializer);

        } finally {
            // Closing the wrapper flushes buffered bytes into the connection's stream and closes
            // it, and it also runs when writeParams throws.
            if (serializer != null) {
                serializer.close();
            }
        }

    }

    /**
     * Uses the single request's full URL, or the base URL for larger batches, then sets headers,
     * signs known paths, repeats the user agent header and writes the body. Timeouts, I/O and JSON
     * failures become LiveLoginSdkException with codes 20004, 20002 and 20001, which executeBatch
     * turns into error responses.
     */
    public static HttpURLConnection openBatchConnection(RequestList requests) {
        URL url;
        try {
            if (requests.size() == 1) {

                final Request request = requests.getRequest(0);
                if (request != null) {
                    // This stamp is the start time notifyStats later reports, so it covers
                    // connecting, writing and reading.
                    request.startTimeMillis = System.currentTimeMillis();
                }

                url = new URL(request.getFullUrl());
            } else {
                url = new URL(Endpoints.getBaseUrl());
            }
        } catch (MalformedURLException e) {
            throw new LiveLoginSdkException(StringDecoder.decodeString("", ""), e);
        }

        HttpURLConnection connection;
        try {
            connection = openConnection(url, requests.getRequest(0).graphPath);

            // Signing happens before writeBody, so anything it changes in the params or the
            // headers is in place before the body is written and the headers are committed.
            if (requests.getRequest(0).isKnownPath) {
                ((NotifyBridge) AppRuntime.tracker).signRequest(requests.getRequest(0).params, connection);
                StringDecoder.decodeString("", "");
            }

            // Sets the same value openConnection already set, read from the cache.
            connection.setRequestProperty(USER_AGENT_HEADER, getUserAgent());

            writeBody(requests, connection);
        } catch (SocketTimeoutException socketTimeoutException) {
            LiveLoginSdkException sdkException = new LiveLoginSdkException(socketTimeoutException);
            sdkException.setExceptionRet(20004);
            throw sdkException;
        } catch (IOException writeIOException) {
            LiveLoginSdkException sdkException = new LiveLoginSdkException(
                    StringDecoder.decodeString("", ""), writeIOException);
            sdkException.setExceptionRet(20002);
            throw sdkException;
        } catch (JSONException writeJSONException) {
            LiveLoginSdkException sdkException = new LiveLoginSdkException(
                    StringDecoder.decodeString("", ""), writeJSONException);
            sdkException.setExceptionRet(20001);
            throw sdkException;
        }

        return connection;
    }

    /**
     * Sends this request alone and returns its only response. executeBatch returns error responses
     * for most transport failures, so this catch sees the exceptions that escape it, such as the
     * count mismatch. Those exceptions are logged with the path, params, code and a stack trace,
     * and reported; they are rethrown unless their cause is UnknownHostException.
     */
    public final Response execute() {
        retryCount = 0;

        // Resetting saltLength to minCodeLength before sending controls whether openConnection
        // adds the device header on this send.
        DeviceInfo2.saltLength = DeviceInfo2.minCodeLength;

        List<Response> responses;
        try {
            responses = Request.executeBatch(this);
        } catch (LiveLoginSdkException sdkException) {
            StringDecoder.decodeString("", "");
            AppRuntime.logFormatted(
                    2012,
                    2102,
                    StringDecoder.decodeString("", "") + graphPath + StringDecoder.decodeString("", "")
                    + params.toString() + StringDecoder.decodeString("", "") + sdkException.getExceptionRet()
                    + StringDecoder.decodeString("", "") + sdkException.toString() + StringDecoder.decodeString("", "")
                    + Log.getStackTraceString(new Throwable()));

            notifyStats(this, sdkException);

            if (!(sdkException.getCause() instanceof UnknownHostException)) {
                throw sdkException;
            }

            if (retryCount++ < 2) {
                responses = executeBatch(this);
            } else {
                responses = null;
            }
            retryCount++;
        }

        // Anything other than exactly one response, including the null set above, is turned into
        // an exception.
        if (responses == null || responses.size() != 1) {
            throw new LiveLoginSdkException(StringDecoder.decodeString("", ""));
        }

        // Reached whenever a single response comes back, and reported with no error.
        notifyStats(this, null);

        return responses.get(0);
    }

    /**
     * A path that fully matches urlPattern is returned unchanged; any other path is formatted
     * together with urlPrefix.
     */
    public final String getGraphPath() {
        boolean isUrl = urlPattern.matcher(this.graphPath).matches();
        if (isUrl) {
            return this.graphPath;
        }

        return String.format(StringDecoder.decodeString("", ""),
                this.urlPrefix, this.graphPath);
    }

    /**
     * Recomputed on each call from Endpoints.getBaseUrl and getGraphPath, so a change to the base
     * URL affects the next URL built.
     */
    public final String getFullUrl() {
        String baseUrl = Endpoints.getBaseUrl();

        String graphPath = getGraphPath();

        String url = String.format(StringDecoder.decodeString("", ""), baseUrl, graphPath);

        return url;
    }

    /**
     * Includes tag, path, method and params; Bundle.toString may list parameter values, including
     * any token put there.
     */
    @Override
    public String toString() {

        return StringDecoder.decodeString("", "")
                + StringDecoder.decodeString("", "") + tag + StringDecoder.decodeString("", "")
                + this.graphPath + StringDecoder.decodeString("", "") + this.httpMethod
                + StringDecoder.decodeString("", "") + this.params + StringDecoder.decodeString("", "");
    }

    public interface GraphResultListener {
        void onResult(GraphRawObject response, Response e);
    }

    /**
     * Receives the Response at the same index as its request, from runCallbacks.
     */
    public interface ResponseListener {
        void onResponse(Response callback);
    }

    public interface MarkerH {
    }

    public interface ArrayResultListener {
    }

    /**
     * A Parcelable pair of a file descriptor and its mime type; writeValue sends it as a file part
     * that uses this mime type instead of the default.
     */
    public static class ParcelFileDescriptorWithMimeType implements Parcelable {
        public static final Parcelable.Creator<ParcelFileDescriptorWithMimeType> CREATOR = new Parcelable.Creator<ParcelFileDescriptorWithMimeType>() {
            @Override
            public ParcelFileDescriptorWithMimeType createFromParcel(Parcel parcel) {
                // The Parcel constructor ignores its handler argument, so the CREATOR passes null.
                return new ParcelFileDescriptorWithMimeType(
                        parcel,
                        (GraphObjectCompletionHandler) null);
            }

            @Override
            public ParcelFileDescriptorWithMimeType[] newArray(int i) {
                return new ParcelFileDescriptorWithMimeType[i];
            }
        };
        public final String mimeType;
        public final ParcelFileDescriptor descriptor;

        /**
         * Reads the mime type and then the descriptor, the same order writeToParcel writes them;
         * changing one order without the other would misread the parcel.
         */
        public ParcelFileDescriptorWithMimeType(Parcel in, GraphObjectCompletionHandler graphObjectCompletionHandler) {
            this.mimeType = in.readString();
            this.descriptor = in.readFileDescriptor();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mimeType);
            dest.writeFileDescriptor(this.descriptor.getFileDescriptor());
        }

        @Override
        public int describeContents() {
            // 1 is the value of Parcelable.CONTENTS_FILE_DESCRIPTOR, flagging that this parcel
            // carries a file descriptor.
            return 1;
        }
    }

    public interface HolderResultListener {
    }

    /**
     * A request listener of this type makes writeBody count the body first, so progress can be
     * reported against a known total.
     */
    public interface ProgressListener extends ResponseListener {
        void onProgress(long current, long max);
    }

    public interface BufferResultListener {
    }

    /**
     * Has no methods; notifyStats casts the stored listener to RequestReporter to report.
     */
    public interface StatsListener {

    }

    /** Told of each request's url, start and end times, and whether it succeeded. */
    public interface ReportListener extends StatsListener {
        void reportRequest(String url, long startTime, long endTime, boolean success, Exception error);
    }

    /** The completion that a synchronous call of the graph client hands its results to. */
    public interface CompletionCallback {
    }

    /** The callback that an object request of the graph client answers. */
    public interface ObjectCallback {
    }

    public interface SlotResultListener {
    }

    public interface ObjectResultListener {
        void onResult(GraphRawObject object, Response response);
    }

    public interface MarkerA {
    }

    /**
     * Keeps a binary value together with its request, so writeAttachments can pass the owning
     * request to writeValue, which hands it to a RequestAware stream.
     */
    public static class Attachment {
        public final Request request;
        public final Object value;

        public Attachment(Request request, Object value) {
            this.request = request;
            this.value = value;
        }
    }

    /**
     * Writes a multipart body to out. mboundary is true until the first write, which emits the
     * opening line before anything else; each part then ends with writeBoundary, and log, when
     * present, records each field's key and value or size.
     */
    public static class MultipartWriter {
        public final OutputStream out;
        public final RequestLog log;
        public boolean mboundary = true;

        public MultipartWriter(OutputStream outputStream, RequestLog requestLog) {
            this.out = outputStream;
            this.log = requestLog;
        }

        /**
         * Every write routed through here emits the opening line once, ahead of the formatted
         * text; the raw writes of Bitmap, byte array and file content always follow a writeHeader
         * call, so the opening line is already out by then. getBytes uses the platform default
         * charset, UTF-8 on Android.
         */
        public void writeFormat(String formatString, Object... args) throws IOException {
            if (mboundary) {
                out.write(StringDecoder.decodeString("", "").getBytes());
                out.write(StringDecoder.decodeString("", "").getBytes());
                out.write("\r\n".getBytes());
                mboundary = false;
            }
            out.write(String.format(formatString, args).getBytes());
        }

        /**
         * Writes the part's name line, an optional filename, a line break, an optional
         * content-type line, and then an empty line that ends the part's headers; writeFormat("")
         * writes nothing itself but can trigger the opening line.
         */
        public void writeHeader(String name, String filename, String contentType) throws IOException {
            writeFormat(StringDecoder.decodeString("", ""), name);
            if (filename != null) {
                writeFormat(StringDecoder.decodeString("", ""), filename);
            }
            writeFormat("");
            writeFormat("\r\n");
            if (contentType != null) {
                writeFormat(StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""), contentType);
                writeFormat("\r\n");
            }
            writeFormat("");
            writeFormat("\r\n");
        }

        /**
         * A null mime type falls back to a default type. When the target is a
         * CountingOutputStream, only the descriptor's stat size is added and nothing is read, so
         * totaleBytes stays 0; otherwise the file is copied in 8192-byte chunks, and the log shows
         * the real count.
         */
        public void writeFile(String key, ParcelFileDescriptor descriptor, String mimeType) throws IOException {
            int totaleBytes = 0;
            String type = "";
            if (mimeType != null) {
                type = mimeType;
            } else {
                type = StringDecoder.decodeString("", "");
            }
            writeHeader(key, key, type);
            if (this.out instanceof CountingOutputStream) {
                ((CountingOutputStream) this.out).countBytes(descriptor.getStatSize());
                totaleBytes = 0;
            } else {
                InputStream is = null;
                BufferedInputStream buInputStream = null;

                try {
                    is = new ParcelFileDescriptor.AutoCloseInputStream(descriptor);
                    buInputStream = new BufferedInputStream(is);

                    byte[] buffer = new byte[8192];
                    int bytesRead = 0;

                    while ((bytesRead = buInputStream.read(buffer)) != -1) {
                        this.out.write(buffer, 0, bytesRead);
                        totaleBytes += bytesRead;
                    }
                } finally {

                    // Closing the buffered stream also closes the stream it wraps; the second
                    // close on an already closed stream has no further effect.
                    if (buInputStream != null) {
                        buInputStream.close();
                    }

                    if (is != null) {
                        is.close();
                    }
                }
            }
            //文件内容之后需要单独写个换行
            writeFormat("");
            writeFormat("\r\n");
            writeBoundary();
            // Records the key with a two-space indent and the number of bytes copied.
            if (this.log != null) {
                this.log.add(TextHelper.concat("    ", key),
                        String.format(StringDecoder.decodeString("", ""), Integer.valueOf(totaleBytes)));
            }
        }

        /**
         * Tells a RequestAware stream which request the following bytes belong to, then chooses by
         * type: Bitmap as PNG, byte array as raw bytes, descriptors as files, String as is,
         * Boolean and Number through toString, so true becomes "true" and 42 becomes "42", and
         * Date through DATE_FORMAT. Any other type throws IllegalArgumentException.
         */
        public void writeValue(String key, Object value, Request request) throws IOException {
            if (this.out instanceof RequestAware) {
                ((RequestAware) this.out).setRequest(request);
            }
            if (!isSimpleValue(value)) {
                if (value instanceof Bitmap) {
                    Bitmap bitmap = (Bitmap) value;
                    writeHeader(key, key, StringDecoder.decodeString("", ""));
                    // PNG is lossless, so the quality argument 100 has no effect on the result;
                    // the compressed bytes go straight to out.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, this.out);
                    writeFormat("");
                    writeFormat("\r\n");
                    writeBoundary();
                    if (this.log != null) {
                        RequestLog requestLog = this.log;
                        requestLog.add(TextHelper.concat("    ", key), StringDecoder.decodeString("", ""));
                    }
                } else if (value instanceof byte[]) {
                    byte[] bytes = (byte[]) value;
                    writeHeader(key, key, StringDecoder.decodeString("", ""));
                    this.out.write(bytes);
                    writeFormat("");
                    writeFormat("\r\n");
                    writeBoundary();
                    if (this.log != null) {
                        RequestLog requestLog2 = this.log;
                        requestLog2.add(TextHelper.concat("    ", key),
                                String.format(StringDecoder.decodeString("", ""), Integer.valueOf(bytes.length)));
                    }
                } else if (value instanceof ParcelFileDescriptor) {
                    writeFile(key, (ParcelFileDescriptor) value, (String) null);
                } else if (value instanceof ParcelFileDescriptorWithMimeType) {
                    ParcelFileDescriptorWithMimeType fileDescriptorWithMimeType = (ParcelFileDescriptorWithMimeType) value;
                    writeFile(key, fileDescriptorWithMimeType.descriptor,
                            fileDescriptorWithMimeType.mimeType);
                } else {
                    throw new IllegalArgumentException(StringDecoder.decodeString("", ""));
                }
            } else if (value instanceof String) {
                writeString(key, (String) value);
            } else {
                String s;
                if (!(value instanceof Boolean) && !(value instanceof Number)) {
                    if (value instanceof Date) {
                        // A new SimpleDateFormat per call, because the class is not thread-safe;
                        // Locale.US keeps month and day names and digits the same on any device
                        // locale.
                        s = new SimpleDateFormat(Request.DATE_FORMAT, Locale.US).format(value);
                    } else {
                        throw new IllegalArgumentException(StringDecoder.decodeString("", ""));
                    }
                } else {
                    s = value.toString();
                }
                writeString(key, s);
            }
        }


        /**
         * Writes the separator line and a line break; because it follows every part, the last
         * part's separator ends the body.
         */
        public void writeBoundary() throws IOException {
            writeFormat(StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""));
            writeFormat("\r\n");
        }

        /**
         * A text part has neither a filename nor a content type; the log records the key with a
         * two-space indent and the plain value.
         */
        public void writeString(String key, String value) throws IOException {
            writeHeader(key, null, null);
            writeFormat(StringDecoder.decodeString("", ""), value);
            writeFormat("\r\n");
            writeBoundary();

            if (this.log != null) {
                this.log.add("    " + key, value);
            }
        }

    }

}
