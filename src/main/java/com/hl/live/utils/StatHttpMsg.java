/*
 * Wraps an HTTP request message with timing, result and failure reporting. A RequestCallback proxy
 * is installed as activeCallback by the three-argument constructor or by setCallback. It records
 * timestamps and a phase number as the request moves through connect, send and read, then forwards
 * events to the delegate given to setCallback. String responses are decrypted with cryptKey before
 * the delegate sees them. On each outcome, reportResult sends timings to the tracker or
 * ErrorReporter as the flags allow, reportToServer sends a summary once progress was seen, and
 * ApiManager's callback is told whether the URL succeeded.
 */
package com.hl.live.utils;

import android.text.TextUtils;
import android.widget.Toast;

import app.AppRuntime;
import app.beam.util.BeamTextureHelper;
import util.strings.StringDecoder;
import app.format2.UiHelper;
import app.net6.ErrorReporter;
import app.net3.ApiManager;
import app.sign.ParamSigner;
import app.bridge2.NotifyBridge;
import app.codec.TextHelper;
import app.util8.ToastCompat;

import com.hl.common.http.HttpMsg;
import com.hl.common.http.RespErrCodeException;

import java.io.InputStream;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.json.JSONObject;

public abstract class StatHttpMsg extends HttpMsg {

    public static class DecryptException extends RuntimeException {
        public DecryptException(String message) {
            super(message);
        }
    }

    /**
     * Gates the tracker's reportException call in reportResult; reportResult does nothing when
     * this and logEnabled are both false.
     */
    public boolean statEnabled = false;

    /**
     * Gates the ErrorReporter.sendErrorRequest call in reportResult.
     */
    public boolean logEnabled = false;

    public boolean debugEnabled = false;


    // 打点的时间点
    public long startTime; //开始发送请求
    /** 连接开始 */
    public long connectStartTime;
    /** 建立连接 */
    public long connectedTime;
    /** 请求发送完成 */
    public long sendEndTime;
    /** 开始接收resp */
    public long readStartTime;
    /** 结束读取resp */
    public long readEndTime;
    /** 收到响应内容的时间点 */
    public long responseTime;
    /** 请求结束 */
    public long endTime;

    /**
     * Length reported by the string or bytes response callback; reset sets it back to 0 when a
     * request starts.
     */
    public long contentLength;

    /** 1：开始连接 2：数据发送 3：发送成功 4：读取数据 */
    public int phase;

    /**
     * Builds a three-entry map of the result flag, the error code (added through
     * UiHelper.putIndexed) and the message, and sends it through the tracker. Only the proxy's
     * response, error and timeout paths call it, and only after reportable is set.
     */
    public static void reportToServer(StatHttpMsg msg, boolean result, int errCode, String errMsg) {
        HashMap<String, String> params = new HashMap<>();
        params.put(TextHelper.decode("", ""), "" + result);
        UiHelper.putIndexed(errCode, "", params, TextHelper.decode("", ""));
        params.put(TextHelper.decode("", ""), errMsg);
        ((NotifyBridge) AppRuntime.tracker).reportWithParams(TextHelper.decode("", ""), params, false, true, false);
    }

    /**
     * Field initializers run before this body, so callbackProxy already exists when it becomes
     * activeCallback.
     */
    public StatHttpMsg(String api, boolean statEnabled, boolean debugEnabled) {
        super(api);
        this.statEnabled = statEnabled;
        this.debugEnabled = debugEnabled;
        activeCallback = callbackProxy;
    }

    /**
     * Leaves both flags false and does not install the proxy; setCallback still installs it later.
     */
    public StatHttpMsg(String api) {
        super(api);
    }


