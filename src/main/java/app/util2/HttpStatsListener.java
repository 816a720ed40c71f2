/*
 * ResponseListener that times one HttpMsg request and reports each outcome through
 * AppRuntime.tracker, which must be a NotifyBridge. onRequestStart records the start time. String,
 * bytes and stream responses report success together with their read type. Request exceptions,
 * errors and socket timeouts report failure with the exception and read type 1. The other hooks do
 * nothing.
 */
package app.util2;

import com.hl.common.http.HttpMsg;

import java.io.InputStream;
import java.util.HashMap;

import app.AppRuntime;
import app.bridge2.NotifyBridge;

/**
 * HTTP 统计监听器
 * <p>
 * HttpMsg 回调实现
 */
public class HttpStatsListener extends HttpMsg.ResponseListener {
    public final HttpMsg request;
    /**
     * Stays 0 if onRequestStart was not called first. The reported start is then 0, and the span
     * equals the current epoch time in milliseconds.
     */
    public long startTime = 0L;

    @Override
    public void beforeConnect() {

    }

    @Override
    public void afterConnect() {

    }

    @Override
    public void afterSend() {

    }

    @Override
    public void beforeSend() {

    }

    @Override
    public void beforeReadContent() {

    }

    @Override
    public void afterReadContent() {

    }

    @Override
    public void onCancel() {

    }

    /**
     * Only the read type is forwarded from the response; the code, headers, length and body are
     * not reported.
     */
    @Override
    public void onStreamResponse(int responseCode, HashMap<String, String> header, int contentLength, InputStream stream, int readType) {
        ((NotifyBridge) AppRuntime.tracker).reportError(request.requestName, true, startTime, System.currentTimeMillis(), 0, 0, 0, 0, null, null, readType);
    }

    @Override
    public void onRequestStart() {
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onRedirect() {

    }

    @Override
    public void onStringResponse(int responseCode, HashMap<String, String> header, int contentLength, String content, int readType) {
        ((NotifyBridge) AppRuntime.tracker).reportError(request.requestName, true, startTime, System.currentTimeMillis(), 0, 0, 0, 0, null, null, readType);
    }

    @Override
    public void onResponseInfo(int responseCode, int contentLength) {

    }

    @Override
    public void onFinish() {

    }

    /**
     * Every failure path passes the exception, no success flag and a fixed read type of 1.
     */
    @Override
    public void onRequestException(Exception e) {
        ((NotifyBridge) AppRuntime.tracker).reportError(request.requestName, false, startTime, System.currentTimeMillis(), 0, 0, 0, 0, e, null, 1);
    }

    @Override
    public void onBytesResponse(int responseCode, HashMap<String, String> header, int contentLength, byte[] body, int readType) {
        ((NotifyBridge) AppRuntime.tracker).reportError(request.requestName, true, startTime, System.currentTimeMillis(), 0, 0, 0, 0, null, null, readType);
    }

    @Override
    public void onError(Exception e) {
        ((NotifyBridge) AppRuntime.tracker).reportError(request.requestName, false, startTime, System.currentTimeMillis(), 0, 0, 0, 0, e, null, 1);
    }

    @Override
    public void onSocketTimeOut(Exception e) {
        ((NotifyBridge) AppRuntime.tracker).reportError(request.requestName, false, startTime, System.currentTimeMillis(), 0, 0, 0, 0, e, null, 1);
    }

    public HttpStatsListener(HttpMsg request) {
        super();
        this.request = request;
        this.startTime = 0;
    }
}
