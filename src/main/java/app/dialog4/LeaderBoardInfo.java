/*
 * Holds one leaderboard's data (ranked entries, box items, a badge, and scalar counters and
 * labels) and converts it between a JSON object, a readable string and an Android Parcel. Entry
 * lists are converted by handing each element to RankEntry's own toJson, parseJson, toString and
 * parcel methods. toJson writes only type, ranking, code and the entry list. The Parcel form
 * carries both lists, the badge and every int and String field, so a Parcel round trip keeps more
 * than a JSON one.
 */
package app.dialog4;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.filter2.WordListIterator;
import util.strings.StringDecoder;
import app.format.TextHelper;

public class LeaderBoardInfo implements Parcelable {

    /**
     * Starts as an empty list so parseEntries and toString can use it right after construction;
     * the Parcel constructor replaces it with a newly created list.
     */
    public ArrayList<RankEntry> entries = new ArrayList<>();
    public ArrayList<TreasureBoxInfo> items = new ArrayList<>();
    public ShareParcel badge;
    public WordListIterator extraInfo;

    public String title;
    public int type;
    public int score;
    public int count;
    public int rankValue;
    public int ranking;
    public int changeValue;
    public String headerText;
    public String code;
    public String subtitle;
    public String footer;
    public int flags;


    /**
     * Each entry's JSON text from RankEntry.toJson is parsed back into a JSONObject, so the array
     * holds nested objects rather than quoted strings. A JSONException stops the filling, and the
     * partly built object is still returned, never null.
     */
    public JSONObject toJson() {
        JSONObject jBean = new JSONObject();
        try {
            jBean.put(StringDecoder.decode("", ""), type);
            jBean.put(StringDecoder.decode("", ""), ranking);
            jBean.put(StringDecoder.decode("", ""), code);
            JSONArray jArray = new JSONArray();
            JSONObject jObj = null;
            for (int i = 0; i < entries.size(); i++) {
                jObj = new JSONObject(entries.get(i).toJson());
                jArray.put(jObj);
            }
            jBean.put(StringDecoder.decode("", ""), jArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jBean;
    }

    /**
     * True only when type is 3; any other value, including the default 0, gives false.
     */
    public boolean isTopRank() {
        return type == 3;
    }

    /**
     * Appends to entries rather than replacing them, so calling this twice with the same data
     * duplicates every entry. A null or empty string, or a missing list key, leaves entries
     * unchanged. Invalid JSON is logged, and entries added before a failure stay in the list.
     */
    public void parseEntries(String data) {
        if (TextUtils.isEmpty(data)) {
            return;
        }

        try {
            JSONArray jArray = new JSONObject(data).optJSONArray(StringDecoder.decode("", ""));
            if (jArray != null) {
                JSONObject jObj = null;
                for (int i = 0; i < jArray.length(); i++) {
                    jObj = jArray.optJSONObject(i);
                    RankEntry entry = new RankEntry();
                    entry.parseJson(jObj.toString());
                    entries.add(entry);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the scalar fields first, then the entry and item lists, each wrapped in fixed
     * delimiters, then code, subtitle, footer and flags. Null list elements are skipped. If
     * building a list's text throws, a fixed fallback string takes its place so the rest is still
     * produced.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        TextHelper.appendPair(sb, title, "", "");
        twitter4j.c_2.r(sb, type, "", "");
        twitter4j.c_2.r(sb, score, "", "");
        twitter4j.c_2.r(sb, count, "", "");
        twitter4j.c_2.r(sb, rankValue, "", "");
        twitter4j.c_2.r(sb, ranking, "", "");
        twitter4j.c_2.r(sb, changeValue, "", "");
        TextHelper.appendPair(sb, headerText, "", "");
        String entryStr = "";
        try {
            StringBuilder prefixBuilder = new StringBuilder();
            prefixBuilder.append(StringDecoder.decode("", ""));
            if (entries != null && !entries.isEmpty()) {
                for (int i = 0; i < entries.size(); i++) {
                    RankEntry entry = entries.get(i);
                    if (entry != null) {
                        prefixBuilder.append(entry.toString());
                        // The separator goes only between elements: with three entries, indices 0
                        // and 1 get one and index 2 does not.
                        if (i != entries.size() - 1) {
                            prefixBuilder.append(StringDecoder.decode("", ""));
                        }
                    }
                }
            }
            prefixBuilder.append(StringDecoder.decode("", ""));
            entryStr = prefixBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            entryStr = StringDecoder.decode("", "");
        }
        TextHelper.appendPair(sb, entryStr, "", "");
        String boxStr = "";
        try {
            StringBuilder prefixBuilder = new StringBuilder();
            prefixBuilder.append(StringDecoder.decode("", ""));
            if (items != null && !items.isEmpty()) {

                for (int i = 0; i < items.size(); i++) {
                    TreasureBoxInfo entry = items.get(i);
                    if (entry != null) {
                        prefixBuilder.append(entry.toString());
                        if (i != items.size() - 1) {
                            prefixBuilder.append(StringDecoder.decode("", ""));
                        }
                    }
                }
            }
            prefixBuilder.append(StringDecoder.decode("", ""));
            boxStr = prefixBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
            boxStr = StringDecoder.decode("", "");
        }
        TextHelper.appendPair(sb, boxStr, "", "");
        twitter4j.c_2.A(sb, code, '\'', "", "");
        twitter4j.c_2.A(sb, subtitle, '\'', "", "");
        twitter4j.c_2.A(sb, footer, '\'', "", "");

        sb.append(flags).append('\'').append('}');
        return sb.toString();
    }

    public LeaderBoardInfo() {
    }

    /**
     * The write order must match the read order in the Parcel constructor exactly; changing one
     * side alone shifts every later read onto the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(entries);
        dest.writeTypedList(items);
        dest.writeParcelable(badge, 0);

        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(score);
        dest.writeInt(count);
        dest.writeInt(rankValue);
        dest.writeInt(ranking);
        dest.writeInt(changeValue);
        dest.writeString(headerText);
        dest.writeString(code);
        dest.writeString(subtitle);
        dest.writeString(footer);

        // The parameter named flags hides the field, so this. is needed; without it the Parcel
        // flags argument would be written instead.
        dest.writeInt(this.flags);
    }

    public LeaderBoardInfo(Parcel in) {
        entries = in.createTypedArrayList(RankEntry.CREATOR);
        items = in.createTypedArrayList(TreasureBoxInfo.CREATOR);
        // This class's loader resolves the badge's concrete Parcelable type; a null badge reads
        // back as null.
        badge = in.readParcelable(getClass().getClassLoader());
        title = in.readString();
        type = in.readInt();
        score = in.readInt();
        count = in.readInt();
        rankValue = in.readInt();
        ranking = in.readInt();
        changeValue = in.readInt();
        headerText = in.readString();
        code = in.readString();
        subtitle = in.readString();
        footer = in.readString();

        flags = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Android framework uses this to rebuild instances and arrays of this type from a Parcel
     * through the Parcel constructor.
     */
    public static final Creator<LeaderBoardInfo> CREATOR = new Creator<LeaderBoardInfo>() {
        @Override
        public LeaderBoardInfo createFromParcel(Parcel source) {
            return new LeaderBoardInfo(source);
        }

        @Override
        public LeaderBoardInfo[] newArray(int size) {
            return new LeaderBoardInfo[size];
        }
    };

}
