/*
 * Parses a PK score update: a game id and a list with one RendaBexUserData per entry of a JSON
 * array, then the shared fields through readCommonDataFromJson. Unlike the end message, each entry
 * here is parsed only through parseJson, with no nested top-user list.
 */
package com.hl.game.pk.rendabex_nonscreen;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.msgtag.ModuleTag;

@ModuleTag(value = "liveme:simplepkscoreupdatedmsg")
public class PKNonscreenRefreshMsgContent extends AbsBaseMsgContent {

    private String gameid;

    private List<RendaBexUserData> mPkListData = new ArrayList<>();

    public PKNonscreenRefreshMsgContent() {
    }

    public PKNonscreenRefreshMsgContent(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);

            gameid = jsonObject.optString(StringDecoder.decode("", ""));
            // getJSONArray throws on a missing or non-array key, so such a payload also skips
            // readCommonDataFromJson.
            final JSONArray pkJsonArray = jsonObject.getJSONArray(StringDecoder.decode("", ""));
            if (pkJsonArray != null) {
                for (int i = 0; i < pkJsonArray.length(); i++) {
                    RendaBexUserData mPkUserData = new RendaBexUserData();
                    // A non-object entry makes getJSONObject throw; entries added before it stay
                    // in mPkListData.
                    mPkUserData.parseJson(pkJsonArray.getJSONObject(i).toString());
                    mPkListData.add(mPkUserData);
                }
            }
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    public String getGameid() {
        return gameid;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public List<RendaBexUserData> getmPkListData() {
        return mPkListData;
    }

    public void setmPkListData(List<RendaBexUserData> mPkListData) {
        this.mPkListData = mPkListData;
    }
}
