/*
 * Carries a reward chat message holding a reward type, a coin amount and a list of per-user
 * RewardBean entries, plus BaseContent's common data. RewardBean does its own conversion:
 * parseList builds beans from a JSONArray and toJsonString turns a bean list into a JSON array
 * string. The byte[] constructor and encode form the JSON path, and the Parcel constructor and
 * writeToParcel form the Parcel path; both handle type, coin and list before the common data.
 * Sending always has probability 1, while showing is allowed only when pvCount is zero or less.
 */
package com.valnelor.video.chat.msgcontent;

import android.os.Parcel;
import android.os.Parcelable;

import com.tallavik.immsgmodel.BaseContent;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.strings.StringLookup;

@MessageTag(value = "app:chargedrewardmsg", flag = 3)
public class SittingRewardMsgContent extends BaseContent {
    private int rewardType;
    private int rewardCoin;
    /**
     * Replaced wholesale by setRewardBeanList; the getter returns this same list object rather
     * than a copy.
     */
    private List<RewardBean> rewardBeanList;

    /**
     * Plain per-user entry with public fields, converted by hand to and from JSON one key at a
     * time, with the fields handled in the same order in both directions.
     */
    public static class RewardBean {
        public String userId;
        public String nickname;
        public String logoUrl;
        public int beanCount;
        public int expCount;
        public int giftCount;
        public int rank;

