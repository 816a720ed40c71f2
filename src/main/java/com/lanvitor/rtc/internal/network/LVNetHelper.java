/*
 * Offers callback-based request helpers built on LVHttpMsg and LVHttpManager. requestIpInfo
 * describes a request with a listener and hands it to the manager. callResponse then parses the
 * response body into a JSONObject and passes it, or the error, to the caller's ResponseCallback. A
 * static flag for the test environment is initialised to false when the class loads.
 */
package com.lanvitor.rtc.internal.network;

import android.text.TextUtils;

import app.lang.KeyCombiner;

import com.lanvitor.rtc.internal.src.Logging;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简要描述：网络请求的接口方法类
 */
public class LVNetHelper {

    // 日志标签
    public static final String TAG = KeyCombiner.combine(
            "",
            "");
    private static final String URL_IP_INFO = KeyCombiner.combine(
            "",
            "");
    // 是否使用测试环境
    private static boolean IS_TEST_ENV;

    static {
        // Runs once at class load, so the flag starts false and the choice is logged even if no
        // caller ever sets it.
        setUseTestEnv(false);
    }


    /**
     * <p>
     * 简要说明: 请求接口的回调方法定义
     */
    public interface ResponseCallback {
        /**
         * 请求接口结果的回调
         *
         * @param resp 请求结果
         * @param e    请求失败的异常
         */
        void onResponse(JSONObject resp, Exception e);
    }

    /**
     * 回调请求结果
     *
     * @param callback 请求回调方法
     * @param response 请求结果
     * @param e        请求异常
     */
    private static void callResponse(ResponseCallback callback, String response, Exception e) {
        // A null callback means the result is simply discarded.
        if (callback == null) {
            return;
        }
        JSONObject jsonObject = null;
        // A null or empty body skips parsing and delivers a null object together with the incoming
        // exception.
        if (!TextUtils.isEmpty(response)) {
            try {
                jsonObject = new JSONObject(response);
            } catch (JSONException exception) {
                // A parse failure replaces any incoming exception, so a body that is not JSON
                // arrives as onResponse(null, JSONException).
                e = exception;
                exception.printStackTrace();
            }
        }
        callback.onResponse(jsonObject, e);
    }

    /**
     * 获取 IP 信息
     *
     * @param callback 回调
     */
    public static void requestIpInfo(ResponseCallback callback) {
        LVHttpMsg msg = new LVHttpMsg(URL_IP_INFO);
        msg.setMethod(LVHttpMsg.Method.GET);
        msg.setListener(new LVHttpMsg.AbstractHttpMsgListener() {
            @Override
            public void onError(LVHttpException e) {
                LVNetHelper.callResponse(callback, null, e);
            }

            @Override
            public void onResponse(int code, HashMap<String, String> headers, int bodyType, String body) {
                // The body is forwarded whatever the status code, so non-success responses are
                // parsed as if successful.
                LVNetHelper.callResponse(callback, body, null);
            }

            // This listener method does not call the callback, so the caller hears nothing through
            // it for a socket timeout.
            @Override
            public void onSocketTimeOut(Exception e) {
                // 不判断
            }
        });
        LVHttpManager.getInstance().send(msg);
    }

    /**
     * 是否使用测试环境
     *
     * @param useTestEnv 是否使用测试环境
     */
    public static void setUseTestEnv(boolean useTestEnv) {
        Logging.d(TAG, KeyCombiner.combine(
                "",
                "") + useTestEnv);
        IS_TEST_ENV = useTestEnv;
    }

}
