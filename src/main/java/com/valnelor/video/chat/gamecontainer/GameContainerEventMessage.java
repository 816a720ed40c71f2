/*
 * Holds one game event parsed from a JSON string: the constructor reads top-level game id, name,
 * session, action and time, then an optional nested object with price, percentages, counts and
 * gift fields, and inside that an optional winner object. The raw text is kept in webJson, and
 * toString prints every parsed field. Parsing errors are swallowed, so a message is always built,
 * with unparsed fields left at their defaults.
 */
package com.valnelor.video.chat.gamecontainer;

import android.annotation.SuppressLint;

import app.dispatch.ChatHelper;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("app:newgameeventmsg")
@SuppressLint({"ParcelCreator"})
public class GameContainerEventMessage extends AbsBaseMsgContent {

    // Decoded once when the class loads; none of these constants is read within this class.
    public static final String GAME_START = StringDecoder.decode("", "");
    public static final String GAME_END = StringDecoder.decode("", "");
    public static final String TIMEOUT = StringDecoder.decode("", "");
    public static final String BEGIN = StringDecoder.decode("", "");

    public String game_id;
    public String game_name;
    public String session_id;
    public String action;
    public long time;
    public int price;
    private double anchor_percent;
    public int number;
    public int member;
    public double percent;
    private String giftID;
    private String giftString;
    private String winner_uid;
    private String winner_name;
    private String winner_face;

    // The input string as received, stored before parsing so it survives even when the JSON is
    // malformed.
    private String webJson;

    public String getWebJson() {
        return webJson;
    }

    public void setWebJson(String webJson) {
        this.webJson = webJson;
    }

    public String getGame_id() {
        return this.game_id;
    }

    public String getGame_name() {
        return this.game_name;
    }

    public String getSession_id() {
        return this.session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getAction() {
        return this.action;
    }

    public long getTime() {
        return this.time;
    }

    public int getPrice() {
        return this.price;
    }

    public double getAnchor_percent() {
        return this.anchor_percent;
    }

    public int getNumber() {
        return this.number;
    }

    public int getMember() {
        return this.member;
    }

    public double getPercent() {
        return this.percent;
    }

    public String getGiftID() {
        return this.giftID;
    }

    public String getGiftString() {
        return this.giftString;
    }

    public String getWinner_uid() {
        return this.winner_uid;
    }

    public String getWinner_name() {
        return this.winner_name;
    }

    public String getWinner_face() {
        return this.winner_face;
    }

    // On a JSONException, fields read before the failure keep their values and the rest stay null
    // or 0.
    public GameContainerEventMessage(String webJson) {
        try {
            setWebJson(webJson);
            JSONObject jSONObject = new JSONObject(webJson);
            // Top-level strings fall back to "" and time to 0 when a key is absent.
            this.game_id = jSONObject.optString(StringDecoder.decode("", ""), "");
            this.game_name = jSONObject.optString(StringDecoder.decode("", ""), "");
            this.session_id = jSONObject.optString(StringDecoder.decode("", ""), "");
            this.action = jSONObject.optString(StringDecoder.decode("", ""), "");
            this.time = jSONObject.optLong(StringDecoder.decode("", ""), 0);
            // When the nested object is absent, price, number and member stay 0, both percentages
            // 0.0 and the gift strings null. When it is present but a key is missing, optInt gives
            // 0, optDouble gives NaN and optString gives "".
            JSONObject jSONObject2 = jSONObject.optJSONObject(StringDecoder.decode("", ""));
            if (jSONObject2 != null) {
                this.price = jSONObject2.optInt(StringDecoder.decode("", ""));
                this.anchor_percent = jSONObject2.optDouble(StringDecoder.decode("", ""));
                this.number = jSONObject2.optInt(StringDecoder.decode("", ""));
                this.member = jSONObject2.optInt(StringDecoder.decode("", ""));
                this.percent = jSONObject2.optDouble(StringDecoder.decode("", ""));
                this.giftID = jSONObject2.optString(StringDecoder.decode("", ""));
                this.giftString = jSONObject2.optString(StringDecoder.decode("", ""));
            }
            // The winner object is looked up only inside the nested object; when either is absent
            // the three winner fields stay null.
            JSONObject jSONObject3 = jSONObject2 != null ? jSONObject2.optJSONObject(StringDecoder.decode("", "")) : null;
            if (jSONObject3 != null) {
                this.winner_uid = jSONObject3.optString(StringDecoder.decode("", ""));
                this.winner_name = jSONObject3.optString(StringDecoder.decode("", ""));
                this.winner_face = jSONObject3.optString(StringDecoder.decode("", ""));
            }


        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }

    @Override
    public String toString() {
        // Fields are appended in declaration order except anchor_percent, which comes last before
        // the closing brace.
        StringBuilder sb = new StringBuilder(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, game_id, '\'', "", "");
        twitter4j.c_2.A(sb, game_name, '\'', "", "");
        twitter4j.c_2.A(sb, session_id, '\'', "", "");
        twitter4j.c_2.A(sb, action, '\'', "", "");
        ChatHelper.appendLongAndKey(sb, time, "", "");
        twitter4j.c_2.r(sb, price, "", "");
        twitter4j.c_2.r(sb, number, "", "");
        twitter4j.c_2.r(sb, member, "", "");
        sb.append(percent).append(StringDecoder.decode("", ""));
        twitter4j.c_2.A(sb, giftID, '\'', "", "");
        twitter4j.c_2.A(sb, giftString, '\'', "", "");
        twitter4j.c_2.A(sb, winner_uid, '\'', "", "");
        twitter4j.c_2.A(sb, winner_name, '\'', "", "");
        twitter4j.c_2.A(sb, winner_face, '\'', "", "");
        sb.append(anchor_percent).append('}');
        return sb.toString();
    }

    // Leaves every field at its Java default, with webJson null and no parsing done.
    public GameContainerEventMessage() {
    }
}
