/*
 * Holds the fields of a treasure-box countdown message, filled either from a JSON string by
 * parse() or from a Parcel, and written back out through writeToParcel. parse reads a flat set of
 * top-level values plus three optional nested objects for style, timing and action settings, and
 * assigns each nested group only when its object is present. The Parcel constructor reads fields
 * in the same order writeToParcel writes them, so the two methods share one fixed layout. CREATOR
 * lets Android rebuild instances through that constructor, and toString renders a short summary of
 * a subset of the fields.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;
import app.msgtag.ModuleTag;
import app.strings.StringHelper;

import org.json.JSONObject;

/**
 * 宝箱倒计时消息
 */
@ModuleTag("liveme:treasureboxmsgcontent:countdown")
public class TreasureboxMsgContentCountdown extends AbsBaseMsgContent {
    /**
     * Values expected in sceneType; parse stores whatever integer arrives, so 0 (the field default
     * and what optInt gives for a missing key) or any other number can also appear there.
     */
    public final static int TYPE_SCENE_LIVE_ROOML = 1;//直播间场景
    public final static int TYPE_SCENE_KINGDOM = 2;//王国初始化场景
    public final static int TYPE_SCENE_ANCHORLEVEL = 3;//等级初始化场景

    public int countdown;//倒计时
    public int countdownSelect;//倒计时文案选择
    public String gift_id;//礼物id
    public String packetId;//红包唯一标识
    public int packetType;//宝箱类型值
    public String vId;
    public String treasureTitle;//宝箱标题
    public String treasureContent;//宝箱文案
    public String treasureImg;//宝箱图片
    public String treasureName;//宝箱名称
    public int treasureType;//宝箱类型
    public int count;//分成数量
    public int price;//宝箱售价
    public String senderUid;//发送者uid
    public String senderNickName;//发送者昵称
    public String senderAvatar;//发送者头像
    public int perMill;
    public int redpktType;
    public String appkey;//当前使用的appkey
    public String senderShortID;
    public String animationUrl;
    public int sceneType = 0;//场景类型 1直播间场景2王国初始化场景 3等级初始化场景
    public int anchorLevel = 0;//等级
    public String styleConfigRobImg; // 抢夺合成态图片
    public String styleConfigResultImg; // 结果图
    public String styleConfigButtonColor; // 按钮颜色
    public boolean isNft;//是否是nft

    public String command;//指令
    public long time;
    public long grab_start_time; // 开抢时间
    public long grab_end_time; // 结束时间
    public String ver;
    public int grab_condition; // 抢夺条件
    public long nowtime;
    public int pos_type;

    /**
     * A string that cannot be parsed as a JSON object leaves every field at its default, because
     * the JSONObject constructor fails before any assignment and parse catches the exception.
     */
    public TreasureboxMsgContentCountdown(String jsonStr) {
        parse(jsonStr);
    }

