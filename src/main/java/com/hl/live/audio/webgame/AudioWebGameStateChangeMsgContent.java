/*
 * Message payload for a game state change in a live room: state, game id, game type, a time value
 * and a live id. The String constructor fills the fields from JSON text. It uses opt getters, so a
 * missing key gives 0 or an empty string instead of an exception. The getters only return the
 * stored values.
 */
package com.hl.live.audio.webgame;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;
import util.strings.StringDecoder;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:audiogamestatechange")
@SuppressLint("ParcelCreator")
public class AudioWebGameStateChangeMsgContent extends AbsBaseMsgContent {

    private int gamestate;
    private String game_id;
    private int game_type;
    private long time;
    private String live_id;

    public AudioWebGameStateChangeMsgContent() {
    }

    public String getGame_id() {
        return game_id;
    }

    public int getGame_type() {
        return game_type;
    }

    public int getGamestate() {
        return gamestate;
    }

    public String getLive_id() {
        return live_id;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        twitter4j.c_2.r(builder, gamestate, "", "");
        twitter4j.c_2.A(builder, game_id, '\'', "", "");
        twitter4j.c_2.r(builder, game_type, "", "");
        twitter4j.c_2.A(builder, live_id, '\'', "", "");
        return builder.append(time).append('\'').append('}').toString();
    }

    public AudioWebGameStateChangeMsgContent(String params) {
        try {
            // Only the JSONObject construction can throw here, because the opt calls return
            // defaults. If params is malformed, the exception is swallowed and every field keeps
            // its Java default of 0 or null.
            JSONObject obj = new JSONObject(params);
            gamestate = obj.optInt(StringDecoder.decode("", ""));
            game_id = obj.optString(StringDecoder.decode("", ""));
            game_type = obj.optInt(StringDecoder.decode("", ""));
            time = obj.optLong(StringDecoder.decode("", ""));
            live_id = obj.optString(StringDecoder.decode("", ""));
        } catch (JSONException e) {
        }
    }
}
