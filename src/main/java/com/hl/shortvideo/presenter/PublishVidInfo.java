/*
 * Runs a two-stage video post. When the file upload succeeds, it stamps startTimeMillis and sends
 * a PublishVideoRequest, whose PublishCallback later calls onPublished or onError. Both outcomes
 * compute the elapsed publish time and report it, with status 1 for success and 2 for error,
 * before notifying the listener. Unlike NormalVidInfo, the listener is kept after it is notified.
 * Caption text, tag lists and timing values travel with the object through Parcel, and two helpers
 * turn the tag lists into strings.
 */
package com.hl.shortvideo.presenter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hl.common.http.HttpManager;
import com.hl.dynamic.presenter.bo.FeedBO;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringLookup;

import app.bridge2.TextPatternMatcher;

import request8.PublishVideoRequest;

public class PublishVidInfo extends VidInfo {

    public String description = "";
    public String topic = "";

    public List<TextPatternMatcher.Tag> tags;
    public List<TextPatternMatcher.Tag> extraTags;
    public boolean attachTags;

    /**
     * Set just before the publish request is sent; while it is still 0, onError leaves the
     * duration alone.
     */
    public long startTimeMillis;

    public long endTimeMillis;

    /**
     * endTimeMillis minus startTimeMillis, measured from sending the publish request to its
     * outcome.
     */
    public long durationMillis;


    public static final Parcelable.Creator<PublishVidInfo> CREATOR = new Parcelable.Creator<PublishVidInfo>() {
        @Override
        public PublishVidInfo createFromParcel(Parcel in) {
            return new PublishVidInfo(in);
        }

        @Override
        public PublishVidInfo[] newArray(int size) {
            return new PublishVidInfo[size];
        }
    };

    public PublishVidInfo(){}

    @Override
    public void onUploadProgress(int idx, String filePath){
        if(TextUtils.equals(filePath, filePaths[0])){
            if(listener != null){
                listener.onProgress(idx);
            }
        }
    }

    @Override
    public void onUploadSuccess(String videoFilePath, String coverFilePath){
        super.onUploadSuccess(videoFilePath, coverFilePath);
        startTimeMillis = System.currentTimeMillis();
        PublishVideoRequest publishRequest = new PublishVideoRequest(type,
                this,
                new com.hl.shortvideo.presenter.PublishCallback(this));
        HttpManager.getInstance().send(publishRequest);
    }

    @Override
    public void onError(ErrorCode errorCode, String info){
        super.onError(errorCode, info);
        // An upload failure happens before startTimeMillis is set, so the duration keeps its prior
        // value (0 on a fresh object) instead of becoming the current epoch time.
        if(startTimeMillis != 0){
            endTimeMillis = System.currentTimeMillis();
            durationMillis = endTimeMillis - startTimeMillis;
        }
        report(context, 2, sourceType, videoId, taskId, durationMillis, info);
        if(listener != null){
            listener.onError(errorCode);
        }
    }

    @Override
    public void onUploadError(int errCode, String errInfo){
        super.onUploadError(errCode, errInfo);
        onError(ErrorCode.UPLOAD_ERROR, errInfo);
    }

    @Override
    public void onPublished(FeedBO feedBO) {
        super.onPublished(feedBO);
        endTimeMillis = System.currentTimeMillis();
        // Relies on onUploadSuccess having set startTimeMillis before the request went out.
        durationMillis = endTimeMillis - startTimeMillis;
        report(context, 1, sourceType, videoId, taskId, durationMillis, "");
        if(listener != null){
            listener.onSuccess(feedBO);
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public PublishVidInfo(Parcel source){
        super(source);
        // Fields must be read in exactly the order writeToParcel writes them; title is inherited
        // but still parcelled at this level.
        title = source.readString();
        description = source.readString();
        topic = source.readString();
        // A list written as null by writeTypedList comes back as null, not as an empty list.
        tags = source.createTypedArrayList(TextPatternMatcher.Tag.CREATOR);
        extraTags = source.createTypedArrayList(TextPatternMatcher.Tag.CREATOR);
        startTimeMillis = source.readLong();
        endTimeMillis = source.readLong();
        durationMillis = source.readLong();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(topic);
        dest.writeTypedList(tags);
        dest.writeTypedList(extraTags);
        dest.writeLong(startTimeMillis);
        dest.writeLong(endTimeMillis);
        dest.writeLong(durationMillis);
    }

    public String buildExtraTagsJson() {
        // With no extra tags the result is an empty string, not an empty JSON array.
        if(extraTags == null || extraTags.size() == 0){
            return "";
        }

        // Each tag becomes one object holding its value and its name; a tag whose put throws
        // JSONException is logged and left out. An empty name would throw
        // StringIndexOutOfBoundsException, which this catch does not cover.
        JSONArray jsonArray = new JSONArray();
        for (TextPatternMatcher.Tag extraTag : extraTags) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringLookup.decode("", ""), extraTag.value);
                // the stored name carries a leading marker character
                jsonObject.put(StringLookup.decode("", ""), extraTag.name.substring(1));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        StringLookup.decode("", "");
        StringLookup.decode("", "");
        jsonArray.toString();
        return jsonArray.toString();
    }



    /**
     * Joins tag names in list order with a separator between neighbours and none at the end; for
     * example, three tags give name, separator, name, separator, name. A null or empty list gives
     * an empty string.
     */
    public String joinTagNames() {

        if(tags == null || tags.size() == 0){
            return "";
        }

        StringBuilder strParams = new StringBuilder();
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            strParams.append(tags.get(i).name);
            if(i != size - 1){
                strParams.append(StringLookup.decode("", ""));
            }
        }
        return strParams.toString();
    }
}
