/*
 * A chat message carrying a uid and VIP experience values (current exp, next-level total and a
 * delta string), converted in two ways: to and from a JSON byte payload through encode and the
 * byte[] constructor, and to and from an Android Parcel through writeToParcel and the Parcel
 * constructor. Both paths handle the four own fields first and then pass the same object or parcel
 * to the base class's common-data helpers, so each read side must consume values in the order its
 * write side produced them.
 */
package app.vip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "live:updatevipexp", flag = 3)
public class VipExpUpdateMessage extends BaseContent{
    /**
     * Rebuilds messages from a Parcel through the Parcel constructor, which must read fields in
     * exactly the order writeToParcel writes them.
     */
    public static final Parcelable.Creator<VipExpUpdateMessage> CREATOR = new Parcelable.Creator() {
        public VipExpUpdateMessage createFromParcel(Parcel parcel) {
            return new VipExpUpdateMessage(parcel);
        }

        public VipExpUpdateMessage[] newArray(int i) {
            return new VipExpUpdateMessage[i];
        }
    };

    public int vExp;

    public int vNextTotalExp;

    public String vDeltaExp;

    public String uid;


    public VipExpUpdateMessage() {
    }

    /**
     * Puts the four fields plus the base-class common data into one JSON object and returns its
     * string bytes in the decoded charset; a JSONException only stops later keys from being added,
     * and the partly filled object is still serialized, while an unsupported charset makes the
     * method return null.
     */
    public byte[] encode() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(StringDecoder.decode("", ""), uid);
            jSONObject.put(StringDecoder.decode("", ""), vExp);
            jSONObject.put(StringDecoder.decode("", ""), vNextTotalExp);
            jSONObject.put(StringDecoder.decode("", ""), vDeltaExp);
            writeCommonDataToJson(jSONObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
        try {
            return jSONObject.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
            return null;
        }
    }


    public int describeContents() {
        return 0;
    }


    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(sb, vExp, "", "");
        twitter4j.c_2.r(sb, vNextTotalExp, "", "");
        sb.append(vDeltaExp);
        return sb.toString();
    }

    /**
     * The sequence uid, vExp, vNextTotalExp, vDeltaExp, then common data, is mirrored by the
     * Parcel constructor; reordering either side would shift every later value into the wrong
     * field.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(uid);
        parcel.writeInt(vExp);
        parcel.writeInt(vNextTotalExp);
        parcel.writeString(vDeltaExp);
        writeCommonDataToParcel(parcel);
    }

    /**
     * Both probabilities are fixed at 1.0 whatever the argument.
     */
    public double probabilityOfSend(int i) {
        return 1.0d;
    }

    public double probabilityOfShow(int i) {
        return 1.0d;
    }

    /**
     * Reads a payload shaped like encode's output; missing keys fall back to the optString and
     * optInt defaults (empty string and 0) instead of failing.
     */
    public VipExpUpdateMessage(byte[] bArr) {
        String str = null;
        try {
            str = new String(bArr, StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            uid = jSONObject.optString(StringDecoder.decode("", ""));
            vExp = jSONObject.optInt(StringDecoder.decode("", ""));
            vNextTotalExp = jSONObject.optInt(StringDecoder.decode("", ""));
            vDeltaExp = jSONObject.optString(StringDecoder.decode("", ""));
            readCommonDataFromJson(jSONObject);
        } catch (JSONException e2) {
            StringDecoder.decode("", "");
            e2.getMessage();
        }
    }

    public VipExpUpdateMessage(Parcel parcel) {
        uid = parcel.readString();
        vExp = parcel.readInt();
        vNextTotalExp = parcel.readInt();
        vDeltaExp = parcel.readString();
        readCommonDataFromParcel(parcel);
    }
}
