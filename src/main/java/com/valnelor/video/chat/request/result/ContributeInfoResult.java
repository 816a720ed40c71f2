/*
 * Parses a JSON reply into a result whose Data adds decoration, ranking and privilege fields to
 * the per-user fields of IconListResult.Data. parse reads the status and message, then the nested
 * data object. Fields read with get* must be present: a missing one throws JSONException, which is
 * caught, and parse then returns null. Fields read with opt* fall back to the defaults given in
 * each call. Background objects are read only when present, and each privileges entry becomes a
 * MessageModel that is routed by its type into an effect field. Callers check isSuccess before
 * using data.
 */
package com.valnelor.video.chat.request.result;

import app.live.extras.LabeledValue;

import util.strings.StringDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import chat2.MessageModel;

/**
 * 获取用户贡献值和基本信息
 */
public class ContributeInfoResult {

    private int status; // 200 成功，非200失败
    private String msg;
    /**
     * Never null on a result that parse returns, because it is created before any JSON is read.
     */
    public Data data;

    public static ContributeInfoResult parse(String jsonStr) {
        try {
            ContributeInfoResult res = new ContributeInfoResult();
            res.data = new Data();
            JSONObject obj = new JSONObject(jsonStr);
            // getInt and getString throw when the key is absent, so a reply without status or
            // message makes parse return null instead of a partial result.
            res.status = obj.getInt(StringDecoder.decode("", ""));
            res.msg = obj.getString(StringDecoder.decode("", ""));
            JSONObject data = obj.getJSONObject(StringDecoder.decode("", ""));
            res.data.uid = data.getString(StringDecoder.decode("", ""));
            // Only the value 1 means true; an absent key reads as 0, which gives false.
            res.data.isNft = data.optInt(StringDecoder.decode("", "")) == 1;
            res.data.nickname = data.getString(StringDecoder.decode("", ""));


            res.data.face = data.getString(StringDecoder.decode("", ""));
            // Falls back to a decoded default when absent, and the next check swaps one decoded
            // value for another, so callers see a single value for both forms.
            res.data.type = data.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            if (res.data.type.equals(StringDecoder.decode("", ""))) {
                res.data.type = StringDecoder.decode("", "");
            }
            // An absent verification type reads as 2, not 0.
            res.data.verify_type = data.optInt(StringDecoder.decode("", ""), 2);
            res.data.contribute = data.optInt(StringDecoder.decode("", ""), 0);
            res.data.rewardPrivilege = data.optString(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            res.data.praise = data.optInt(StringDecoder.decode("", ""), 0);
            // An absent hot value reads as -1 and an absent rank as 500.
            res.data.hotValue = data.optInt(StringDecoder.decode("", ""), -1);
            res.data.hotRank = data.optInt(StringDecoder.decode("", ""), 500);
            res.data.fanLevel = data.optInt(StringDecoder.decode("", ""), 0);
            res.data.guardType = data.optInt(StringDecoder.decode("", ""), 0);

            // keyCount keeps its field default of 0 when this nested object is missing.
            JSONObject jsonObject = data.optJSONObject(StringDecoder.decode("", ""));
            if (jsonObject != null) {
                res.data.keyCount = jsonObject.optInt(StringDecoder.decode("", ""), 0);
            }

            // Without this object both live backgrounds stay null; with it, an absent key inside
            // gives an empty string.
            JSONObject bgProfileJson = data.optJSONObject(StringDecoder.decode("", ""));
            if (bgProfileJson != null) {
                res.data.liveTopBg = bgProfileJson.optString(StringDecoder.decode("", ""));
                res.data.liveBottomBg = bgProfileJson.optString(StringDecoder.decode("", ""));
            }

            JSONObject messageBgJson = data.optJSONObject(StringDecoder.decode("", ""));
            if (messageBgJson != null) {
                // Each of the four slots is parsed on its own, so one missing label does not stop
                // the others.
                res.data.topBg = LabeledValue.parse(messageBgJson.optJSONObject(StringDecoder.decode("", "")));
                res.data.topDynamicBg = LabeledValue.parse(messageBgJson.optJSONObject(StringDecoder.decode("", "")));
                res.data.bottomBg = LabeledValue.parse(messageBgJson.optJSONObject(StringDecoder.decode("", "")));
                res.data.bottomDynamicBg = LabeledValue.parse(messageBgJson.optJSONObject(StringDecoder.decode("", "")));
            }
            res.data.roomTitleBg =  data.optString(StringDecoder.decode("", ""));
            res.data.fullBgUrl = data.optString(StringDecoder.decode("", ""));
            res.data.titleBg = data.optInt(StringDecoder.decode("", ""));

            // other keeps the whole array as JSON text and stays null when the array is absent.
            JSONArray privileges = data.optJSONArray(StringDecoder.decode("", ""));
            if (privileges != null) {
                res.data.other = privileges.toString();
                for (int i = 0; i < privileges.length(); i++) {
                    JSONObject privilege = privileges.optJSONObject(i);
                    MessageModel messageModel = MessageModel.parse(privilege);
                    // Types 15, 1, 3 and 54 each fill one field, and a later entry of the same
                    // type replaces an earlier one; other types are ignored.
                    if (messageModel != null && messageModel.type == 15) {
                        res.data.joinEffectBean = messageModel;
                    } else if (messageModel != null && messageModel.type == 1) {
                        res.data.danmakuEffectBean = messageModel;
                    } else if (messageModel != null && messageModel.type == 3) {
                        res.data.headborderEffectBean = messageModel;
                    } else if (messageModel != null && messageModel.type == 10) {
                        // Type 10 becomes a flag: a count of 0 gives 0 and any other count gives
                        // 1, so a count of 2 gives 1.
                        res.data.hideEffect = messageModel.count == 0 ?
                                0 : 1;
                    } else if (messageModel != null && messageModel.type == 54) {
                        res.data.messageFlowHideBean = messageModel;
                    }
                }
            }


            return res;
        } catch (JSONException e) {
            // Only JSONException is caught here; any other exception propagates to the caller.
            e.printStackTrace();
            return null;
        }
    }

    public boolean isSuccess() {
        return status == 200;
    }

    /**
     * Any value other than 200 makes isSuccess false, so this marks a request that failed before
     * or during parsing.
     */
    public void setError() {
        this.status = 1;
    }

    public static class Data extends IconListResult.Data {
        public LabeledValue topBg;
        public LabeledValue topDynamicBg;
        public LabeledValue bottomBg;
        public LabeledValue bottomDynamicBg;

        public String liveTopBg;
        public String liveBottomBg;
        public String roomTitleBg;
        public String fullBgUrl;
        public String other;
        public int titleBg;
        public MessageModel joinEffectBean;
        public MessageModel danmakuEffectBean;
        public MessageModel headborderEffectBean;
        public String rewardPrivilege;
        public int praise; // 0
        public int hotValue;// -1
        public int hotRank;
        public MessageModel messageFlowHideBean;
        public int hideEffect = 0;
        public int fanLevel = 0;
        public int guardType = 0;
        public int keyCount = 0;

    }
}
