/*
 * Carries the outcome of a remote session-list request and, when run, turns it into a list of
 * IMMsg objects delivered to callback.listener. Every path through run() ends in exactly one call
 * to onIMQueryRemoteSessionListCallback. Transport or business failures forward their codes with a
 * null list, and a malformed payload reports -4001 to -4003. All fields are final and set once in
 * the constructor.
 */
package com.im.imlogic;

import com.im.imlogic.utils.LvImLogs;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.lang.KeyCombiner;
import app.stats3.ReportUtils;

/**
 * The type Remote session list task.
 */
public class RemoteSessionListTask implements Runnable {
    /**
     * Only its listener field is used by this task.
     */
    public final RemoteSessionCallback callback;

    public final int code;
    public final int httpCode;
    public final int bizCode;
    public final JSONObject data;

    /**
     * Instantiates a new Remote session list task.
     *
     * @param callback the callback
     * @param code     the code
     * @param httpCode the http code
     * @param bizCode  the biz code
     * @param data     the data
     */
    public RemoteSessionListTask(RemoteSessionCallback callback, int code, int httpCode, int bizCode, JSONObject data) {
        this.callback = callback;
        this.code = code;
        this.httpCode = httpCode;
        this.bizCode = bizCode;
        this.data = data;
    }

    @Override
    public void run() {
        String logStr = ReportUtils.newBuilder(KeyCombiner.combine("", "")).append(code).toString();
        LvImLogs.d(KeyCombiner.combine("", ""), logStr);
        // Success needs code 0 and both the HTTP and business codes equal to 200; otherwise the
        // three codes are forwarded as given, with a null list.
        if (code != 0 || 200 != httpCode || 200 != bizCode) {
            callback.listener.onIMQueryRemoteSessionListCallback(code, httpCode, bizCode, null);
            return;
        }
        if (data == null) {
            // -4001 means no payload at all; -4002 and -4003 below mean no data object, then no
            // list array inside it.
            callback.listener.onIMQueryRemoteSessionListCallback(-4001, httpCode, bizCode, null);
            return;
        }
        String dataLogStr = ReportUtils.newBuilder(KeyCombiner.combine("", "")).append(data).toString();
        LvImLogs.d(KeyCombiner.combine("", ""), dataLogStr);
        final String RESPONSE_DATA_KEY = KeyCombiner.combine("", "");
        JSONObject dataJson = data.optJSONObject(RESPONSE_DATA_KEY);
        if (dataJson == null) {
            callback.listener.onIMQueryRemoteSessionListCallback(-4002, httpCode, bizCode, null);
            return;
        }
        final String RESPONSE_LIST_KEY = KeyCombiner.combine("", "");
        JSONArray listJson = dataJson.optJSONArray(RESPONSE_LIST_KEY);
        if (listJson == null) {
            callback.listener.onIMQueryRemoteSessionListCallback(-4003, httpCode, bizCode, null);
            return;
        }
        ArrayList<IMMsg> outMessageList = new ArrayList<IMMsg>();
        // Array entries that are not JSON objects are skipped, so a three-entry array with a
        // string at index 1 yields two messages.
        for (int index = 0; index < listJson.length(); index++) {
            JSONObject item = listJson.optJSONObject(index);
            if (item != null) {
                IMMsg msg = IMMsg.fromJsonObject(item);
                outMessageList.add(msg);
            }
        }
        // Here code is always 0, because any other value returned earlier.
        callback.listener.onIMQueryRemoteSessionListCallback(code, httpCode, bizCode, outMessageList);

    }
}
