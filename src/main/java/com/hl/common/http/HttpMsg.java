package com.hl.common.http;

import android.text.TextUtils;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * One HTTP request as HttpManager's dispatcher (app.http.HttpDispatcher) runs it: where it goes and how,
 * what it sends, and the listener that hears of each step and of the response.
 */
public class HttpMsg {

    public enum Method {
        GET, POST, PUT, DELETE
    }

    public enum ResponseType {
        TEXT, BINARY, STREAM
    }

    /**
     * Hears of each step of a request and of its response; each step does nothing unless overridden.
     * The listeners are written under several names for one step: each step the dispatcher reports hands on
     * to its other names (onRequestStart -> onStart -> onPrepare, onConnectStart -> beforeConnect,
     * onReadEnd -> afterReadContent, onRequestEnd -> onFinish and onRelease, onCancelled -> onCancel,
     * onRetry(n, max) -> onRetry(), onException -> onRequestException, onError -> onFailure,
     * on..Response -> on..Result, onStringResult -> onResponse).
     */
    public interface Listener {
        default void onRequestCreated() {
        }

        default void onRequestQueued() {
        }

        default void onRequestStart() {
            onStart();
        }

        default void onStart() {
            onPrepare();
        }

        default void onPrepare() {
        }

        default void onPrepareError(Exception exception) {
            onException(exception);
        }

        default void beforeSend() {
        }

        default void onConnectStart() {
            beforeConnect();
        }

        default void beforeConnect() {
        }

        default void afterConnect() {
        }

        default void onDnsStart() {
        }

        default void onDnsEnd() {
        }

        default void onSecureStart() {
        }

        default void onSecureEnd() {
        }

        default void afterSend() {
        }

        default void onSendEnd() {
        }

        default void beforeReadContent() {
        }

        default void onReadEnd() {
            afterReadContent();
        }

        default void afterReadContent() {
        }

        default void onRequestEnd() {
            onFinish();
            onRelease();
        }

        default void onFinish() {
        }

        default void onRelease() {
        }

        default void onRedirect() {
        }

        default void onResponseInfo(int code, int length) {
        }

        default void onProgress(int cur, int total) {
        }

        default void onRetry(int retryCount, int maxRetries) {
            onRetry();
        }

        default void onRetry() {
        }

        default void onCancelled() {
            onCancel();
        }

        default void onCancel() {
        }

        default void onException(Exception exception) {
            onRequestException(exception);
        }

        default void onRequestException(Exception exception) {
        }

        default void onConnectError(Exception exception) {
        }

        default void onReadError(Exception exception) {
        }

        default void onError(Exception exception) {
            onFailure();
        }

        default void onFailure() {
        }

        default void onSocketTimeOut(Exception exception) {
        }

        default void onStreamResponse(int code, HashMap<String, String> headers, int length, InputStream in, int requestId) {
            onStreamResult(code, headers, length, in, requestId);
        }

        default void onStreamResult(int code, HashMap<String, String> headers, int length, InputStream in, int requestId) {
        }

        default void onStringResponse(int code, HashMap<String, String> headers, int length, String content, int requestId) {
            onStringResult(code, headers, length, content, requestId);
        }

        default void onStringResult(int code, HashMap<String, String> headers, int length, String content, int requestId) {
            onResponse(code, headers, length, content, requestId);
        }

        default void onResponse(int code, HashMap<String, String> headers, int length, String content, int requestId) {
        }

        default void onBytesResponse(int code, HashMap<String, String> headers, int length, byte[] content, int requestId) {
            onBytesResult(code, headers, length, content, requestId);
        }

        default void onBytesResult(int code, HashMap<String, String> headers, int length, byte[] content, int requestId) {
        }
    }

    /** The listener a message is given (setCallback). */
    public interface RequestCallback extends Listener {
    }

    /** The listener a message is given under that name (NetStatsReporter). */
    public interface RequestListener extends RequestCallback {
    }

    /** A listener that takes a text response as onResponse, and each step without its numbers. */
    public abstract static class ResponseListener implements RequestCallback {
        public void onProgress() {
        }

