/*
 * Wraps one TaskParcel as a chat message payload and moves it between JSON bytes, Android parcels
 * and the object. encode serializes the whole TaskParcel with Gson. The byte-array constructor
 * rebuilds it by hand: four int fields come through optInt and the nested task through a second
 * Gson parse. Parcel handling is left to TaskParcel's own writeToParcel and Parcel constructor.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tallavik.immsgmodel.BaseContent;

import app.dailytask.TaskParcel;

import util.strings.StringDecoder;

import io.rong.imlib.MessageTag;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Daily mission notification
 */
@MessageTag(value = "app:livertaskreadymsg", flag = 16)
public class DailyTaskMsgContent extends BaseContent {

    /**
     * Stays null after the no-argument constructor or a failed JSON parse; writeToParcel needs it
     * non-null.
     */
    private TaskParcel mDailyTaskMsgBean;

    public TaskParcel getDailyTaskMsgBean() {
        return mDailyTaskMsgBean;
    }

    public void setDailyTaskMsgBean(TaskParcel dailyTaskMsgBean) {
        this.mDailyTaskMsgBean = dailyTaskMsgBean;
    }

    @Override
    public byte[] encode() {
        // With no bean set, Gson writes the text null, which the byte-array constructor cannot
        // parse as an object, so the bean comes back null.
        TaskParcel dailyTaskMsgBean = getDailyTaskMsgBean();
        String jsonStr = "";
        try {
            Gson gson = new Gson();
            jsonStr = gson.toJson(dailyTaskMsgBean, TaskParcel.class);
        } catch (JsonParseException e) {
        }
        return jsonStr.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        mDailyTaskMsgBean.writeToParcel(dest,flags);
    }

    public static final Parcelable.Creator<DailyTaskMsgContent> CREATOR = new Parcelable.Creator<DailyTaskMsgContent>() {
        @Override
        public DailyTaskMsgContent createFromParcel(Parcel source) {
            return new DailyTaskMsgContent(source);
        }

        @Override
        public DailyTaskMsgContent[] newArray(int size) {
            return new DailyTaskMsgContent[size];
        }
    };

    public DailyTaskMsgContent(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        TaskParcel dailyTaskMsgBean = null;
        try {
            TaskParcel taskParcel = new TaskParcel();
            JSONObject jsonObject = new JSONObject(jsonStr);
            taskParcel.progress = jsonObject.optInt(StringDecoder.combine("", ""));
            taskParcel.total = jsonObject.optInt(StringDecoder.combine("", ""));
            taskParcel.reward = jsonObject.optInt(StringDecoder.combine("", ""));
            taskParcel.state = jsonObject.optInt(StringDecoder.combine("", ""));
            // optString returns a nested JSON object as its JSON text, so the task parses whether
            // it arrives as an object, as encode writes it, or as a string.
            String optString = jsonObject.optString(StringDecoder.combine("", ""), "");
            if (TextUtils.isEmpty(optString)) {
                taskParcel.task = null;
            }else {
                try {
                    Gson gson = new Gson();
                    taskParcel.task = gson.fromJson(optString, TaskParcel.TaskBean.class);
                }catch (JsonParseException e){
                    // A malformed task clears only task; the four counters above are kept.
                    taskParcel.task = null;
                }
            }
            dailyTaskMsgBean = taskParcel;
        } catch (JSONException e) {

        }
        // Assigned outside the try, so any JSONException leaves the field null instead of holding
        // a half-filled TaskParcel.
        mDailyTaskMsgBean = dailyTaskMsgBean;
    }

    public DailyTaskMsgContent(Parcel source) {
        mDailyTaskMsgBean = new TaskParcel(source);
    }

    public DailyTaskMsgContent() {
    }

    @Override
    public double probabilityOfSend(int bitMask) {
        return 1.0;
    }

    @Override
    public double probabilityOfShow(int bitMask) {
        return 1.0;
    }
}
