/*
 * Holds a message that carries the room record, rank record and status of the panel message, plus
 * a second room record and a long coin count. It can be filled in two ways. The no-argument
 * constructor leaves everything at defaults for the setters to fill. The String constructor parses
 * all five values from one JSON body.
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

@ModuleTag("liveme:livingvote_vote")
@SuppressLint("ParcelCreator")
public class LMVoteVoteMessageContent extends AbsBaseMsgContent {
    /**
     * Read with optLong, so a missing or non-numeric key leaves 0.
     */
    private long left_gold_coin;
    private PkRoomInfo voteHostInfoBean;
    private PkRoomInfo voteUserInfo;
    private PkRankData voteInfoBean;
    private int status;

    /**
     * All fields start as null or 0 and stay so until the setters are called.
     */
    public LMVoteVoteMessageContent() {}

    public long getLeft_gold_coin() {
        return left_gold_coin;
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

    public PkRoomInfo getVoteUserInfo() {
        return voteUserInfo;
    }

    public void setLeft_gold_coin(long left_gold_coin) {
        this.left_gold_coin = left_gold_coin;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVoteHostInfoBean(PkRoomInfo voteHostInfoBean) {
        this.voteHostInfoBean = voteHostInfoBean;
    }

    public void setVoteInfoBean(PkRankData voteInfoBean) {
        this.voteInfoBean = voteInfoBean;
    }

    public void setVoteUserInfo(PkRoomInfo voteUserInfo) {
        this.voteUserInfo = voteUserInfo;
    }

    /**
     * If the JSON text is malformed, the catch swallows the error and the object is left as the
     * no-argument constructor would leave it.
     */
    public LMVoteVoteMessageContent(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Each nested object comes from optJSONObject, so an absent key passes null to the
            // matching fromJson call.
            JSONObject optVotePanelJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            JSONObject optVoteUserJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));
            JSONObject optHostJson = jsonObject.optJSONObject(StringDecoder.decode("", ""));

            left_gold_coin = jsonObject.optLong(StringDecoder.decode("", ""));
            // optInt gives 0 when the key is absent.
            status = jsonObject.optInt(StringDecoder.decode("", ""));
            // The host and user records are built by the same PkRoomInfo.fromJson and differ only
            // in which key their JSON came from.
            voteHostInfoBean = PkRoomInfo.fromJson(optHostJson);
            voteUserInfo = PkRoomInfo.fromJson(optVoteUserJson);
            voteInfoBean = PkRankData.fromJson(optVotePanelJson);
        } catch (JSONException jsonException) {

        }
    }
}
