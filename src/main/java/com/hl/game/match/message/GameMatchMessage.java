/*
 * Carries a game match event through the instant messaging library as a custom message content.
 * The byte constructor parses the JSON body, keeps its integer type and turns its nested data
 * object into one of the GameMatchConstants beans chosen by that type. The Parcel constructor
 * rebuilds the same pair, picking the bean class from the type it reads first. getType and
 * getMessageBean hand both to callers, who must cast the bean according to the type, and the base
 * class's helpers handle the common fields after the type-specific data.
 */
package com.hl.game.match.message;

import app.codec.TextHelper;

import android.os.Parcel;
import android.os.Parcelable;

import com.hl.game.match.dao.GameBean;
import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this content type for the messaging library, which matches incoming messages
 * to this class by it.
 */
@MessageTag(value = "app:gamehub", flag = 3)
public class GameMatchMessage extends BaseContent {
    /**
     * 0 when the JSON has no type or parsing failed before it was read.
     */
    private int messageType;
    private Parcelable messageBean;

    public GameMatchMessage(byte[] data) {
        // Any failure, including a NullPointerException or JSONException from parseJsonByType, is
        // printed and swallowed; messageBean stays null, messageType keeps whatever was read
        // before the failure, and readCommonDataFromJson is skipped.
        try {
            // The charset name is itself decoded; an unsupported name throws and ends in the catch
            // below.
            JSONObject object = new JSONObject(new String(data, TextHelper.decode("", "")));
            messageType = object.optInt(TextHelper.decode("", ""));
            TextHelper.decode("", "");
            TextHelper.decode("", "");
            object.toString();
            messageBean = parseJsonByType(messageType, object.optJSONObject(TextHelper.decode("", "")));
            readCommonDataFromJson(object);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns null for a missing data object and for any type without a case here, 10003 among
     * them.
     */
    private Parcelable parseJsonByType(int type, JSONObject dataJson) throws JSONException {
        if (dataJson == null) {
            return null;
        }
        switch (type) {
            case 10002:
                GameMatchConstants.MatchSuccessBean matchSuccessBean = new GameMatchConstants.MatchSuccessBean();
                matchSuccessBean.title = dataJson.optString(TextHelper.decode("", ""));
                matchSuccessBean.roomId = dataJson.optString(TextHelper.decode("", ""));
                matchSuccessBean.duration = dataJson.optLong(TextHelper.decode("", ""));
                matchSuccessBean.status = dataJson.optInt(TextHelper.decode("", ""));
                matchSuccessBean.remark = dataJson.optString(TextHelper.decode("", ""));
                // A missing game object passes null to fromJson, which then throws, so this type
                // needs its game object.
                matchSuccessBean.game = GameBean.fromJson(dataJson.optJSONObject(TextHelper.decode("", "")));
                // players must hold at least two objects: a missing array throws
                // NullPointerException and a shorter one JSONException, and either ends parsing in
                // the constructor's catch; entries past the second are ignored.
                JSONArray players = dataJson.optJSONArray(TextHelper.decode("", ""));
                matchSuccessBean.player1 = getUserFromJson(players.getJSONObject(0));
                matchSuccessBean.player2 = getUserFromJson(players.getJSONObject(1));
                return matchSuccessBean;
            case 10004:
                GameMatchConstants.InviteSuccessBean inviteSuccessBean = new GameMatchConstants.InviteSuccessBean();
                inviteSuccessBean.inviteTime = dataJson.optLong(TextHelper.decode("", ""));
                inviteSuccessBean.matchTime = dataJson.optLong(TextHelper.decode("", ""));
                inviteSuccessBean.finishTime = dataJson.optLong(TextHelper.decode("", ""));
                inviteSuccessBean.roomId = dataJson.optString(TextHelper.decode("", ""));
                return inviteSuccessBean;
            case 10001:
            case 10005:
            case 10006:
            case 10007:
                GameMatchConstants.MatchBean matchBean = new GameMatchConstants.MatchBean();
                matchBean.matchId = dataJson.optString(TextHelper.decode("", ""));
                matchBean.timestamp = dataJson.optLong(TextHelper.decode("", ""));
                return matchBean;

        }
        return null;
    }

    /**
     * Missing values default to empty strings, level 0 and gender 1; roomId and roomName stay
     * null.
     */
    private GameMatchConstants.User getUserFromJson(JSONObject object) {
        GameMatchConstants.User user = new GameMatchConstants.User();
        user.nickname = object.optString(TextHelper.decode("", ""), "");
        user.level = object.optInt(TextHelper.decode("", ""), 0);
        user.userId = object.optString(TextHelper.decode("", ""), "");
        user.gender = object.optInt(TextHelper.decode("", ""), 1);
        user.avatar = object.optString(TextHelper.decode("", ""), "");
        user.signature = object.optString(TextHelper.decode("", ""), "");
        return user;
    }

    public Parcelable getMessageBean() {
        return messageBean;
    }

    public int getType() {
        return messageType;
    }

    @Override
    public double probabilityOfShow(int i) {
        return 0;
    }

    @Override
    public double probabilityOfSend(int i) {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is written before the bean because the Parcel constructor needs it to choose
        // the bean's class.
        ParcelUtils.writeToParcel(dest, messageType);
        ParcelUtils.writeToParcel(dest, messageBean);
        writeCommonDataToParcel(dest);
    }

    public GameMatchMessage(Parcel in) {
        messageType = ParcelUtils.readIntFromParcel(in);
        String configKey = GameMatchConstants.configKey;
        Class typeClass = GameMatchConstants.MatchBean.class;
        // Any other type, including 0 left by a failed parse, falls back to MatchBean.
        switch (messageType) {
            case 10001:
                typeClass = GameMatchConstants.MatchBean.class;
                break;
            case 10002:
                typeClass = GameMatchConstants.MatchSuccessBean.class;
                break;
            case 10003:
                typeClass = GameMatchConstants.InviteBean.class;
                break;
            case 10004:
                typeClass = GameMatchConstants.InviteSuccessBean.class;
                break;
            case 10005:
                typeClass = GameMatchConstants.MatchBean.class;
                break;
            case 10006:
                typeClass = GameMatchConstants.MatchBean.class;
                break;
            case 10007:
                typeClass = GameMatchConstants.MatchBean.class;
                break;
        }
        // For type 10003 this reads an InviteBean, the only way this class obtains one, since the
        // JSON path yields null for that type.
        messageBean = ParcelUtils.readFromParcel(in,typeClass);
        // Common data comes last, mirroring writeCommonDataToParcel at the end of writeToParcel.
        readCommonDataFromParcel(in);
    }

    public static final Creator<GameMatchMessage> CREATOR = new Creator<GameMatchMessage>() {
        @Override
        public GameMatchMessage createFromParcel(Parcel in) {
            return new GameMatchMessage(in);
        }

        @Override
        public GameMatchMessage[] newArray(int size) {
            return new GameMatchMessage[size];
        }
    };
}