    public RequestCallback callbackProxy = new RequestCallback() {

        // Set only by onProgress when a positive total arrives, which enables the reportToServer
        // calls in the response, error and timeout paths.
        public boolean reportable = false;


        @Override
        public void onConnectStart() {
            connectStartTime = System.currentTimeMillis();
            phase = 1;
        }

        @Override
        public void onRequestCreated() {
        }

        @Override
        public void onRequestQueued() {
        }

        @Override
        public void onRequestStart() {
            // Sets the six timestamps to one instant, so their differences start at zero.
            // connectStartTime and readEndTime are not included and keep any earlier values.
            reset();
            phase = 2;
            // Non-trivial callbacks forward to delegate without a null check, so setCallback must
            // run before the request fires.
            delegate.onRequestStart();
        }

        @Override
        public void afterSend() {
            delegate.afterSend();
        }

        @Override
        public void onSendEnd() {
            phase = 3;
            sendEndTime = System.currentTimeMillis();
        }

        @Override
        public void afterConnect() {
            connectedTime = System.currentTimeMillis();
            delegate.afterConnect();
        }

        @Override
        public void beforeReadContent() {
            readStartTime = System.currentTimeMillis();
            phase = 4;
            delegate.beforeReadContent();
        }

        @Override
        public void onReadEnd() {
            readEndTime = System.currentTimeMillis();
        }

        @Override
        public void onRequestEnd() {
            endTime = System.currentTimeMillis();
        }

        @Override
        public void onProgress(int cur, int total) {
            delegate.onProgress(cur, total);
            if (total > 0) {
                reportable = true;
            }
        }

        @Override
        public void onException(Exception exception) {
            delegate.onException(exception);
        }

        @Override
        public void onStreamResponse(int errorCode, HashMap<String, String> errorHeaders, int errorContentLength, InputStream inputStream, int requestId) {
            delegate.onStreamResponse(errorCode, errorHeaders, errorContentLength, inputStream, requestId);
            // The stream path reports only to the server summary; reportResult is not called here.
            if (reportable) {
                reportToServer(StatHttpMsg.this, true, 0, "");
            }
            BeamTextureHelper callback = ApiManager.instance.callback;
            if (callback != null) {
                callback.openUrl(url, true);
            }
        }

        @Override
        public void onStringResponse(int errorCode, HashMap<String, String> errorHeaders, int errorContentLength, String errorContent, int requestId) {
            responseTime = System.currentTimeMillis();
            contentLength = errorContentLength;
            // If decryption throws, decrypted keeps the raw body, so the delegate still receives
            // text, and decryptSuccess false tells reportResult to skip parsing ret_code.
            String decrypted = errorContent;
            boolean decryptSuccess = true;
            try {
                decrypted = ParamSigner.decryptPayload(errorContent, cryptKey);

            } catch (Exception e) {
                decryptSuccess = false;
                ToastCompat.showToast(AppRuntime.application, TextHelper.decode("", ""), Toast.LENGTH_SHORT);
            }
            // Reporting happens before the delegate runs, so timings reflect only the network and
            // decryption work.
            reportResult(decryptSuccess, null, decrypted, requestId);
            delegate.onStringResponse(errorCode, errorHeaders, errorContentLength, decrypted, requestId);
            if (reportable) {
                reportToServer(StatHttpMsg.this, true, 0, "");
            }

            // A response counts as success for the URL callback whatever the status code; only the
            // error and timeout paths pass false.
            BeamTextureHelper callback = ApiManager.instance.callback;
            if (callback != null) {
                callback.openUrl(url, true);
            }
        }

        @Override
        public void onBytesResponse(int errorCode, HashMap<String, String> errorHeaders, int errorContentLength, byte[] errorContent, int requestId) {
            responseTime = System.currentTimeMillis();
            contentLength = errorContentLength;
            // Passes an empty string, so ret_code stays 0 for byte responses.
            reportResult(true, null, "", requestId);
            delegate.onBytesResponse(errorCode, errorHeaders, errorContentLength, errorContent, requestId);
            if (reportable) {
                reportToServer(StatHttpMsg.this, true, 0, "");
            }

            BeamTextureHelper callback = ApiManager.instance.callback;
            if (callback != null) {
                callback.openUrl(url, true);
            }
        }

        @Override
        public void onError(Exception exception) {
            // 2014: unknown host
            reportResult(false, exception, "", 1);
            if (reportable) {
                // Defaults to 1021 and keeps it for a null or unrecognised exception. A
                // RespErrCodeException supplies its own code, and an UnknownHostException maps to
                // 2014, with errMsg set to the exception's text.
                int errCode = 1021;
                String errMsg = "";
                if (exception != null) {
                    errMsg = exception.toString();
                    if (exception instanceof RespErrCodeException) {
                        errCode = ((RespErrCodeException) exception).getErrCode();
                    } else if (exception instanceof UnknownHostException) {
                        errCode = 2014;
                    }
                }
                reportToServer(StatHttpMsg.this, false, errCode, errMsg);
            }
            delegate.onError(exception);
            BeamTextureHelper callback = ApiManager.instance.callback;
            if (callback != null) {
                callback.openUrl(url, false);
            }
        }


        @Override
        public void onSocketTimeOut(Exception exception) {
            // Substitutes a fresh exception when none is given, so the stat and log reports always
            // receive a non-null cause.
            reportResult(false,
                         exception == null ? new Exception(TextHelper.decode("", ""))
                                 : exception,
                         "",
                         2);
            if (reportable) {
                reportToServer(StatHttpMsg.this,
                               false,
                               124,
                               TextHelper.decode("", ""));
            }
            delegate.onSocketTimeOut(exception);

            BeamTextureHelper callback = ApiManager.instance.callback;
            if (callback != null) {
                callback.openUrl(url, false);
            }
        }

    };

