/*
 * Holds one treasure-box countdown message. The String constructor fills public fields from JSON
 * text. writeToParcel and the Parcel constructor copy the same fields through an Android Parcel.
 * parse reads top-level keys plus three optional nested objects: style config, time setting and
 * grab setting. When a key or nested object is absent, the field keeps the default from optString,
 * optInt or optLong, or from its initializer. The writer and the Parcel constructor share one
 * fixed field order, so any new or moved field must change in both places.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.msgtag.ModuleTag;
import app.numfmt.ViewHelper;

import org.json.JSONObject;

/**
 * The tag string here differs from the one on TreasureBoxMsgHost, even though the two classes
 * carry almost the same fields.
 */
@ModuleTag("liveme:treasureboxmsgcontent:countdown_host")
public class TreasureBoxMsgCountDownHost extends AbsBaseMsgContent {
    /**
     * 直播间
     */
    public static final int TYPE_SCENE_LIVE_ROOML = 1;
    /**
     * 王国
     */
    public static final int TYPE_SCENE_KINGDOM = 2;
    /**
     * 主播等级
     */
    public static final int TYPE_SCENE_ANCHORLEVEL = 3;

    /**
     * Top-level string fields are set with optString, which returns an empty string for a missing
     * key. Any such field that parse reaches is therefore empty rather than null.
     */
    public String packetId;//礼盒ID
    public String senderUid;//发送者uid
    public String appkey;//appkey
    public String animationUrl;//礼盒动画url
    /**
     * Top-level int and long fields use optInt and optLong, which give 0 when the key is absent or
     * its value cannot be read as a number.
     */
    public int treasureType;//当前礼盒类型
    public String treasureTitle;//礼盒名称
    public String treasureImg;//礼盒图片
    public String treasureName;//动画里文案
    public int packetType;//礼包类型
    public int perMill;//千元秒杀
    public String senderAvatar;//发送者头像
    public int count;//数量
    public int price;//价格
    public String senderNickName;//发送者昵称
    public String styleConfigButtonColor;//抢的按钮颜色
    public String styleConfigRobImg;//抢得文案的底图
    public String styleConfigResultImg;//抢得文案的底图
    public String treasureContent;//礼盒描述
    public String vId;//头像框Id
    public String senderShortID;//靓号
    /**
     * The initial 0 is outside the scene constants 1 to 3. parse overwrites it, and optInt also
     * gives 0 for a missing key, so 0 still means no scene was sent.
     */
    public int sceneType = 0;//场景类型：1 直播间 2 王国 3主播等级
    public int anchorLevel = 0;//主播等级
    public long nowtime;

    public long grab_start_time;
    public long grab_end_time;
    public String ver;
    public long time;
    public int grab_condition;
    public String command;
    public String gift_id;
    public int countdown;
    public int countdownSelect;
    public int redpktType;
    /**
     * True only when the JSON value reads as the integer 1. A missing key falls back to 0, so it
     * becomes false. For example, 2 gives false.
     */
    public boolean isNft;
    public int pos_type;

    /**
     * parse never throws, so malformed content still yields an instance, just with default field
     * values.
     */
    public TreasureBoxMsgCountDownHost(String content) {
        parse(content);
    }

