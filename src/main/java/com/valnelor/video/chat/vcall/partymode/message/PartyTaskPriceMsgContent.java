/*
 * Holds a message about a finished party task, parsed at construction into the party profile, the
 * done task and the next task. It is also typed as a ChatHistoryCache.
 */
package com.valnelor.video.chat.vcall.partymode.message;

import android.annotation.SuppressLint;

import app.room.model.ItemInfo;
import app.room.model.ProfileInfo;

import util.strings.StringDecoder;

import com.tallavik.immsgmodel.AbsBaseMsgContent;

import chat.ChatHistoryCache;

import org.json.JSONObject;

import app.msgtag.ModuleTag;

@ModuleTag("live:multipartyupdatedone") @SuppressLint("ParcelCreator")
public class PartyTaskPriceMsgContent extends AbsBaseMsgContent implements ChatHistoryCache  {
    private ItemInfo nextTaskInfo;
    private ProfileInfo partyInfoRes;
    private ItemInfo taskDoneInfo;

    public PartyTaskPriceMsgContent(String s) {
        this.parse(s);
    }


    public ItemInfo getNextTaskInfo() {
        return this.nextTaskInfo;
    }

    public ProfileInfo getPartyInfoRes() {
        return this.partyInfoRes;
    }

    public ItemInfo getTaskDoneInfo() {
        return this.taskDoneInfo;
    }


    public void parse(String s) {
        try {
            JSONObject j = new JSONObject(s);
            // Parsed in the order profile, done task, next task. A failure at one step is logged
            // and leaves the later fields unset, and a string that is not JSON leaves all three
            // null.
            this.setPartyInfoRes(ProfileInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
            this.setTaskDoneInfo(ItemInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
            this.setNextTaskInfo(ItemInfo.fromJson(j.optJSONObject(StringDecoder.decode("", ""))));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNextTaskInfo(ItemInfo nextTaskInfo) {
        this.nextTaskInfo = nextTaskInfo;
    }

    public void setPartyInfoRes(ProfileInfo partyInfoRes) {
        this.partyInfoRes = partyInfoRes;
    }

    public void setTaskDoneInfo(ItemInfo taskDoneInfo) {
        this.taskDoneInfo = taskDoneInfo;
    }
}
