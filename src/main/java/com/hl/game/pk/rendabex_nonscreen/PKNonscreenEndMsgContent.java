/*
 * Parses the end-of-round payload of a PK: a game id, one RendaBexUserData per entry of a JSON
 * array, and a stop flag. Each entry is parsed twice, once whole through parseJson and once for
 * its nested top-user array through parseSimpleTopUsers, and then appended to mPkUserList. The
 * shared fields are read last with readCommonDataFromJson.
 */
package com.hl.game.pk.rendabex_nonscreen;

import app.dispatch.ChatHelper;

import util.strings.StringDecoder;

import com.hl.game.pk.rendabex.data.RendaBexUserData;
import com.tallavik.immsgmodel.AbsBaseMsgContent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.msgtag.ModuleTag;

import twitter4j.AppendUtils;

@ModuleTag(value = "liveme:simplepkresultmsg")
public class PKNonscreenEndMsgContent extends AbsBaseMsgContent {

    private String gameid;

    private List<RendaBexUserData> mPkUserList = new ArrayList<>();
    private int mStopStatus;//0:否 1:是

    public PKNonscreenEndMsgContent() {
    }

    public PKNonscreenEndMsgContent(String jsonStr) {
        try {
            final JSONObject jsonObject = new JSONObject(jsonStr);

            gameid = jsonObject.optString(StringDecoder.decode("", ""));
            // Unlike the opt calls, getJSONArray throws when the key is missing or is not an
            // array. The catch then skips the stop flag and readCommonDataFromJson.
            final JSONArray pkJsonArray = jsonObject.getJSONArray(StringDecoder.decode("", ""));
            if (pkJsonArray != null) {
                for (int i = 0; i < pkJsonArray.length(); i++) {
                    RendaBexUserData mPkUserData = new RendaBexUserData();
                    // getJSONObject throws when an entry is not an object, so entries parsed
                    // before it stay in the list and the rest are skipped.
                    mPkUserData.parseJson(pkJsonArray.getJSONObject(i).toString());
                    final JSONObject itemJson = pkJsonArray.optJSONObject(i);
                    if (itemJson != null) {
                        // optJSONArray yields null when the entry lacks the key, and that null is
                        // passed on to parseSimpleTopUsers as is.
                        final JSONArray topsJson = itemJson.optJSONArray(StringDecoder.decode("", ""));
                        mPkUserData.parseSimpleTopUsers(topsJson);
                    }
                    mPkUserList.add(mPkUserData);
                }
            }
            // optInt gives 0 when the key is absent.
            mStopStatus = jsonObject.optInt(StringDecoder.decode("", ""));
            readCommonDataFromJson(jsonObject);
        } catch (JSONException e) {
            StringDecoder.decode("", "");
            e.getMessage();
        }
    }


    public String getGameid() {
        return gameid;
    }

    public int getStopStatus() {
        return mStopStatus;
    }

    public void setGameid(String gameid) {
        this.gameid = gameid;
    }

    /**
     * Returns the field itself, so changes a caller makes to the list show in this message.
     */
    public List<RendaBexUserData> getmPkUserList() {
        return mPkUserList;
    }

    public void setmPkUserList(List<RendaBexUserData> mPkUserList) {
        this.mPkUserList = mPkUserList;
    }

    /**
     * The builder, the user list and a closing brace go to ChatHelper.appendListAndSuffix, whose
     * result is returned; mStopStatus is not part of the text.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        AppendUtils.appendQuoted(sb, gameid, '\'', "", "");
        return ChatHelper.appendListAndSuffix(sb, mPkUserList, '}');
    }
}