    public void parse(String originContent) {

        // Any exception thrown inside this block is caught and ignored, for example invalid JSON.
        // Fields assigned before the failure keep their new values, and later fields keep their
        // defaults.
        try {
            JSONObject jsonObject = new JSONObject(originContent);
            packetId = jsonObject.optString(TextHelper.decode("", ""));
            vId = jsonObject.optString(TextHelper.decode("", ""));
            treasureType = jsonObject.optInt(TextHelper.decode("", ""));
            treasureTitle = jsonObject.optString(TextHelper.decode("", ""));
            treasureContent = jsonObject.optString(TextHelper.decode("", ""));
            treasureImg = jsonObject.optString(TextHelper.decode("", ""));
            treasureName = jsonObject.optString(TextHelper.decode("", ""));
            senderUid = jsonObject.optString(TextHelper.decode("", ""));
            senderNickName = jsonObject.optString(TextHelper.decode("", ""));
            senderAvatar = jsonObject.optString(TextHelper.decode("", ""));
            packetType = jsonObject.optInt(TextHelper.decode("", ""));
            count = jsonObject.optInt(TextHelper.decode("", ""));
            price = jsonObject.optInt(TextHelper.decode("", ""));
            perMill = jsonObject.optInt(TextHelper.decode("", ""));
            appkey = jsonObject.optString(TextHelper.decode("", ""));
            senderShortID = jsonObject.optString(TextHelper.decode("", ""));
            animationUrl = jsonObject.optString(TextHelper.decode("", ""));
            sceneType = jsonObject.optInt(TextHelper.decode("", ""));
            anchorLevel = jsonObject.optInt(TextHelper.decode("", ""));
            nowtime = jsonObject.optLong(TextHelper.decode("", ""));
            redpktType = jsonObject.optInt(TextHelper.decode("", ""));
            pos_type = jsonObject.optInt(TextHelper.decode("", ""));
            // The explicit fallback of 0 makes the comparison false whenever the key is missing.
            isNft = jsonObject.optInt(TextHelper.decode("", ""), 0) == 1;

            // Style config is optional. Without it, the three style fields stay null instead of
            // empty, because they are only assigned inside the null check.
            JSONObject jsonStyleConfig = jsonObject.optJSONObject(TextHelper.decode("", ""));
            if (jsonStyleConfig != null) {
                styleConfigRobImg = jsonStyleConfig.optString(TextHelper.decode("", ""));
                styleConfigResultImg = jsonStyleConfig.optString(TextHelper.decode("", ""));
                styleConfigButtonColor = jsonStyleConfig.optString(TextHelper.decode("", ""));
            }

            // Without the time-setting object, time, grab_start_time, grab_end_time and countdown
            // stay at 0.
            JSONObject timeSetting = jsonObject.optJSONObject(TextHelper.decode("", ""));
            if (timeSetting != null) {
                time = timeSetting.optLong(TextHelper.decode("", ""));
                grab_start_time = timeSetting.optLong(TextHelper.decode("", ""));
                grab_end_time = timeSetting.optLong(TextHelper.decode("", ""));
                countdown = timeSetting.optInt(TextHelper.decode("", ""));
            }
            // Without the grab-setting object, ver, command and gift_id stay null, unlike the
            // top-level strings. grab_condition and countdownSelect stay at 0.
            JSONObject grabSetting = jsonObject.optJSONObject(TextHelper.decode("", ""));

            if(grabSetting!=null){
                ver = grabSetting.optString(TextHelper.decode("", ""));
                grab_condition = grabSetting.optInt(TextHelper.decode("", ""));
                countdownSelect = grabSetting.optInt(TextHelper.decode("", ""));
                command = grabSetting.optString(TextHelper.decode("", ""));
                gift_id = grabSetting.optString(TextHelper.decode("", ""));
            }

            TextHelper.decode("", "");

            TextHelper.decode("", "");

        } catch (Exception e) {

        }
    }

    @Override
    public String toString() {
        // Renders only a subset of fields: packetId, packetType, treasureTitle, appkey, sceneType,
        // anchorLevel and the three style values. Timing, grab and sender fields never appear.
        StringBuilder builder = new StringBuilder();
        builder.append(TextHelper.decode("", ""));
        // String values go through appendSeparated with a single-quote character, and int values
        // go through appendIntPair.
        ViewHelper.appendSeparated(builder, packetId, '\'', "", "");
        ViewHelper.appendIntPair(builder, packetType, "", "");
        ViewHelper.appendSeparated(builder, treasureTitle, '\'', "", "");
        ViewHelper.appendSeparated(builder, appkey, '\'', "", "");
        ViewHelper.appendIntPair(builder, sceneType, "", "");
        ViewHelper.appendIntPair(builder, anchorLevel, "", "");
        ViewHelper.appendSeparated(builder, styleConfigRobImg, '\'', "", "");
        ViewHelper.appendSeparated(builder, styleConfigResultImg, '\'', "", "");
        // The last field is appended along with a single quote and a closing brace, and the result
        // becomes the returned string.
        return ChatHelper.appendStringAndChars(builder, styleConfigButtonColor, '\'', '}');
    }

