/*
 * Holds one leaderboard row (an id, name, nickname, avatar and three integer counters) and
 * converts it to and from JSON text and an Android Parcel. LeaderBoardInfo uses toJson and
 * parseJson for its entry list, and uses CREATOR to read that list back from a Parcel.
 */
package app.dialog4;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public class RankEntry implements Parcelable {

    public int rankId, level, fans, extra;
    public String name, nickname, avatar;

    /**
     * Returns text rather than a JSONObject, which is why callers that nest it parse it again. A
     * JSONException is logged, and whatever was put before it is returned.
     */
    public String toJson() {
        JSONObject jBean = new JSONObject();
        try {
            jBean.put(StringDecoder.decode("", ""), rankId);
            jBean.put(StringDecoder.decode("", ""), name);
            jBean.put(StringDecoder.decode("", ""), nickname);
            jBean.put(StringDecoder.decode("", ""), avatar);
            jBean.put(StringDecoder.decode("", ""), level);
            jBean.put(StringDecoder.decode("", ""), fans);
            jBean.put(StringDecoder.decode("", ""), extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jBean.toString();
    }


    /**
     * A null or empty string leaves every field as it was. Keys missing from valid JSON set ints
     * to 0 and strings to an empty string. Invalid JSON is logged and changes nothing, because it
     * fails before any assignment.
     */
    public void parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }

        try {
            JSONObject jBean = new JSONObject(json);
            rankId = jBean.optInt(StringDecoder.decode("", ""));
            name = jBean.optString(StringDecoder.decode("", ""));
            nickname = jBean.optString(StringDecoder.decode("", ""));
            avatar = jBean.optString(StringDecoder.decode("", ""));
            level = jBean.optInt(StringDecoder.decode("", ""));
            fans = jBean.optInt(StringDecoder.decode("", ""));
            extra = jBean.optInt(StringDecoder.decode("", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, rankId, "", "");
        twitter4j.c_2.A(sb, name, '\'', "", "");
        twitter4j.c_2.A(sb, nickname, '\'', "", "");
        twitter4j.c_2.A(sb, avatar, '\'', "", "");
        twitter4j.c_2.r(sb, level, "", "");
        twitter4j.c_2.r(sb, fans, "", "");
        return androidx.appcompat.widget.c_2.n(sb, extra, '}');
    }

    public RankEntry() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor below, or values land in the wrong
     * fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rankId);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeString(avatar);
        dest.writeInt(level);
        dest.writeInt(fans);
        dest.writeInt(extra);
    }

    public RankEntry(Parcel in) {
        rankId = in.readInt();
        name = in.readString();
        nickname = in.readString();
        avatar = in.readString();
        level = in.readInt();
        fans = in.readInt();
        extra = in.readInt();
    }

    /**
     * Passed to createTypedArrayList in LeaderBoardInfo's Parcel constructor to rebuild each
     * entry.
     */
    public static final Creator<RankEntry> CREATOR = new Creator<RankEntry>() {
        @Override
        public RankEntry createFromParcel(Parcel source) {
            return new RankEntry(source);
        }

        @Override
        public RankEntry[] newArray(int size) {
            return new RankEntry[size];
        }
    };

}