        public void onComplete() {
        }

        public void onSuccess() {
        }

        @Override
        public void onProgress(int cur, int total) {
            onProgress();
        }
    }

    /** A ResponseListener that takes the text response as onSuccess. */
    public abstract static class ResponseCallback extends ResponseListener {
        public void onSuccess(int code, HashMap<String, String> headers, int length, String content, int requestId) {
        }

        @Override
        public void onResponse(int code, HashMap<String, String> headers, int length, String content, int requestId) {
            onSuccess(code, headers, length, content, requestId);
        }
    }

    public int id;
    public String tag;
    /** The page that sent the message (BaseFra.getPageKey()): the page's requests are cancelled with it. */
    public String pageKey;
    public String url;
    /** The name the request's statistics give it: the address it was made with. */
    public String requestName;
    /** Where a redirect sends the message; empty: url. */
    public String redirectUrl;
    public Method method = Method.GET;
    public Map<String, String> headers = new HashMap<>();
    public ResponseType responseType = ResponseType.TEXT;
    /** The body sent with POST and PUT: textBody, or binaryBody when sendBinary is set or there is no text. */
    public String textBody;
    public byte[] binaryBody;
    public boolean sendBinary;
    /** What execute() builds: the address with its query, and the signed parameters (the POST body). */
    public String content;
    public String httpUrl;
    public String signature;
    public boolean encrypted;
    public String cryptKey;
    public volatile boolean canceled;
    public int retryCount;
    public int maxRetries = 1;
    /** Set by a request (ListRequest: 1). */
    public int priority;
    /** Set by a request (TokenRequest). */
    public boolean optionFlag;
    /** Set by a request (UserInfoRequest: 1; the web page's proxy request: its proxyMode). */
    public int requestMode;
    public int responseCode;
    public String serverIp;
    public String clientIp;
    /** Whether the message goes off the caller's thread; SendTask clears it for the one it sends and waits on. */
    public boolean async = true;
    /** Whether the client that sends the message (net.jalvovia.HttpClient) reports the address it connected to and keeps a connection to it. */
    public boolean reportIp;
    /** The protocol and the kind of address (IPStatusCache.IP_TYPE) of the connection the message went over, as HttpClient sets them. */
    public String protocol;
    public String ipType;
    public RequestCallback activeCallback;
    /**
     * Told when the queue drops the message (HttpRequestQueue.cancelByTag: onCancel); a request's own listener
     * may stand here. The default hands the cancel on to activeCallback.
     * (HttpMsg has no member type named Callback: the requests that extend it take app.listener2.Callback under that name.)
     */
    public Listener defaultCallback = new Listener() {
        @Override
        public void onCancel() {
            notifyCanceled(null);
        }
    };
    public Listener callback;
    /** Told each step of the message's exchange by the client that sends it (net.jalvovia.HttpClient); a request sets its own (SnsApi). */
    public Listener listener;

    public HttpMsg(String url) {
        this.url = url;
        this.requestName = url;
    }

    /** For messages that set their address afterwards (NetStatsReporter). */
    public HttpMsg() {
        this(null);
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(RequestCallback requestCallback) {
        activeCallback = requestCallback;
    }

    /** Builds the request: subclasses set its address, method, headers and body here. */
    public boolean execute() {
        return true;
    }

    /** Run by the dispatcher before sending: builds the request and takes what it built. */
    public boolean prepare() {
        boolean built = execute();
        if (!TextUtils.isEmpty(content)) {
            url = content;
        }
        if (httpUrl != null && (method == Method.POST || method == Method.PUT)) {
            textBody = httpUrl;
        }
        return built;
    }

    /** Run when the dispatcher queues the message. */
    public void onEnqueue() {
        markStartTime();
        if (activeCallback != null) {
            activeCallback.onRequestQueued();
        }
    }

    public void markStartTime() {
    }

    public void notifyCanceled(Exception reason) {
        if (activeCallback != null) {
            activeCallback.onCancelled();
        }
    }

    public void onResponse(JSONObject json) {
    }
}
