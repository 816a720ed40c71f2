/*
 * Carries a VIP upgrade update as a chat message content, with public fields for levels,
 * experience, colours, icons, URLs and two privilege lists. Its state moves in two independent
 * ways. encode() writes the fields into a JSON object and returns its bytes, which the byte[]
 * constructor parses back. writeToParcel and the Parcel constructor move the same fields through
 * an Android Parcel in one fixed order. Each of the four paths handles its own fields first and
 * the base-class common data last.
 */
package app.vip;

import android.os.Parcel;
import android.os.Parcelable;

import app.dispatch.ChatHelper;

import app.model2.ShareItem;

import app.net3.BadgeStyle;

import com.google.gson.Gson;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.strings.StringDecoder;

import twitter4j.c_2;

@MessageTag(flag = 3, value = "app:vipupdatemsgcontent")
public class VipUpdateContent extends BaseContent {
    public String vipUrl;

    /**
     * Colours, icons, URLs, isUpgrade, uid and vDeltaExp are kept as strings exactly as read,
     * while levels and experience are ints; after JSON decoding, a missing string key gives "" and
     * a missing int key gives 0.
     */
    public String vipColorStart;
    public String vipColorEnd;
    public String vipBoderColor;
    public int vipLevel;
    public int vipType;
    public String vipPageUrl;
    public String isUpgrade;
    public String uid;
    public int minLevel;
    public int maxLevel;
    public int vCardMaxLevelIsSvip;
    public String vCardColorStart;
    public String vCardColorEnd;
    public String vMsgBorderColor;
    public String vBorder;
    public int vExp;
    public int vNextTotalExp;
    public String vBgColor;
    public String vBgLeftIcon;
    public String vBgRightIcon;
    public String vDeltaExp;
    public String vRechargeTips;
    /**
     * Stays null after JSON decoding when the array is absent or empty, and encode() leaves its
     * key out in the same two cases.
     */
    public List<ShareItem> nextPrivileges;

    public String vCardLevelTitle;
    public String vCardLevelUrl;
    public String vCardPrivilegelHint;
    public String vCradTopUrl;
    /**
     * Only the byte[] constructor sets this, through BadgeStyle.parse; encode(), writeToParcel and
     * the Parcel constructor do not touch it.
     */
    public BadgeStyle marquee;
    public String vCardColorLine;
    /**
     * After JSON decoding this is never null, only possibly empty, unlike nextPrivileges.
     */
    public List<ShareItem> currentPrivileges;

    /**
     * Leaves every field at its Java default, so callers set the public fields before calling
     * encode() or writing to a Parcel.
     */
    public VipUpdateContent() {}