    /**
     * 写入对象信息到Parcel中
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes its data first, so every field below follows whatever
        // AbsBaseMsgContent puts into the Parcel.
        super.writeToParcel(dest, flags);
        // This sequence is the Parcel layout. The Parcel constructor reads the same fields in the
        // same order and with the same types. Adding, removing or retyping a field in one place
        // only would shift every later read onto the wrong value.
        dest.writeString(packetId);
        dest.writeInt(packetType);
        dest.writeString(vId);
        dest.writeInt(treasureType);
        dest.writeString(treasureTitle);
        dest.writeString(treasureContent);
        dest.writeString(treasureImg);
        dest.writeString(treasureName);
        dest.writeInt(count);
        dest.writeInt(price);
        dest.writeString(senderUid);
        dest.writeString(senderNickName);
        dest.writeString(senderAvatar);
        dest.writeInt(perMill);
        dest.writeString(appkey);
        dest.writeString(senderShortID);
        dest.writeString(animationUrl);
        dest.writeInt(sceneType);
        dest.writeInt(anchorLevel);
        dest.writeString(styleConfigRobImg);
        dest.writeString(styleConfigResultImg);
        dest.writeString(styleConfigButtonColor);
        dest.writeLong(nowtime);
        dest.writeInt(redpktType);

        dest.writeLong(time);
        dest.writeLong(grab_start_time);
        dest.writeLong(grab_end_time);

        dest.writeInt(countdown);
        dest.writeString(ver);
        dest.writeInt(grab_condition);
        dest.writeInt(countdownSelect);
        dest.writeString(command);
        dest.writeString(gift_id);

        dest.writeInt(pos_type);
        // A Parcel has no boolean write here, so the flag travels as 1 or 0 and is rebuilt by
        // comparing with 1.
        dest.writeInt(isNft ? 1 : 0);


    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<TreasureBoxMsgCountDownHost> CREATOR = new Parcelable.Creator<TreasureBoxMsgCountDownHost>() {
        public TreasureBoxMsgCountDownHost createFromParcel(Parcel in) {
            return new TreasureBoxMsgCountDownHost(in);
        }

        public TreasureBoxMsgCountDownHost[] newArray(int size) {
            return new TreasureBoxMsgCountDownHost[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, meaning no special Parcel contents such as file descriptors.
        return 0;
    }

    /**
     * 从parcel中创接对象信息
     */
    public TreasureBoxMsgCountDownHost(Parcel in) {
        // Reads start at packetId and must mirror the write order in writeToParcel one for one.
        packetId = in.readString();
        packetType = in.readInt();
        vId = in.readString();
        treasureType = in.readInt();
        treasureTitle = in.readString();
        treasureContent = in.readString();
        treasureImg = in.readString();
        treasureName = in.readString();
        count = in.readInt();
        price = in.readInt();
        senderUid = in.readString();
        senderNickName = in.readString();
        senderAvatar = in.readString();
        perMill = in.readInt();
        appkey = in.readString();
        senderShortID = in.readString();
        animationUrl = in.readString();
        sceneType = in.readInt();
        anchorLevel = in.readInt();
        styleConfigRobImg = in.readString();
        styleConfigResultImg = in.readString();
        styleConfigButtonColor = in.readString();
        nowtime = in.readLong();
        redpktType = in.readInt();

        time = in.readLong();
        grab_start_time = in.readLong();
        grab_end_time = in.readLong();

        countdown = in.readInt();
        ver = in.readString();
        grab_condition = in.readInt();
        countdownSelect = in.readInt();
        command = in.readString();
        gift_id = in.readString();

        pos_type = in.readInt();
        // Only a stored 1 becomes true, matching how writeToParcel encodes the flag.
        isNft = in.readInt() == 1;

    }

}
