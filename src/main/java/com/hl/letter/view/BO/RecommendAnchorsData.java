/*
 * Turns a JSON object into a label, a timestamp and a list of RecommendAnchorsBean records, and
 * carries the result between Android components as a Parcelable. fromJson reads every field with
 * org.json opt accessors, so a missing or mistyped key becomes a default value instead of an
 * exception. writeToParcel and the Parcel constructor share a fixed field order of label, anchors,
 * timestamp; if a field is added, both must change together or every later read shifts.
 */
package com.hl.letter.view.BO;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendAnchorsData implements Parcelable{

    public String label;
    public ArrayList<RecommendAnchorsBean> anchors;
    public long timestamp;

    public static RecommendAnchorsData fromJson(JSONObject obj) {
        RecommendAnchorsData data = new RecommendAnchorsData();
        // A null input yields a non-null instance whose label and anchors are null and whose
        // timestamp is 0.
        if (obj == null) {
            return data;
        }
        data.label = obj.optString(StringDecoder.decode("", ""));
        // optLong returns 0 when the key is absent or not numeric.
        data.timestamp = obj.optLong(StringDecoder.decode("", ""));
        JSONArray anchorsJsonArray = obj.optJSONArray(StringDecoder.decode("", ""));
        // A missing or empty array leaves anchors null rather than an empty list, so readers of
        // anchors must handle null.
        if (anchorsJsonArray != null && anchorsJsonArray.length() > 0) {
            ArrayList<RecommendAnchorsBean> anchorsList = new ArrayList<>();
            for (int i = 0; i < anchorsJsonArray.length(); i++) {
                JSONObject json = anchorsJsonArray.optJSONObject(i);
                RecommendAnchorsBean anchors = new RecommendAnchorsBean();
                // A non-object element still adds a bean, only with none of the fields below set,
                // so the list length always equals the array length; an array of three entries
                // where one is a number gives three beans.
                if (json != null) {
                    anchors.anchorId = json.optString(StringDecoder.decode("", ""));
                    anchors.anchorName = json.optString(StringDecoder.decode("", ""));
                    anchors.avatarUrl = json.optString(StringDecoder.decode("", ""));
                    anchors.roomId = json.optString(StringDecoder.decode("", ""));
                    anchors.city = json.optString(StringDecoder.decode("", ""));
                    anchors.fansCount = json.optLong(StringDecoder.decode("", ""));
                    anchors.signature = json.optString(StringDecoder.decode("", ""));
                    anchors.coverUrl = json.optString(StringDecoder.decode("", ""));
                    anchors.tagLine = json.optString(StringDecoder.decode("", ""));
                    anchors.category = json.optString(StringDecoder.decode("", ""));
                    anchors.liveTitle = json.optString(StringDecoder.decode("", ""));
                    anchors.recommendReason = json.optString(StringDecoder.decode("", ""));
                    anchors.extraTag = json.optString(StringDecoder.decode("", ""));
                    anchors.extraInfo = json.optString(StringDecoder.decode("", ""));
                    // optInt returns 0 when the key is absent, so an unranked entry has rank 0.
                    anchors.rank = json.optInt(StringDecoder.decode("", ""));
                    anchors.ext = json.optString(StringDecoder.decode("", ""));
                }

                anchorsList.add(anchors);
            }

            data.anchors = anchorsList;
        }

        return data;
    }

    @Override
    public String toString() {
        return ChatHelper.appendStringAndChars(new StringBuilder()
                .append(StringDecoder.decode("", "")).append(this.anchors)
                .append(StringDecoder.decode("", "")), this.label, '\'', '}');
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        // writeTypedList writes a null list as a marker that createTypedArrayList reads back as
        // null, so a null anchors survives the round trip.
        dest.writeTypedList(this.anchors);
        dest.writeLong(this.timestamp);
    }

    public RecommendAnchorsData() {
    }

    /**
     * The reads must follow the exact order of writeToParcel, because Parcel values carry no
     * names.
     */
    public RecommendAnchorsData(Parcel in) {
        this.label = in.readString();
        this.anchors = in.createTypedArrayList(RecommendAnchorsBean.CREATOR);
        this.timestamp = in.readLong();
    }

    /**
     * The Parcelable framework finds this static CREATOR by name to rebuild instances from a
     * Parcel.
     */
    public static final Creator<RecommendAnchorsData> CREATOR = new Creator<RecommendAnchorsData>() {
        @Override
        public RecommendAnchorsData createFromParcel(Parcel source) {
            return new RecommendAnchorsData(source);
        }

        @Override
        public RecommendAnchorsData[] newArray(int size) {
            return new RecommendAnchorsData[size];
        }
    };
}
