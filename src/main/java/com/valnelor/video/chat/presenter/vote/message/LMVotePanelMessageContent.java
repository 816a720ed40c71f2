/*
 * Parses one JSON message body, tagged with the module tag shown, into a room record, a rank
 * record and an integer status, all inside the constructor. The getters return what was parsed,
 * and two setters let callers replace the status and the rank record afterwards.
 */
package com.valnelor.video.chat.presenter.vote.message;

import android.annotation.SuppressLint;

import app.msgtag.ModuleTag;
import app.pk.model.PkRankData;
import app.pk.model.PkRoomInfo;
import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONException;
import org.json.JSONObject;

@ModuleTag("liveme:livingvote")
@SuppressLint("ParcelCreator")
public class LMVotePanelMessageContent extends AbsBaseMsgContent {

    private PkRoomInfo voteHostInfoBean;
    private PkRankData voteInfoBean;
    private int status;

    public LMVotePanelMessageContent(String json) {
        // If the text is not valid JSON, the catch swallows the exception and every field keeps
        // its default: null for both records and 0 for status.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optJSONObject yields null for an absent or non-object key, and that null is handed
            // as-is to the matching fromJson call below.
            JSONObject optVotePanelJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            JSONObject optHostJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            // optInt falls back to 0 when the key is missing or not numeric.
            status = jsonObject.optInt(StringDecoder.decode("", ""));
            voteHostInfoBean = PkRoomInfo.fromJson(optHostJson);
            voteInfoBean = PkRankData.fromJson(optVotePanelJson);
        } catch (JSONException jsonException) {

        }
    }

    public int getStatus() {
        return status;
    }

    public PkRoomInfo getVoteHostInfoBean() {
        return voteHostInfoBean;
    }

    public PkRankData getVoteInfoBean() {
        return voteInfoBean;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoteInfoBean(PkRankData voteInfoBean) {
        this.voteInfoBean = voteInfoBean;
    }
}
