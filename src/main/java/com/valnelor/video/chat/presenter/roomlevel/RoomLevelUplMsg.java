/*
 * Parses a room level-up message into a movie URL, vid, uid, level and a list of PartyMember
 * entries, all in the constructor through parse; the getters then return the parsed values.
 */
package com.valnelor.video.chat.presenter.roomlevel;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;

import util.strings.StringDecoder;

import chat.party.PartyMember;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("live:roomlevelupmsg")
@SuppressLint("ParcelCreator")
public class RoomLevelUplMsg extends AbsBaseMsgContent {
    private String movieUrl;

    private String vid;

    private String uid;

    private int level;

    private ArrayList<PartyMember> roomPrivilInfos;


    public RoomLevelUplMsg(String str) {
        parse(str);
    }

    public int getLevel() {
        return level;
    }

    public String getMovieUrl() {
        return movieUrl;
    }

    /**
     * Returns null, not an empty list, when the array was absent or empty.
     */
    public ArrayList<PartyMember> getRoomPrivilInfos() {
        return roomPrivilInfos;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }

    public void parse(String rawMessage) {
        String fieldName1 = StringDecoder.decode("", "");
        String fieldName2 = StringDecoder.decode("", "");
        try {
            JSONObject json = new JSONObject(rawMessage);
            movieUrl = json.optString(StringDecoder.decode("", ""));
            vid =  json.optString(StringDecoder.decode("", ""));
            uid =  json.optString(StringDecoder.decode("", ""));
            // optInt gives 0 when the key is missing or not numeric.
            level =  json.optInt(StringDecoder.decode("", ""));
            JSONArray jSONArray = json.optJSONArray(StringDecoder.decode("", ""));
            // Each element goes through PartyMember.fromJson and null results are dropped, so
            // three elements where one yields null give a list of two. Invalid JSON overall leaves
            // every field at null or 0.
            if (jSONArray != null && jSONArray.length() > 0) {
                this.roomPrivilInfos = new ArrayList<>();
                int n = jSONArray.length();
                for (int i = 0; i < n; ++i) {
                    PartyMember partyMember = PartyMember.fromJson(jSONArray.optJSONObject(i));
                    if (partyMember != null) {
                        this.roomPrivilInfos.add(partyMember);
                    }
                }
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
