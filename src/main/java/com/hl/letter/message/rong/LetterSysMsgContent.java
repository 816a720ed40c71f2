/*
 * A system-letter message payload that moves between three forms: JSON bytes built by encode and
 * read back by the byte[] constructor, a JSON string from getJsonString, and an Android Parcel
 * written by writeToParcel and rebuilt through CREATOR and the Parcel constructor. Every form
 * reads or writes the same public fields, so adding a field means updating each writer and its
 * matching reader. The byte form is parsed leniently, with defaults for absent keys.
 * shouldShowDialog decides visibility from the apps field alone.
 */
package com.hl.letter.message.rong;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import com.tallavik.immsgmodel.BaseContent;

import app.logging.FileLogger;
import app.strings.StringLookup;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type to the messaging library, so incoming payloads under that
 * name are built with the byte[] constructor.
 */
@MessageTag(value = "app:lettersysmsgcontent", flag = 3)
public class LetterSysMsgContent extends BaseContent {

    private static final String TAG = StringLookup.lookup("", "");

    /**
     * Codes stored in type. The code here only copies and serializes type and never branches on
     * it.
     */
    public static final int TYPE_SYSTEM_GRADE_UPDATE    = 3;
    public static final int TYPE_SYSTEM_VERIFY          = 4;
    public static final int TYPE_SYSTEM_RECT_IMAGE_AND_TEXT = 6;
    public static final int TYPE_SYSTEM_ROUND_IMAGE_AND_TEXT = 7;
    public static final int TYPE_SHOPME_DELETE          = 8;
    public static final int TYPE_SHORT_GIFT_TOP3        = 9;
    public static final int TYPE_FAMILY_ACT_START       = 10;
    public static final int TYPE_FAMILY_ACT_END         = 11;
    public static final int TYPE_GUILD_NOTIFICATION     = 12;
    public static final int TYPE_IMA_FULL_TEXT          = 13;
    public static final int TYPE_BAG_EXPIRED            = 14;

    public static final int NOTIFI_OPENED = 1;

    public static final int COMMON_TYPE_TEXT = 1;
    public static final int COMMON_TYPE_URL = 2;
    public static final int COMMON_TYPE_IMAGE = 5;

    /**
     * These are resolved through StringLookup once, when the class loads.
     */
    public static final String ACCOUNT_SYSTEM_ID       = StringLookup.lookup("", "");
    public static final String ACCOUNT_LIVEME_ID       = StringLookup.lookup("", "");
    public static final String ACCOUNT_SHOPME_ID       = StringLookup.lookup("", "");
    public static final String ACCOUNT_EVENTME_ID      = StringLookup.lookup("", "");
    public static final String ACCOUNT_AGENCY_ID       = StringLookup.lookup("", "");
    public static final String ACCOUNT_VIP_ID          = StringLookup.lookup("", "");

    /**
     * Arrays.asList gives a fixed-size list, so add or remove on SYSTEM_IDS throws
     * UnsupportedOperationException, while set is allowed.
     */
    public static final List<String> SYSTEM_IDS  = Arrays.asList(
            StringLookup.lookup("", ""),
            StringLookup.lookup("", ""),
            StringLookup.lookup("", ""),
            StringLookup.lookup("", ""),
            StringLookup.lookup("", ""),
            StringLookup.lookup("", "")
    );

    public String   sid;
    public String   time;
    public int      type;
    public String   content;
    public String   extra;
    public int      offon;
    public String   extra1;
    public String   show_window;
    public int      version;
    public int      miniversion;
    public long     expire;
    /**
     * Defaults to "", so an instance that never had apps set makes shouldShowDialog return true.
     */
    public String   apps = "";
    public String   cmsid;
    /**
     * status is carried only through the Parcel form. Neither JSON writer puts it and the byte[]
     * constructor does not read it, so a decoded message keeps 2.
     */
    public int      status = 2;

    public LetterSysMsgContent(){}

    /**
     * Fields this constructor does not take keep their initializers: apps "", status 2, expire 0,
     * show_window and cmsid null.
     */
    public LetterSysMsgContent(String SID, int offon, String time, int t, String c, String ext, String ext1, int version, int miniversion) {
        this.sid = SID;
        this.offon = offon;
        this.time = time;
        this.type = t;
        this.content = c;
        this.extra = ext;
        this.extra1 = ext1;
        this.version = version;
        this.miniversion = miniversion;
    }