    /**
     * Reads each value with optString or optInt, which give an empty string or 0 instead of
     * throwing when a key is missing or holds another type, so a sparse message still yields a
     * usable object.
     */
    public void parse(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            this.packetId = jsonObject.optString(TextHelper.decode("", ""));
            this.vId = jsonObject.optString(TextHelper.decode("", ""));
            this.treasureType = jsonObject.optInt(TextHelper.decode("", ""));
            this.treasureTitle = jsonObject.optString(TextHelper.decode("", ""));
            this.treasureContent = jsonObject.optString(TextHelper.decode("", ""));
            this.treasureImg = jsonObject.optString(TextHelper.decode("", ""));
            this.treasureName = jsonObject.optString(TextHelper.decode("", ""));
            this.senderUid = jsonObject.optString(TextHelper.decode("", ""));
            this.senderNickName = jsonObject.optString(TextHelper.decode("", ""));
            this.senderAvatar = jsonObject.optString(TextHelper.decode("", ""));
            this.packetType = jsonObject.optInt(TextHelper.decode("", ""));
            this.count = jsonObject.optInt(TextHelper.decode("", ""));
            this.price = jsonObject.optInt(TextHelper.decode("", ""));
            this.perMill = jsonObject.optInt(TextHelper.decode("", ""));
            this.appkey = jsonObject.optString(TextHelper.decode("", ""));
            this.senderShortID = jsonObject.optString(TextHelper.decode("", ""));
            this.animationUrl = jsonObject.optString(TextHelper.decode("", ""));
            this.sceneType = jsonObject.optInt(TextHelper.decode("", ""));
            this.anchorLevel = jsonObject.optInt(TextHelper.decode("", ""));
            nowtime = jsonObject.optInt(TextHelper.decode("", ""));
            redpktType = jsonObject.optInt(TextHelper.decode("", ""));
            pos_type = jsonObject.optInt(TextHelper.decode("", ""));
            // Only an integer of exactly 1 makes this true; a missing key falls back to 0, and any
            // other value, such as 2, also gives false.
            isNft = 1 == jsonObject.optInt(TextHelper.decode("", ""), 0);

            // Style settings come from a nested object. When it is absent, the three styleConfig
            // fields keep their previous values, which are null on a freshly built object, rather
            // than becoming empty strings.
            JSONObject jsonStyleConfig = jsonObject.optJSONObject(TextHelper.decode("", ""));
            if (null != jsonStyleConfig) {
                this.styleConfigRobImg = jsonStyleConfig.optString(TextHelper.decode("", ""));
                this.styleConfigResultImg = jsonStyleConfig.optString(TextHelper.decode("", ""));
                this.styleConfigButtonColor = jsonStyleConfig.optString(TextHelper.decode("", ""));
            }

            // Timing values are likewise assigned only when the nested timing object exists;
            // optLong keeps the full 64-bit range for time and the two grab timestamps.
            JSONObject timeConfig = jsonObject.optJSONObject(TextHelper.decode("", ""));
            if (null != timeConfig) {
                this.time = timeConfig.optLong(TextHelper.decode("", ""));
                this.grab_start_time = timeConfig.optLong(TextHelper.decode("", ""));
                this.grab_end_time = timeConfig.optLong(TextHelper.decode("", ""));
                this.countdown = timeConfig.optInt(TextHelper.decode("", ""));
            }

            // If the action object is missing, grab_condition and countdownSelect stay 0 on a
            // fresh object, and ver, command and gift_id stay null.
            JSONObject actionConfig = jsonObject.optJSONObject(TextHelper.decode("", ""));
            if (null != actionConfig) {
                this.ver = actionConfig.optString(TextHelper.decode("", ""));
                this.grab_condition = actionConfig.optInt(TextHelper.decode("", ""));
                this.countdownSelect = actionConfig.optInt(TextHelper.decode("", ""));
                this.command = actionConfig.optString(TextHelper.decode("", ""));
                this.gift_id = actionConfig.optString(TextHelper.decode("", ""));
            }

            TextHelper.decode("", "");
            TextHelper.decode("", "");
        } catch (Exception e) {
        }
    }

    /**
     * Appends packetId, packetType, treasureTitle, appkey, sceneType, anchorLevel and the two
     * style images in that order, then hands the button colour, a quote character and a closing
     * brace to StringHelper.finish for the final string; sender, timing and action fields are left
     * out.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.decode("", ""));
        ViewHelper.appendQuoted(sb, packetId, '\'', "", "");
        ViewHelper.appendInt(sb, packetType, "", "");
        ViewHelper.appendQuoted(sb, treasureTitle, '\'', "", "");
        ViewHelper.appendQuoted(sb, appkey, '\'', "", "");
        ViewHelper.appendInt(sb, sceneType, "", "");
        ViewHelper.appendInt(sb, anchorLevel, "", "");
        ViewHelper.appendQuoted(sb, styleConfigRobImg, '\'', "", "");
        ViewHelper.appendQuoted(sb, styleConfigResultImg, '\'', "", "");
        return StringHelper.finish(sb, styleConfigButtonColor, '\'', '}');
    }

    /**
     * 0 declares that the flattened content holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parent's data first, then every field in a fixed order. The Parcel constructor
     * must read them in exactly this order and with the same widths, or every later value shifts:
     * writeLong for nowtime, time and the grab times, and writeInt for the other numbers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.packetId);
        dest.writeInt(this.packetType);
        dest.writeString(this.vId);
        dest.writeInt(this.treasureType);
        dest.writeString(this.treasureTitle);
        dest.writeString(this.treasureContent);
        dest.writeString(this.treasureImg);
        dest.writeString(this.treasureName);
        dest.writeInt(this.count);
        dest.writeInt(this.price);
        dest.writeString(this.senderUid);
        dest.writeString(this.senderNickName);
        dest.writeString(this.senderAvatar);
        dest.writeInt(this.perMill);
        dest.writeString(this.appkey);
        dest.writeString(this.senderShortID);
        dest.writeString(this.animationUrl);
        dest.writeInt(this.sceneType);
        dest.writeInt(this.anchorLevel);
        dest.writeString(this.styleConfigRobImg);
        dest.writeString(this.styleConfigResultImg);
        dest.writeString(this.styleConfigButtonColor);
        dest.writeLong(this.nowtime);
        dest.writeInt(this.redpktType);
        dest.writeLong(this.time);
        dest.writeLong(this.grab_start_time);
        dest.writeLong(this.grab_end_time);
        dest.writeInt(this.countdown);
        dest.writeString(this.ver);
        dest.writeInt(this.grab_condition);
        dest.writeInt(this.countdownSelect);
        dest.writeString(this.command);
        dest.writeString(this.gift_id);
        dest.writeInt(this.pos_type);
        // The boolean travels as an int, 1 for true and 0 for false, and the reader turns it back
        // with an == 1 test.
        dest.writeInt(this.isNft ? 1 : 0);
    }

    /**
     * Restores fields in the order writeToParcel wrote them. Adding a field means inserting the
     * matching read and write at the same position in both methods.
     */
    public TreasureboxMsgContentCountdown(Parcel in) {
        super();
        this.packetId = in.readString();
        this.packetType = in.readInt();
        this.vId = in.readString();
        this.treasureType = in.readInt();
        this.treasureTitle = in.readString();
        this.treasureContent = in.readString();
        this.treasureImg = in.readString();
        this.treasureName = in.readString();
        this.count = in.readInt();
        this.price = in.readInt();
        this.senderUid = in.readString();
        this.senderNickName = in.readString();
        this.senderAvatar = in.readString();
        this.perMill = in.readInt();
        this.appkey = in.readString();
        this.senderShortID = in.readString();
        this.animationUrl = in.readString();
        this.sceneType = in.readInt();
        this.anchorLevel = in.readInt();

        this.styleConfigRobImg = in.readString();
        this.styleConfigResultImg = in.readString();
        this.styleConfigButtonColor = in.readString();
        this.nowtime = in.readLong();
        this.redpktType = in.readInt();
        this.time = in.readLong();
        this.grab_start_time = in.readLong();
        this.grab_end_time = in.readLong();
        this.countdown = in.readInt();
        this.ver = in.readString();
        this.grab_condition = in.readInt();
        this.countdownSelect = in.readInt();
        this.command = in.readString();
        this.gift_id = in.readString();
        this.pos_type = in.readInt();
        this.isNft = in.readInt() == 1;
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * when these messages are unparcelled.
     */
    public static final Parcelable.Creator<TreasureboxMsgContentCountdown> CREATOR = new Parcelable.Creator<TreasureboxMsgContentCountdown>() {
        @Override
        public TreasureboxMsgContentCountdown createFromParcel(Parcel source) {
            return new TreasureboxMsgContentCountdown(source);
        }

        @Override
        public TreasureboxMsgContentCountdown[] newArray(int size) {
            return new TreasureboxMsgContentCountdown[size];
        }
    };
}
