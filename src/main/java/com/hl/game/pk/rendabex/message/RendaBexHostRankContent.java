/*
 * A chat message body for a PK host ranking: a PK id, a type string and a list of host entries,
 * which can be turned into JSON bytes and back, or written to and read from an Android Parcel.
 * encode builds one JSON object holding the id, the type and an array made by Info.toJson, adds
 * the base class's shared data, and returns the text as bytes. The byte[] constructor does the
 * reverse, using Info.fromJson for each entry. writeToParcel and the Parcel constructor must use
 * the same order: pkid, type, hosts, then the shared data.
 */
package com.hl.game.pk.rendabex.message;

import android.os.Parcel;
import android.os.Parcelable;

import util.strings.StringDecoder;
import app.format.TextHelper;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(flag = 3, value = "app:livepkhostrank")
public class RendaBexHostRankContent extends BaseContent {
    /**
     * Android calls this creator to rebuild the object from a Parcel, so it must hand off to the
     * Parcel constructor, which reads fields in the order writeToParcel wrote them.
     */
    public static final Creator<RendaBexHostRankContent> CREATOR = new Parcelable.Creator() {
        public RendaBexHostRankContent createFromParcel(Parcel source) {
            return new RendaBexHostRankContent(source);
        }

        public RendaBexHostRankContent[] newArray(int size) {
            return new RendaBexHostRankContent[size];
        }
    };
    public String pkid;
    public String type;
    /**
     * The list starts out empty and non-null, so the byte[] constructor can clear it and add to
     * it; the Parcel constructor replaces it with a new list.
     */
    public List<Info> hosts = new ArrayList();

    public RendaBexHostRankContent() {
    }

    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode("", ""), this.pkid);
            jsonObject.put(StringDecoder.decode("", ""), this.type);
            JSONArray array = new JSONArray();
            // Array slots 0 and 1 are set explicitly, so only the first two hosts are written,
            // whatever the list's size; the byte[] constructor reads back that same fixed count.
            array.put(0, this.hosts.get(0).toJson());
            array.put(1, this.hosts.get(1).toJson());
            jsonObject.put(StringDecoder.decode("", ""), array);
            // The base class's shared fields go into the same JSON object after this class's own
            // keys, and readCommonDataFromJson reads them from that same object.
            writeCommonDataToJson(jsonObject);
        } catch (JSONException e) {
            // On a JSON error the message is read and dropped, and encoding goes on with whatever
            // keys were already put.
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            // The charset name comes from a decoded string, and null is returned if that charset
            // isn't supported.
            return jsonObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        // Only pkid and type appear in the text form; hosts is left out.
        TextHelper.appendPair(builder, this.pkid, "", "");
        return androidx.appcompat.widget.c_2.o(builder, this.type, '}');
    }

    @Override
    public double probabilityOfSend(int i) {
        return 1.0d;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 1.0d;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.pkid);
        ParcelUtils.writeToParcel(dest, this.type);
        // This write order must match the reads in the Parcel constructor exactly, or every later
        // field is read from the wrong place.
        ParcelUtils.writeToParcel(dest, this.hosts);
        writeCommonDataToParcel(dest);
    }

    public RendaBexHostRankContent(byte[] data) {
        String text = null;
        try {
            // If the charset isn't supported, the error is swallowed and text stays null.
            text = new String(data, StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject result = new JSONObject(text);
            this.pkid = result.optString(StringDecoder.decode("", ""));
            this.type = result.optString(StringDecoder.decode("", ""));
            // Clearing first means hosts holds only entries from this payload.
            this.hosts.clear();
            JSONArray array = result.optJSONArray(StringDecoder.decode("", ""));
            // Exactly two entries are read, matching the two that encode writes. getJSONObject
            // throws when an index is missing or isn't an object, and the catch then leaves hosts
            // partly filled and skips readCommonDataFromJson.
            for (int i = 0; i < 2; i++) {
                JSONObject info = array.getJSONObject(i);
                List<Info> list = this.hosts;
                Info instance = Info.fromJson(info);
                list.add(instance);
            }
            readCommonDataFromJson(result);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    public RendaBexHostRankContent(Parcel in) {
        this.pkid = ParcelUtils.readFromParcel(in);
        this.type = ParcelUtils.readFromParcel(in);
        // The list comes from the Parcel and replaces the empty list made by the field
        // initializer.
        this.hosts = ParcelUtils.readListFromParcel(in, Info.class);
        readCommonDataFromParcel(in);
    }

    /**
     * One host's ranking entry, carried inside the parent message as JSON or as Parcel data.
     */
    public static class Info implements Parcelable {
        public static final Creator<Info> CREATOR = new Parcelable.Creator() {
            public Info createFromParcel(Parcel source) {
                return new Info(source);
            }

            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
        public String nickname;
        public int rank;
        public int score;
        public String userId;

        public Info(Parcel in) {
            // The read order, userId, score, rank, nickname, mirrors writeToParcel below; change
            // both together.
            this.userId = in.readString();
            this.score = in.readInt();
            this.rank = in.readInt();
            this.nickname = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.userId);
            dest.writeInt(this.score);
            dest.writeInt(this.rank);
            dest.writeString(this.nickname);
        }

        public Info(String userId, int score, int rank, String nickname) {
            this.userId = userId;
            this.score = score;
            this.rank = rank;
            this.nickname = nickname;
        }

        /**
         * optString and optInt give defaults for missing keys instead of throwing, so a sparse
         * object still yields an Info. The arguments are passed in the constructor's order:
         * userId, score, rank, nickname.
         */
        public static Info fromJson(JSONObject json) throws JSONException {
            return new Info(
                    json.optString(StringDecoder.decode("", "")),
                    json.optInt(StringDecoder.decode("", "")),
                    json.optInt(StringDecoder.decode("", "")),
                    json.optString(StringDecoder.decode("", ""))
            );
        }

        /**
         * Any JSONException from put goes up to encode, which catches it.
         */
        public JSONObject toJson() throws JSONException {
            JSONObject obj = new JSONObject();
            obj.put(StringDecoder.decode("", ""), this.userId);
            obj.put(StringDecoder.decode("", ""), this.score);
            obj.put(StringDecoder.decode("", ""), this.rank);
            obj.put(StringDecoder.decode("", ""), this.nickname);
            return obj;
        }
    }
}