    /**
     * The suppression covers the call to the inherited getCUUIDFromJson on an object that is still
     * being constructed.
     */
    @SuppressWarnings("this-escape")
    public LetterSysMsgContent(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        try {
            // The opt getters never throw for a missing key. Absent strings become "", absent ints
            // become 0, and version and miniversion become 1, so a payload with no version key
            // still yields version 1. Only malformed JSON reaches the catch. Fields not yet
            // assigned then keep their initializers.
            JSONObject jsonObject = new JSONObject(jsonStr);
            sid         = jsonObject.optString(StringLookup.lookup("", ""));
            time        = jsonObject.optString(StringLookup.lookup("", ""));
            type        = jsonObject.optInt(StringLookup.lookup("", ""));
            content     = jsonObject.optString(StringLookup.lookup("", ""));
            extra       = jsonObject.optString(StringLookup.lookup("", ""));
            offon       = jsonObject.optInt(StringLookup.lookup("", ""));
            extra1      = jsonObject.optString(StringLookup.lookup("", ""), "");
            show_window = jsonObject.optString(StringLookup.lookup("", ""), "");
            apps        = jsonObject.optString(StringLookup.lookup("", ""), "");
            version         = jsonObject.optInt(StringLookup.lookup("", ""), 1);
            miniversion     = jsonObject.optInt(StringLookup.lookup("", ""), 1);

            // Hands the same parsed object to BaseContent so it can read its own fields from it.
            super.getCUUIDFromJson(jsonObject);

            expire = jsonObject.optLong(StringLookup.lookup("", ""), 0);
            cmsid = jsonObject.optString(StringLookup.lookup("", ""), "");
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    /**
     * JSONObject.put with a null value removes the key. A null sid is therefore omitted here and
     * comes back as "" through optString in the byte[] constructor.
     */
    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringLookup.lookup("", ""), sid);
            jsonObject.put(StringLookup.lookup("", ""), time);
            jsonObject.put(StringLookup.lookup("", ""), type);
            jsonObject.put(StringLookup.lookup("", ""), content);
            jsonObject.put(StringLookup.lookup("", ""), extra);
            jsonObject.put(StringLookup.lookup("", ""), offon);
            jsonObject.put(StringLookup.lookup("", ""), extra1);
            jsonObject.put(StringLookup.lookup("", ""), version);
            jsonObject.put(StringLookup.lookup("", ""), miniversion);
            // The string concatenation turns a null _cuuid_ into the text "null" rather than
            // dropping the key.
            jsonObject.put(StringLookup.lookup("", ""), "" + _cuuid_);
            jsonObject.put(StringLookup.lookup("", ""), expire);
            jsonObject.put(StringLookup.lookup("", ""), cmsid);
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
        try {
            // Returns null if the charset name is rejected, so callers must handle a null result.
            return jsonObject.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the same keys as encode plus show_window and returns the text. The result is "" if
     * any put throws, because jsonStr is assigned only after every put succeeds.
     */
    public String getJsonString() {
        String jsonStr = "";
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringLookup.lookup("", ""), sid);
            jsonObject.put(StringLookup.lookup("", ""), time);
            jsonObject.put(StringLookup.lookup("", ""), type);
            jsonObject.put(StringLookup.lookup("", ""), content);
            jsonObject.put(StringLookup.lookup("", ""), extra);
            jsonObject.put(StringLookup.lookup("", ""), offon);
            jsonObject.put(StringLookup.lookup("", ""), extra1);
            jsonObject.put(StringLookup.lookup("", ""), version);
            jsonObject.put(StringLookup.lookup("", ""), miniversion);
            jsonObject.put(StringLookup.lookup("", ""), show_window);
            jsonObject.put(StringLookup.lookup("", ""), "" + _cuuid_);
            jsonObject.put(StringLookup.lookup("", ""), expire);
            jsonObject.put(StringLookup.lookup("", ""), cmsid);
            jsonStr = jsonObject.toString();
        } catch (JSONException e) {
            FileLogger.logMessage(TAG, StringLookup.lookup("", "") + e);
        }

        return jsonStr;
    }

    // Shows the dialog when no app list is given or the current app is in it.
    public boolean shouldShowDialog() {
        if (TextUtils.isEmpty(apps)) {
            return true;
        }
        // The lookup value is used as a regex. String.split never returns null and drops trailing
        // empty strings, so an apps value made only of separators gives an empty array and shows
        // the dialog.
        String[] apps_List = apps.split(StringLookup.lookup("", ""));
        if (apps_List == null || apps_List.length <= 0) {
            return true;
        }
        // The first exact match wins. TextUtils.equals treats two nulls as equal and a single null
        // as unequal.
        for (int i = 0; i < apps_List.length; i++) {
            if (TextUtils.equals(apps_List[i], CommonsSDK.i())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Both probabilities are fixed at 1.00 whatever argument is passed.
     */
    @Override
    public double probabilityOfSend(int probability) {
        return 1.00;
    }

    @Override
    public double probabilityOfShow(int probability) {
        return 1.00;
    }

    /**
     * This write order, including the type of each value, must stay identical to the read order in
     * the Parcel constructor, because a Parcel is read positionally. apps is not written, so an
     * unparceled copy has apps "".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, sid);
        ParcelUtils.writeToParcel(dest, time);
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, offon);
        ParcelUtils.writeToParcel(dest, status);
        ParcelUtils.writeToParcel(dest, extra1);
        ParcelUtils.writeToParcel(dest, version);
        ParcelUtils.writeToParcel(dest, miniversion);
        ParcelUtils.writeToParcel(dest, show_window);
        ParcelUtils.writeToParcel(dest, _cuuid_);
        ParcelUtils.writeToParcel(dest, expire);
        ParcelUtils.writeToParcel(dest, cmsid);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<LetterSysMsgContent> CREATOR = new Parcelable.Creator<LetterSysMsgContent>() {
        @Override
        public LetterSysMsgContent createFromParcel(Parcel source) {
            return new LetterSysMsgContent(source);
        }

        @Override
        public LetterSysMsgContent[] newArray(int size) {
            return new LetterSysMsgContent[size];
        }
    };

    /**
     * Reads each field with the reader matching the overload used to write it: int for type,
     * offon, status, version and miniversion, long for expire, String for the rest.
     */
    public LetterSysMsgContent(Parcel in) {
        sid = ParcelUtils.readFromParcel(in);
        time = ParcelUtils.readFromParcel(in);
        type = ParcelUtils.readIntFromParcel(in);
        content = ParcelUtils.readFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        offon = ParcelUtils.readIntFromParcel(in);
        status = ParcelUtils.readIntFromParcel(in);
        extra1 = ParcelUtils.readFromParcel(in);
        version = ParcelUtils.readIntFromParcel(in);
        miniversion = ParcelUtils.readIntFromParcel(in);
        show_window = ParcelUtils.readFromParcel(in);
        _cuuid_ = ParcelUtils.readFromParcel(in);
        expire = ParcelUtils.readLongFromParcel(in);
        cmsid = ParcelUtils.readFromParcel(in);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
