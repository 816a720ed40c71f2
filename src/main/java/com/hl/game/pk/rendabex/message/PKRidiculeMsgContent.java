/*
 * Models one ridicule event between the two hosts whose ids it stores. The String constructor
 * fills the fields from a JSON payload, and getters and setters expose them. getChatText picks a
 * localized line by comparing the logged-in user's id and the sender id against the hosts, and by
 * checking which host was ridiculed. needShowBtn applies a related host check plus the first-send
 * flag, and createGiftInfo wraps the icon in a Product. No CREATOR is declared, which the lint
 * suppression covers.
 */
package com.hl.game.pk.rendabex.message;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import app.AppRuntime;

import app.assets.ResourceHelper;

import app.chat.model.Product;

import app.net3.UserManager;

import util.strings.StringDecoder;

import app.msgtag.ModuleTag;

import com.highlive.live.R;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag(value = "live:pkRidiculeMessage")
@SuppressLint("ParcelCreator")
public class PKRidiculeMsgContent extends AbsBaseMsgContent {
    private String pkId;
    private int isFirstSend; // 是否是第一次嘲讽 1是 0否
    private String myHostUid; //我的PK主播id
    private String otherHostUid;//另一个PK主播id
    private String otherHostName;//另一个PK主播名字
    /**
     * Uid of the host being ridiculed, which getChatText and needShowBtn compare with myHostUid
     * and otherHostUid.
     */
    private String ridiculeHostUid;
    private String initiatorUid;
    private String initiatorName;
    private String ridiculeThumbnail;
    private String ridiculeIcon;
    private long diamond;

    /**
     * Leaves every field at its default: null strings and zero numbers.
     */
    public PKRidiculeMsgContent() {
    }


    /**
     * Chooses the text in two stages: first whether the logged-in user is the my-side host, and
     * otherwise whether fromId is that host; then whether the ridiculed host is myHostUid or
     * otherHostUid. Example: myId "A", myHostUid "A", otherHostUid "B", ridiculeHostUid "B" and
     * diamond 100 give ggaazz formatted with initiatorName, otherHostName and "100". Any
     * combination that matches no branch, including a ridiculed host equal to neither host,
     * returns "".
     */
    public String getChatText(String fromId, String targetId) {
        String myId = UserManager.instance.getUserId();
        AppRuntime.getContext();
        // TextUtils.equals is null-safe and counts two nulls as equal, so a null myHostUid with a
        // null user id takes this branch.
        if (TextUtils.equals(myHostUid, myId)) {
            if (TextUtils.equals(ridiculeHostUid, myHostUid)) {
                return ResourceHelper.getInstance().getFormattedString(R.string.ggaaxx, initiatorName);
            } else if (TextUtils.equals(ridiculeHostUid, otherHostUid)) {
                return ResourceHelper.getInstance().getFormattedString(R.string.ggaazz, initiatorName, otherHostName, String.valueOf(diamond));
            }
        } else if (TextUtils.equals(myHostUid, fromId)) {
            if (TextUtils.equals(ridiculeHostUid, myHostUid)) {
                return ResourceHelper.getInstance().getFormattedString(R.string.ggaaww, initiatorName);
            } else if (TextUtils.equals(ridiculeHostUid, otherHostUid)) {
                return ResourceHelper.getInstance().getFormattedString(R.string.ggaayy, initiatorName, otherHostName);
            }
        }

        return "";
    }


    public String getPkId() {
        return pkId;
    }

    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    public int getIsFirstSend() {
        return isFirstSend;
    }

    public void setIsFirstSend(int isFirstSend) {
        this.isFirstSend = isFirstSend;
    }

    public String getMyHostUid() {
        return myHostUid;
    }

    public void setMyHostUid(String myHostUid) {
        this.myHostUid = myHostUid;
    }

    public String getOtherHostUid() {
        return otherHostUid;
    }

    public void setOtherHostUid(String otherHostUid) {
        this.otherHostUid = otherHostUid;
    }

    public String getOtherHostName() {
        return otherHostName;
    }

    public void setOtherHostName(String otherHostName) {
        this.otherHostName = otherHostName;
    }

    public String getRidiculeHostUid() {
        return ridiculeHostUid;
    }

    public void setRidiculeHostUid(String ridiculeHostUid) {
        this.ridiculeHostUid = ridiculeHostUid;
    }

    public String getInitiatorUid() {
        return initiatorUid;
    }

    public void setInitiatorUid(String initiatorUid) {
        this.initiatorUid = initiatorUid;
    }

    public String getInitiatorName() {
        return initiatorName;
    }

    public void setInitiatorName(String initiatorName) {
        this.initiatorName = initiatorName;
    }

    public String getRidiculeThumbnail() {
        return ridiculeThumbnail;
    }

    public void setRidiculeThumbnail(String ridiculeThumbnail) {
        this.ridiculeThumbnail = ridiculeThumbnail;
    }

    public String getRidiculeIcon() {
        return ridiculeIcon;
    }

    public void setRidiculeIcon(String ridiculeIcon) {
        this.ridiculeIcon = ridiculeIcon;
    }

    public long getDiamond() {
        return diamond;
    }

    public void setDiamond(long diamond) {
        this.diamond = diamond;
    }

    /**
     * True only when uid is the my-side host, that host is the one ridiculed, and isFirstSend is
     * 1; for example, isFirstSend 0 gives false whatever the ids are.
     */
    public boolean needShowBtn(String uid) {
        return TextUtils.equals(myHostUid, uid) && TextUtils.equals(ridiculeHostUid, myHostUid) && isFirstSend == 1;
    }

    /**
     * Only url is set, taken from ridiculeIcon, and every other Product field keeps its default.
     */
    public Product createGiftInfo(){
        Product product = new Product();
        product.url = getRidiculeIcon();
        return product;
    }

    /**
     * Each field is read under a key produced by StringDecoder.decode. optString, optInt and
     * optLong yield "" or 0 for absent keys, so a partial payload still builds. Invalid JSON
     * throws while parsing, before any assignment, and the swallowed exception leaves every field
     * at its default.
     */
    public PKRidiculeMsgContent(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            isFirstSend = jsonObject.optInt(StringDecoder.decode("", ""));
            pkId = jsonObject.optString(StringDecoder.decode("", ""));
            myHostUid = jsonObject.optString(StringDecoder.decode("", ""));
            otherHostUid = jsonObject.optString(StringDecoder.decode("", ""));
            otherHostName = jsonObject.optString(StringDecoder.decode("", ""));
            ridiculeHostUid = jsonObject.optString(StringDecoder.decode("", ""));
            initiatorUid = jsonObject.optString(StringDecoder.decode("", ""));
            initiatorName = jsonObject.optString(StringDecoder.decode("", ""));
            ridiculeThumbnail = jsonObject.optString(StringDecoder.decode("", ""));
            ridiculeIcon = jsonObject.optString(StringDecoder.decode("", ""));
            diamond = jsonObject.optLong(StringDecoder.decode("", ""));
        } catch (JSONException e) {
        }
    }

    /**
     * Joins each field after a decoded label, closes string fields with an apostrophe, and ends
     * with a brace.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""))
                .append(pkId).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(isFirstSend);
        sb.append(StringDecoder.decode("", ""))
                .append(myHostUid).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(otherHostUid).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(otherHostName).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(ridiculeHostUid).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(initiatorUid).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(initiatorName).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(ridiculeThumbnail).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(ridiculeIcon).append('\'');
        sb.append(StringDecoder.decode("", ""))
                .append(diamond);
        sb.append('}');
        return sb.toString();
    }

}
