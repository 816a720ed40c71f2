/*
 * Holds a message about a party starting, parsed from a JSON string at construction. It carries
 * the party profile, a combined background and music resource, the current, next and done tasks,
 * and an introduction page address. Nested objects are read with optJSONObject, so a missing key
 * reaches fromJson as null. A parse failure is logged and leaves the fields after the failing step
 * unset.
 */
package com.valnelor.video.chat.vcall.partymode.message;

import android.annotation.SuppressLint;

import app.room.model.ChannelInfo;
import app.room.model.ConfigInfo;
import app.room.model.DetailInfo;
import app.room.model.ItemInfo;
import app.room.model.ProfileInfo;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import org.json.JSONObject;

import app.msgtag.ModuleTag;

@ModuleTag("live:multipartystart") @SuppressLint("ParcelCreator")
public class PartyStartMsgContent extends AbsBaseMsgContent {
    private ItemInfo doneTaskInfo;
    private ItemInfo nextTaskInfo;
    private DetailInfo partyBgAndBgmRes;
    private ProfileInfo partyInfoRes;
    private String partyIntroduceH5Url;
    private ItemInfo partyNowTaskRes;

    public PartyStartMsgContent(String s) {
        this.parse(s);
    }

    public ItemInfo getDoneTaskInfo() {
        return this.doneTaskInfo;
    }

    public ItemInfo getNextTaskInfo() {
        return this.nextTaskInfo;
    }

    public DetailInfo getPartyBgAndBgmRes() {
        return this.partyBgAndBgmRes;
    }

    public ProfileInfo getPartyInfoRes() {
        return this.partyInfoRes;
    }

    public String getPartyIntroduceH5Url() {
        return this.partyIntroduceH5Url;
    }

    public ItemInfo getPartyNowTaskRes() {
        return this.partyNowTaskRes;
    }

    public void parse(String s) {
        try {
            JSONObject j = new JSONObject(s);
            this.setPartyInfoRes(ProfileInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
            // The combined resource is built only when its wrapping object exists; otherwise null
            // is stored, replacing any earlier value.
            DetailInfo detailBean = null;
            JSONObject bgJsonObj = j.optJSONObject(StringDecoder.decode("", ""));
            if (bgJsonObj != null) {
                detailBean = new DetailInfo();
                // Both parts come from the same wrapping object, and either inner object may be
                // absent, in which case fromJson gets null.
                detailBean.summary = ConfigInfo.fromJson(bgJsonObj.optJSONObject(StringDecoder.decode("", "")));
                detailBean.channel = ChannelInfo.fromJson(bgJsonObj.optJSONObject(StringDecoder.decode("", "")));
            }
            this.setPartyBgAndBgmRes(detailBean);

            // The three task fields use the same ItemInfo parser on different keys, in the order
            // current, next, done. An exception in one leaves the later ones and the page address
            // unset.
            this.setPartyNowTaskRes(ItemInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
            this.setNextTaskInfo(ItemInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
            this.setDoneTaskInfo(ItemInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
            // A missing address becomes an empty string rather than null, since optString falls
            // back to "".
            this.setPartyIntroduceH5Url(j.optString(StringDecoder.decode("", "")));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setDoneTaskInfo(ItemInfo doneTaskInfo) {
        this.doneTaskInfo = doneTaskInfo;
    }

    public void setNextTaskInfo(ItemInfo nextTaskInfo) {
        this.nextTaskInfo = nextTaskInfo;
    }

    public void setPartyBgAndBgmRes(DetailInfo partyBgAndBgmRes) {
        this.partyBgAndBgmRes = partyBgAndBgmRes;
    }

    public void setPartyInfoRes(ProfileInfo partyInfoRes) {
        this.partyInfoRes = partyInfoRes;
    }

    public void setPartyIntroduceH5Url(String partyIntroduceH5Url) {
        this.partyIntroduceH5Url = partyIntroduceH5Url;
    }

    public void setPartyNowTaskRes(ItemInfo partyNowTaskRes) {
        this.partyNowTaskRes = partyNowTaskRes;
    }
}
