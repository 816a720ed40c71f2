/*
 * Parcelable holder for an anchor's level, category, status and type, plus a list of privilege
 * entries. toJson writes level, status, category and the privileges, but not type. The parcel form
 * also leaves out type, so a copy rebuilt from a Parcel or from JSON has type 0. Each entry is
 * stored in the outer JSON array as its own JSON string, which is the form AnchorPrivInfo.fromJson
 * reads back. JSON keys come from StringDecoder.decode.
 */
package app.form;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

public final class AnchorPrivData implements Parcelable {
    public int level, category, status, type = 0;
    /**
     * Starts empty, but the Parcel constructor replaces it with the list read from the parcel.
     */
    public ArrayList<AnchorPrivInfo> privInfos = new ArrayList<>();

    public AnchorPrivData() {
    }

    /**
     * One privilege entry: an id, a title and a description.
     */
    public static final class AnchorPrivInfo implements Parcelable {
        public AnchorPrivInfo() {
        }

        /**
         * Never throws. A missing key gives 0 or an empty string through optInt and optString.
         * Text that is not valid JSON is printed and gives an entry with privId 0 and null title
         * and description.
         */
        public static AnchorPrivInfo fromJson(String json) {
            AnchorPrivInfo info = new AnchorPrivInfo();
            try {
                JSONObject priv = new JSONObject(json);
                info.privId = priv.optInt(StringDecoder.decode("", ""));
                info.title = priv.optString(StringDecoder.decode("", ""));
                info.description = priv.optString(StringDecoder.decode("", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }

        public int privId;
        public String title, description;

        /**
         * Returns an empty string if any put fails; otherwise returns the entry's JSON object as
         * text.
         */
        public String toJson() {
            JSONObject priv = new JSONObject();
            try {
                priv.put(StringDecoder.decode("", ""), privId);
                priv.put(StringDecoder.decode("", ""), title);
                priv.put(StringDecoder.decode("", ""), description);
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
            return priv.toString();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringDecoder.decode("", ""));
            twitter4j.c_2.A(builder, title, '\'', "", "");
            return ChatHelper.appendStringAndChars(builder, description, '\'', '}');
        }

        public static final Creator<AnchorPrivInfo> CREATOR = new Creator<AnchorPrivInfo>() {
            @Override
            public AnchorPrivInfo createFromParcel(Parcel source) {
                return new AnchorPrivInfo(source);
            }

            @Override
            public AnchorPrivInfo[] newArray(int size) {
                return new AnchorPrivInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes privId, title, description in that order, which the Parcel constructor below must
         * read back in the same order.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(privId);
            parcel.writeString(title);
            parcel.writeString(description);
        }

        public AnchorPrivInfo(Parcel in) {
            privId = in.readInt();
            title = in.readString();
            description = in.readString();
        }
    }

    /**
     * Each privilege is added as a string, not a nested object, so two entries become an array of
     * two JSON strings. The whole method returns an empty string if any put fails.
     */
    public String toJson() {
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode("", ""), level);
            obj.put(StringDecoder.decode("", ""), status);
            obj.put(StringDecoder.decode("", ""), category);
            if (privInfos != null) {
                JSONArray privs = new JSONArray();
                for (AnchorPrivInfo data : privInfos) {
                    privs.put(data.toJson());
                }
                obj.put(StringDecoder.decode("", ""), privs);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return obj.toString();
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, level, "", "");
        twitter4j.c_2.r(builder, status, "", "");
        twitter4j.c_2.r(builder, category, "", "");
        twitter4j.c_2.r(builder, type, "", "");
        return builder.append(privInfos.toString()).append('}').toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is level, category, status, privInfos and must match the Parcel constructor;
     * type is not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(level);
        parcel.writeInt(category);
        parcel.writeInt(status);
        parcel.writeTypedList(privInfos);
    }

    public AnchorPrivData(Parcel in) {
        level = in.readInt();
        category = in.readInt();
        status = in.readInt();
        privInfos = in.createTypedArrayList(AnchorPrivInfo.CREATOR);
    }

    public static final Creator<AnchorPrivData> CREATOR = new Creator<AnchorPrivData>() {
        @Override
        public AnchorPrivData createFromParcel(Parcel source) {
            return new AnchorPrivData(source);
        }

        @Override
        public AnchorPrivData[] newArray(int size) {
            return new AnchorPrivData[size];
        }
    };
}