        /**
         * Returns a new list, empty for a null or empty array; missing keys read as empty strings
         * and 0 through optString and optInt. Any exception ends the loop but keeps the beans
         * already added, so a failure at index 2 returns two beans.
         */
        public static List<RewardBean> parseList(JSONArray jsonArray) {
            List<RewardBean> rewardBeanList = new ArrayList<>();

            if (jsonArray != null && jsonArray.length() > 0) {
                try {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            RewardBean bean = new RewardBean();
                            bean.userId = jsonObject.optString(StringLookup.lookup("", ""));
                            bean.nickname = jsonObject.optString(StringLookup.lookup("", ""));
                            bean.logoUrl = jsonObject.optString(StringLookup.lookup("", ""));
                            bean.beanCount = jsonObject.optInt(StringLookup.lookup("", ""));
                            bean.expCount = jsonObject.optInt(StringLookup.lookup("", ""));
                            bean.giftCount = jsonObject.optInt(StringLookup.lookup("", ""));
                            bean.rank = jsonObject.optInt(StringLookup.lookup("", ""));
                            rewardBeanList.add(bean);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return rewardBeanList;
        }

        /**
         * Returns an empty string for a null or empty list and on any exception; null beans are
         * skipped, so a list holding only nulls yields "[]".
         */
        public static String toJsonString(List<RewardBean> beanList) {
            if (beanList == null || beanList.isEmpty()) {
                return "";
            }
            try {
                JSONArray jsonArray = new JSONArray();
                JSONObject jsonObject;
                for (RewardBean bean : beanList) {
                    if (bean == null) {
                        continue;
                    }
                    jsonObject = new JSONObject();
                    jsonObject.put(StringLookup.lookup("", ""), bean.userId);
                    jsonObject.put(StringLookup.lookup("", ""), bean.nickname);
                    jsonObject.put(StringLookup.lookup("", ""), bean.logoUrl);
                    jsonObject.put(StringLookup.lookup("", ""), bean.beanCount);
                    jsonObject.put(StringLookup.lookup("", ""), bean.expCount);
                    jsonObject.put(StringLookup.lookup("", ""), bean.giftCount);
                    jsonObject.put(StringLookup.lookup("", ""), bean.rank);
                    jsonArray.put(jsonObject);
                }
                return jsonArray.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            return "";
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(StringLookup.lookup("", ""));
            ChatHelper.appendIntAndKey(builder, this.beanCount, "", "");
            ChatHelper.appendIntAndKey(builder, this.expCount, "", "");
            ChatHelper.appendIntAndKey(builder, this.giftCount, "", "");
            builder.append(rank);
            return builder.toString();
        }
    }

    /**
     * Reads type, coin and list in the order writeToParcel writes them, then the common data.
     */
    public SittingRewardMsgContent(Parcel in) {
        this.setRewardType(ParcelUtils.readIntFromParcel(in));
        this.setRewardCoin(ParcelUtils.readIntFromParcel(in));
        this.setRewardBeanList(ParcelUtils.readListFromParcel(in, SittingRewardMsgContent.RewardBean.class));

        this.readCommonDataFromParcel(in);
    }

    /**
     * When the list key is missing or not an array, optJSONArray returns null and parseList turns
     * it into an empty list, so after a successful parse the list field is non-null.
     */
    public SittingRewardMsgContent(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Type and coin fall back to 0 when their keys are absent.
            this.setRewardType(jsonObj.optInt(StringLookup.lookup("", ""), 0));
            this.setRewardCoin(jsonObj.optInt(StringLookup.lookup("", ""), 0));
            this.setRewardBeanList(RewardBean.parseList(jsonObj.optJSONArray(StringLookup.lookup("", ""))));

            this.readCommonDataFromJson(jsonObj);

        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put(StringLookup.lookup("", ""), this.rewardType);
            jsonObj.put(StringLookup.lookup("", ""), this.rewardCoin);
            jsonObj.put(StringLookup.lookup("", ""), RewardBean.toJsonString(this.rewardBeanList));
            this.writeCommonDataToJson(jsonObj); // 公共信息写入 json
        } catch (JSONException e) {
            StringLookup.lookup("", "");
            e.getMessage();
        }

        try {
            return jsonObj.toString().getBytes(StringLookup.lookup("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only when the charset name from StringLookup is unsupported.
        return null;
    }

    @Override
    public double probabilityOfSend(int pvCount) {
        return 1;
    }

    @Override
    public double probabilityOfShow(int pvCount) {
        // Shows only while pvCount is 0 or negative: pvCount 0 gives 1 and pvCount 1 gives 0.
        return pvCount > 0 ? 0 : 1;
    }

    public int getRewardType() {
        return this.rewardType;
    }

    public int getRewardCoin() {
        return this.rewardCoin;
    }

    public List<RewardBean> getRewardBeanList() {
        return this.rewardBeanList;
    }

    public void setRewardType(int rewardType) {
        this.rewardType = rewardType;
    }

    public void setRewardCoin(int rewardCoin) {
        this.rewardCoin = rewardCoin;
    }

    public void setRewardBeanList(List<RewardBean> rewardBeanList) {
        this.rewardBeanList = rewardBeanList;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringLookup.lookup("", ""));
        ChatHelper.appendIntAndKey(builder, this.rewardType, "", "");
        builder.append(this.rewardCoin).append(StringLookup.lookup("", ""));
        String info = builder.toString();

        for (RewardBean bean : this.rewardBeanList) {
            info = TextHelper.newBuilder(info).append(bean.toString()).toString();
        }

        return info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor: type, coin, list, then the common data.
        ParcelUtils.writeToParcel(dest, this.rewardType);
        ParcelUtils.writeToParcel(dest, this.rewardCoin);
        ParcelUtils.writeToParcel(dest, this.rewardBeanList);
        this.writeCommonDataToParcel(dest);
    }

    /**
     * Hands each Parcel to the Parcel constructor, so the field order there and in writeToParcel
     * governs what comes back.
     */
    public static final Parcelable.Creator<SittingRewardMsgContent> CREATOR = new Parcelable.Creator<SittingRewardMsgContent>() {
        public SittingRewardMsgContent createFromParcel(Parcel source) {
            return new SittingRewardMsgContent(source);
        }

        public SittingRewardMsgContent[] newArray(int size) {
            return new SittingRewardMsgContent[size];
        }
    };
}