    @Override
    public void setCallback(RequestCallback requestCallback) {
        // Any earlier delegate is replaced; the proxy is reinstalled, so the one-argument
        // constructor still gets timing.
        delegate = requestCallback;
        activeCallback = callbackProxy;
    }

    public RequestCallback delegate;

    private void reset() {
        // One timestamp is assigned to all six fields through the chained assignment.
        startTime = endTime = connectedTime = readStartTime = responseTime = sendEndTime = System.currentTimeMillis();
        contentLength = 0;
    }

    public void reportResult(boolean result, Exception resultException, String resultStr, int resId) {
        if (!statEnabled && !logEnabled) {
            return;
        }
        long ret_code = 0;
        // Only a successful, non-empty body is parsed. Invalid JSON is swallowed and leaves
        // ret_code at 0, and optInt also yields 0 when the key is absent.
        if (result && !TextUtils.isEmpty(resultStr)) {
            try {
                JSONObject jo = new JSONObject(resultStr);
                ret_code = jo.optInt(TextHelper.decode("", ""));
            } catch (Exception ignore) {
            }
        }
        // Durations are differences of the recorded timestamps. For example, startTime 1000,
        // connectedTime 1120, readStartTime 1300 and responseTime 1450 give a total of 450, a
        // connect time of 120 and a read time of 150. A null or empty serverIp or clientIp is sent
        // as "".
        if (statEnabled) {
            ((NotifyBridge) AppRuntime.tracker).reportException(url, result, startTime, responseTime, (responseTime - readStartTime) , contentLength,
                    (responseTime - startTime), (connectedTime - startTime), resultException, responseCode, retryCount,
                    TextUtils.isEmpty(serverIp) ? "" : serverIp, TextUtils.isEmpty(clientIp) ? "" : clientIp, phase,
                    readEndTime - connectStartTime, (endTime - sendEndTime), ret_code, resId);
        }
        if (logEnabled) {
            String tag = ErrorReporter.osVersion;
            // Nothing is logged for an empty or null url.
            if (!TextUtils.isEmpty(url)) {
                StringBuilder builder = new StringBuilder();
                // The detail text is built only for failures whose exception has a message, so
                // successes log an empty string.
                if (!result && resultException != null && resultException.getMessage() != null) {
                    // The message is stripped of matches of a pattern before the error code, class
                    // name and message are joined with fixed separators.
                    String message = resultException.getMessage().replaceAll(StringDecoder.decode("", ""), "");
                    builder.append(StringDecoder.decode("", ""));
                    builder.append(ErrorReporter.getErrorCode(resultException));
                    builder.append(StringDecoder.decode("", ""));
                    builder.append(resultException.getClass().getSimpleName());
                    builder.append(StringDecoder.decode("", ""));
                    builder.append(message);
                }
                // Passes the same timing set as the stat path, plus the error detail text, a
                // constant 1, and the exception's error code.
                ErrorReporter.sendErrorRequest(url, result, startTime, responseTime, (responseTime - readStartTime), contentLength,
                        (responseTime - startTime), (connectedTime - startTime), builder.toString(), responseCode, retryCount,
                        TextUtils.isEmpty(serverIp) ? "" : serverIp, TextUtils.isEmpty(clientIp) ? "" : clientIp, phase,
                        readEndTime - connectStartTime, (endTime - sendEndTime), ret_code, 1,
                        ErrorReporter.getErrorCode(resultException), resId);
            }
        }
    }
}