    @Override
    public double probabilityOfSend(int s) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int s) {
        return 1;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        // A JSONException skips the remaining puts, but the entries added so far are still
        // serialised by the second try below.
        try {
            json.put(StringDecoder.decode("", ""), vipUrl);
            json.put(StringDecoder.decode("", ""), vipColorStart);
            json.put(StringDecoder.decode("", ""), vipColorEnd);
            json.put(StringDecoder.decode("", ""), vipBoderColor);
            json.put(StringDecoder.decode("", ""), vipLevel);
            json.put(StringDecoder.decode("", ""), vipType);
            json.put(StringDecoder.decode("", ""), vipPageUrl);
            json.put(StringDecoder.decode("", ""), isUpgrade);
            json.put(StringDecoder.decode("", ""), uid);
            json.put(StringDecoder.decode("", ""), minLevel);
            json.put(StringDecoder.decode("", ""), maxLevel);
            json.put(StringDecoder.decode("", ""), vCardMaxLevelIsSvip);
            json.put(StringDecoder.decode("", ""), vCardColorStart);
            json.put(StringDecoder.decode("", ""), vCardColorEnd);
            json.put(StringDecoder.decode("", ""), vMsgBorderColor);
            json.put(StringDecoder.decode("", ""), vBorder);
            json.put(StringDecoder.decode("", ""), vExp);
            json.put(StringDecoder.decode("", ""), vNextTotalExp);
            json.put(StringDecoder.decode("", ""), vBgColor);
            json.put(StringDecoder.decode("", ""), vBgLeftIcon);
            json.put(StringDecoder.decode("", ""), vBgRightIcon);
            json.put(StringDecoder.decode("", ""), vDeltaExp);
            json.put(StringDecoder.decode("", ""), vRechargeTips);
            // A null or empty list adds no key, so decoding leaves nextPrivileges null rather than
            // creating an empty list.
            if (nextPrivileges != null && !nextPrivileges.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (ShareItem shareItem : nextPrivileges) {
                    jsonArray.put(shareItem.toJson());
                }
                json.put(StringDecoder.decode("", ""), jsonArray);
            }
            JSONArray badgesJA = json.optJSONArray(StringDecoder.decode("", ""));
            json.put(StringDecoder.decode("", ""), vCardLevelTitle);
            json.put(StringDecoder.decode("", ""), vCardLevelUrl);
            json.put(StringDecoder.decode("", ""), vCardPrivilegelHint);
            json.put(StringDecoder.decode("", ""), vCradTopUrl);
            json.put(StringDecoder.decode("", ""), vCardColorLine);
            // Gson.toJson returns a String, so this key holds text containing the list's JSON
            // rather than a nested JSONArray.
            if (currentPrivileges != null) {
                json.put(StringDecoder.decode("", ""), new Gson().toJson(currentPrivileges));
            }
            // The base-class data goes in after this class's own keys, inside the same object.
            writeCommonDataToJson(json);

        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }

        try {
            // encode() returns null only when the charset is unsupported; otherwise it returns the
            // bytes of the whole object.
            return json.toString().getBytes(StringDecoder.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }



    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        c_2.A(builder, vipUrl, '\'', "", "");
        c_2.A(builder, vipColorStart, '\'', "", "");
        c_2.A(builder, vipColorEnd, '\'', "", "");
        c_2.A(builder, vipBoderColor, '\'', "", "");
        c_2.r(builder, vipLevel, "", "");
        c_2.r(builder, vipType, "", "");
        c_2.A(builder, vipPageUrl, '\'', "", "");
        c_2.A(builder, isUpgrade, '\'', "", "");
        c_2.A(builder, uid, '\'', "", "");
        c_2.r(builder, minLevel, "", "");
        c_2.r(builder, maxLevel, "", "");
        c_2.r(builder, vCardMaxLevelIsSvip, "", "");
        c_2.A(builder, vCardColorStart, '\'', "", "");
        c_2.A(builder, vCardColorEnd, '\'', "", "");
        c_2.A(builder, vMsgBorderColor, '\'', "", "");
        c_2.A(builder, vBorder, '\'', "", "");
        c_2.r(builder, vExp, "", "");
        c_2.r(builder, vNextTotalExp, "", "");
        c_2.A(builder, vBgColor, '\'', "", "");
        c_2.A(builder, vBgLeftIcon, '\'', "", "");
        c_2.A(builder, vBgRightIcon, '\'', "", "");
        c_2.A(builder, vDeltaExp, '\'', "", "");
        c_2.A(builder, vRechargeTips, '\'', "", "");
        // StringBuilder.append(Object) writes the list's own toString, or the text "null" when the
        // list is null.
        builder.append(nextPrivileges);
        builder.append(StringDecoder.decode("", ""));
        c_2.A(builder, vCardLevelTitle, '\'', "", "");
        c_2.A(builder, vCardLevelUrl, '\'', "", "");
        c_2.A(builder, vCardPrivilegelHint, '\'', "", "");
        c_2.A(builder, vCradTopUrl, '\'', "", "");
        c_2.A(builder, vCardColorLine, '\'', "", "");
        // Hands currentPrivileges and the closing '}' to ChatHelper.appendListAndSuffix and
        // returns that call's result as the finished text.
        return ChatHelper.appendListAndSuffix(builder, currentPrivileges, '}');

    }



    /**
     * Android calls createFromParcel to rebuild an instance through the Parcel constructor.
     * newArray allocates an array of the requested size whose slots are all null.
     */
    public static final Parcelable.Creator<VipUpdateContent> CREATOR = new Parcelable.Creator<VipUpdateContent>() {

        public VipUpdateContent createFromParcel(Parcel source) {
            return new VipUpdateContent(source);
        }

        public VipUpdateContent[] newArray(int size) {
            return new VipUpdateContent[size];
        }
    };

    /**
     * Zero means the parcel flags no special contents such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor read for read, since a Parcel has no keys.
     * For example, swapping vipLevel and vipType here without swapping them there would silently
     * exchange their values.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.vipUrl);
        parcel.writeString(this.vipColorStart);
        parcel.writeString(this.vipColorEnd);
        parcel.writeString(this.vipBoderColor);
        parcel.writeInt(this.vipLevel);
        parcel.writeInt(this.vipType);
        parcel.writeString(this.vipPageUrl);
        parcel.writeString(this.isUpgrade);
        parcel.writeString(this.uid);
        parcel.writeInt(this.minLevel);
        parcel.writeInt(this.maxLevel);
        parcel.writeInt(this.vCardMaxLevelIsSvip);
        parcel.writeString(this.vCardColorStart);
        parcel.writeString(this.vCardColorEnd);
        parcel.writeString(this.vMsgBorderColor);
        parcel.writeString(this.vBorder);
        parcel.writeInt(this.vExp);
        parcel.writeInt(this.vNextTotalExp);
        parcel.writeString(this.vBgColor);
        parcel.writeString(this.vBgLeftIcon);
        parcel.writeString(this.vBgRightIcon);
        parcel.writeString(this.vDeltaExp);
        parcel.writeString(this.vRechargeTips);
        // writeTypedList records a null list differently from an empty one, so
        // createTypedArrayList returns null again on the reading side.
        parcel.writeTypedList(nextPrivileges);
        parcel.writeString(this.vCardLevelTitle);
        parcel.writeString(this.vCardLevelUrl);
        parcel.writeString(this.vCardPrivilegelHint);
        parcel.writeString(this.vCradTopUrl);
        parcel.writeString(this.vCardColorLine);
        parcel.writeTypedList(currentPrivileges);
        // Written last, so readCommonDataFromParcel must also run after every field of this class
        // has been read.
        writeCommonDataToParcel(parcel);
    }

    /**
     * Turns the bytes into text with the same charset name encode() uses, then fills the fields
     * from the parsed JSON object.
     */
    public VipUpdateContent(byte[] bytes) {
        String jsonStr = null;
        try {
            jsonStr = new String(bytes, StringDecoder.decode("", ""));
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // optString and optInt never throw for a missing key; they fall back to "" and 0. A
            // JSON-built instance therefore has empty strings where a Parcel-built one may hold
            // null.
            JSONObject data = new JSONObject(jsonStr);
            this.vipUrl = data.optString(StringDecoder.decode("", ""));
            this.vipColorStart = data.optString(StringDecoder.decode("", ""));
            this.vipColorEnd = data.optString(StringDecoder.decode("", ""));
            this.vipBoderColor = data.optString(StringDecoder.decode("", ""));
            this.vipLevel = data.optInt(StringDecoder.decode("", ""));
            this.vipType = data.optInt(StringDecoder.decode("", ""));
            this.vipPageUrl = data.optString(StringDecoder.decode("", ""));
            this.isUpgrade = data.optString(StringDecoder.decode("", ""));
            this.uid = data.optString(StringDecoder.decode("", ""));
            this.minLevel = data.optInt(StringDecoder.decode("", ""));
            this.maxLevel = data.optInt(StringDecoder.decode("", ""));
            this.vCardMaxLevelIsSvip = data.optInt(StringDecoder.decode("", ""));
            this.vCardColorStart = data.optString(StringDecoder.decode("", ""));
            this.vCardColorEnd = data.optString(StringDecoder.decode("", ""));
            this.vMsgBorderColor = data.optString(StringDecoder.decode("", ""));
            this.vBorder = data.optString(StringDecoder.decode("", ""));
            this.vExp = data.optInt(StringDecoder.decode("", ""));
            this.vNextTotalExp = data.optInt(StringDecoder.decode("", ""));
            this.vBgColor = data.optString(StringDecoder.decode("", ""));
            this.vBgLeftIcon = data.optString(StringDecoder.decode("", ""));
            this.vBgRightIcon = data.optString(StringDecoder.decode("", ""));
            this.vDeltaExp = data.optString(StringDecoder.decode("", ""));
            this.vRechargeTips = data.optString(StringDecoder.decode("", ""));
            // getJSONObject throws JSONException for an element that is not an object. That jumps
            // to the catch below, so vCardLevelTitle and every field after it keep their defaults.
            JSONArray mNextLevelPrivileges = data.optJSONArray(StringDecoder.decode("", ""));
            if (mNextLevelPrivileges != null && mNextLevelPrivileges.length() > 0) {
                nextPrivileges = new ArrayList<ShareItem>();
                int mNextPriviSize = mNextLevelPrivileges.length();
                for (int i = 0; i < mNextPriviSize; i++) {
                    JSONObject object = mNextLevelPrivileges.getJSONObject(i);
                    ShareItem mbeen = new ShareItem(object);
                    nextPrivileges.add(mbeen);
                }
            }
            this.vCardLevelTitle = data.optString(StringDecoder.decode("", ""));
            this.vCardLevelUrl = data.optString(StringDecoder.decode("", ""));
            this.vCardPrivilegelHint = data.optString(StringDecoder.decode("", ""));
            this.vCradTopUrl = data.optString(StringDecoder.decode("", ""));
            this.vCardColorLine = data.optString(StringDecoder.decode("", ""));
            // The list is created before the array is looked up, so it ends up empty, not null,
            // when the key is missing.
            currentPrivileges = new ArrayList<ShareItem>();
            JSONArray mCPrivileges = data.optJSONArray(StringDecoder.decode("", ""));
            int mCPriviSize = 0;
            for (; mCPrivileges != null && mCPriviSize < mCPrivileges.length(); mCPriviSize++) {
                // optJSONObject returns null for non-object elements, which are skipped instead of
                // failing. For example, the array [{...}, 5, {...}] yields two items.
                JSONObject object = mCPrivileges.optJSONObject(mCPriviSize);
                if(object != null) {
                    ShareItem mbeen = new ShareItem(object);
                    currentPrivileges.add(mbeen);
                }
            }
            // A missing key gives null here, and that null is passed to BadgeStyle.parse as is.
            JSONObject marquee_o = data.optJSONObject(StringDecoder.decode("", ""));
            this.marquee = BadgeStyle.parse(marquee_o);
            // The base-class data is read last, from the same object that encode() wrote it into.
            readCommonDataFromJson(data);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes, field for field.
     */
    public VipUpdateContent(Parcel parcel) {
        this.vipUrl = parcel.readString();
        this.vipColorStart = parcel.readString();
        this.vipColorEnd = parcel.readString();
        this.vipBoderColor = parcel.readString();
        this.vipLevel = parcel.readInt();
        this.vipType = parcel.readInt();
        this.vipPageUrl = parcel.readString();
        this.isUpgrade = parcel.readString();
        this.uid = parcel.readString();
        this.minLevel = parcel.readInt();
        this.maxLevel = parcel.readInt();
        this.vCardMaxLevelIsSvip = parcel.readInt();
        this.vCardColorStart = parcel.readString();
        this.vCardColorEnd = parcel.readString();
        this.vMsgBorderColor = parcel.readString();
        this.vBorder = parcel.readString();
        this.vExp = parcel.readInt();
        this.vNextTotalExp = parcel.readInt();
        this.vBgColor = parcel.readString();
        this.vBgLeftIcon = parcel.readString();
        this.vBgRightIcon = parcel.readString();
        this.vDeltaExp = parcel.readString();
        this.vRechargeTips = parcel.readString();
        // Yields null when the writer passed a null list, preserving the null or empty difference
        // across the Parcel.
        nextPrivileges = parcel.createTypedArrayList(ShareItem.CREATOR);
        this.vCardLevelTitle = parcel.readString();
        this.vCardLevelUrl = parcel.readString();
        this.vCardPrivilegelHint = parcel.readString();
        this.vCradTopUrl = parcel.readString();
        this.vCardColorLine = parcel.readString();
        currentPrivileges = parcel.createTypedArrayList(ShareItem.CREATOR);
        // Must stay after currentPrivileges, mirroring writeCommonDataToParcel coming last in
        // writeToParcel.
        readCommonDataFromParcel(parcel);
    }
}
