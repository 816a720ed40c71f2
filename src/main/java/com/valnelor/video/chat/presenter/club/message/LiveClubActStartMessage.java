/*
 * Parses a message payload by handing the whole raw string to a ResourceInfo and reading a long
 * timestamp from the same JSON, with getters for both.
 */
package com.valnelor.video.chat.presenter.club.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import util.strings.StringDecoder;
import model2.ResourceInfo;
import app.msgtag.ModuleTag;

@ModuleTag(value = "liveme:nightclubactivitystart")
@SuppressLint({"ParcelCreator"})
public class LiveClubActStartMessage extends AbsBaseMsgContent {

    public static final String TAG = StringDecoder.decode("", "");

    /**
     * 开始夜店活动
     */
    private ResourceInfo liveClubActData;
    private long timestamp;

    // The JSON is parsed before ResourceInfo is built, so invalid text throws before that object
    // exists. On empty input or any exception, the resource stays null and the timestamp 0.
    public LiveClubActStartMessage(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(data);
            this.liveClubActData = new ResourceInfo(data);
            this.timestamp = object.optLong(StringDecoder.decode("", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ResourceInfo getLiveClubActData() {
        return liveClubActData;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
