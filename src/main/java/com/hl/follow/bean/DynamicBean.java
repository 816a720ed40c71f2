/*
 * Models one feed post and moves its data to and from JSON. parseAtJson turns a JSON string into a
 * map of mention entries. parseFromJsonObject builds a fresh bean holding only the feed id and
 * share details. buildToJsonObject writes the feed id, type and share details out as a string.
 * fillOtherData updates an existing bean in place with mentions, share details and the NFT flag.
 * Every JSON key is produced by StringHelper.decode, and the remaining methods are plain
 * accessors.
 */
package com.hl.follow.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringHelper;

public class DynamicBean implements Serializable {

    private String area;
    private String c;
    /**
     * Comment and like counts are held as strings, while share_count is an int.
     */
    private String comment_count;
    private DynamicContentBean content;
    private String country_code;
    private String createNickName;
    private long create_time;
    private String d;
    private int delete;
    private String feed_id;
    private String group_share_text;
    private List<DynamicHotCommentBean> hot_comments;
    /**
     * Only fillOtherData or setNft change this flag, so it stays false until an extra object
     * supplies it.
     */
    private boolean isNft;
    private int is_liked;
    private int is_official_top;
    private String like_count;
    private boolean localAdd;
    /**
     * Mentions keyed by JSON member name. fillOtherData replaces the whole map and can leave it
     * null.
     */
    private HashMap<String, DynamicAtBean> mAtMap;
    private int playerState;
    private int share_count;
    private String share_img;
    private String share_text;
    private String share_url;
    /**
     * This field is public, unlike the others, so callers can read or replace it without using the
     * accessors.
     */
    public List<Tags> tags;
    private int type;
    private UserInfo user;
    private String user_id;
    private UserWear user_wear;
    private boolean haveVoice = false;

    /**
     * Builds a mention map. It reads an outer object under one key and an inner object under
     * another, then turns each inner member into a DynamicAtBean keyed by the member name. It
     * returns null for null or empty input, for a missing inner object, or on any exception; an
     * inner object with no members gives an empty map.
     */
    public static HashMap<String, DynamicAtBean> parseAtJson(String str){

        if (TextUtils.isEmpty(str)){
            return null;
        }
        HashMap<String, DynamicAtBean> hashMap = null;
        try {
            JSONObject dataObject = new JSONObject(str).optJSONObject(StringHelper.decode("", ""));
            // If the outer lookup found nothing, this call throws a NullPointerException, and the
            // catch turns that into a null result.
            JSONObject atObject = dataObject.optJSONObject(StringHelper.decode("", ""));
            hashMap = new HashMap<>();
            if (atObject == null) {
                return null;
            }
            Iterator<String> it = atObject.keys();
            while (it.hasNext()) {
                String next = it.next();
                // Each member must itself be a JSON object. A member holding any other value makes
                // optJSONObject return null, which sends control to the catch and discards every
                // entry read so far.
                DynamicAtBean dynamicAtBean = new DynamicAtBean();
                dynamicAtBean.setNickName(atObject.optJSONObject(next).optString(StringHelper.decode("", "")));
                dynamicAtBean.setUser_id(atObject.optJSONObject(next).optString(StringHelper.decode("", "")));
                dynamicAtBean.setAtType(atObject.optJSONObject(next).optInt(StringHelper.decode("", "")));
                dynamicAtBean.setUrl(atObject.optJSONObject(next).optString(StringHelper.decode("", "")));
                hashMap.put(next, dynamicAtBean);
            }
            return hashMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a new bean from a JSON string. It reads only the feed id and, when a share object is
     * present, the share text, url, image, group text and creator nickname; all other fields keep
     * their Java defaults. It returns null if the string isn't valid JSON.
     */
    public static DynamicBean parseFromJsonObject(String jsonValue) {
        DynamicBean dynamicBean = new DynamicBean();
        try {
            JSONObject object = new JSONObject(jsonValue);
            dynamicBean.feed_id = object.optString(StringHelper.decode("", ""));
            JSONObject shareObject = object.optJSONObject(StringHelper.decode("", ""));
            if (shareObject != null) {
                dynamicBean.share_text = shareObject.optString(StringHelper.decode("", ""));
                dynamicBean.share_url = shareObject.optString(StringHelper.decode("", ""));
                dynamicBean.share_img = shareObject.optString(StringHelper.decode("", ""));
                dynamicBean.group_share_text = shareObject.optString(StringHelper.decode("", ""));
                // The nickname goes into createNickName rather than into a user object, since no
                // UserInfo is built here.
                dynamicBean.createNickName = shareObject.optString(StringHelper.decode("", ""));
            }
            return dynamicBean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Writes the feed id, the type and a nested share object (share text, image, url and group
     * text) into a JSON string. It returns null if any put throws, because the string is assigned
     * only after every put has succeeded.
     */
    public String buildToJsonObject() {
        String jsonString = null;
        JSONObject object = new JSONObject();
        try {
            // With Android's org.json, putting a null value removes the key, so null fields simply
            // don't appear in the output.
            object.put(StringHelper.decode("", ""), this.feed_id);
            object.put(StringHelper.decode("", ""), this.type);
            JSONObject shareObject = new JSONObject();
            shareObject.put(StringHelper.decode("", ""), this.share_text);
            shareObject.put(StringHelper.decode("", ""), this.share_img);
            shareObject.put(StringHelper.decode("", ""), this.share_url);
            shareObject.put(StringHelper.decode("", ""), this.group_share_text);
            // The creator name is taken from the user object. A bean built by parseFromJsonObject
            // sets only createNickName, so it writes no name here.
            if (this.user != null && !TextUtils.isEmpty(this.user.getNickname())) {
                shareObject.put(StringHelper.decode("", ""), this.user.getNickname());
            }
            object.put(StringHelper.decode("", ""), shareObject);
            jsonString = object.toString();
            return jsonString;
        } catch (JSONException e) {
            e.printStackTrace();
            return jsonString;
        }
    }

    /**
     * Updates this bean in place from a JSON string. It sets mentions via parseAtJson, then the
     * share url, group text, text and image if a share object exists, then the NFT flag if an
     * extra object exists. Errors are printed and swallowed, so fields set before a failure keep
     * their new values.
     */
    public void fillOtherData(String jsonValue) {
        // This runs before the empty check, so an empty or null string still resets mAtMap to
        // null.
        mAtMap = parseAtJson(jsonValue);
        if (TextUtils.isEmpty(jsonValue)){
            return;
        }
        JSONObject shareObject;
        JSONObject extraObject;
        try {
            JSONObject object = new JSONObject(jsonValue);
            shareObject = object.optJSONObject(StringHelper.decode("", ""));
            extraObject = object.optJSONObject(StringHelper.decode("", ""));
            if (shareObject != null) {
                this.share_url = shareObject.optString(StringHelper.decode("", ""));
                this.group_share_text = shareObject.optString(StringHelper.decode("", ""));
                this.share_text = shareObject.optString(StringHelper.decode("", ""));
                this.share_img = shareObject.optString(StringHelper.decode("", ""));
            }
            if (extraObject != null) {
                // Only the int value 1 sets the flag. Any other value clears it, including a
                // missing key, which optInt reads as 0. With no extra object, the previous value
                // stays.
                if (extraObject.optInt(StringHelper.decode("", "")) == 1) {
                    this.isNft = true;
                } else {
                    this.isNft = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getArea() {
        return this.area;
    }

    public String getC() {
        return this.c;
    }

    public String getComment_count() {
        return this.comment_count;
    }

    public DynamicContentBean getContent() {
        return this.content;
    }

    public String getCountry_code() {
        return this.country_code;
    }

    public String getCreateNickName() {
        return this.createNickName;
    }

    public long getCreate_time() {
        return this.create_time;
    }

    public String getD() {
        return this.d;
    }

    public int getDelete(){
        return this.delete;
    }

    public String getFeed_id() {
        return this.feed_id;
    }

    public String getGroup_share_text() {
        return this.group_share_text;
    }

    public List<DynamicHotCommentBean> getHot_comments() {
        return this.hot_comments;
    }

    public int getIs_liked() {
        return this.is_liked;
    }

    public int getIs_official_top() {
        return this.is_official_top;
    }

    public String getLike_count() {
        return this.like_count;
    }

    public int getPlayerState() {
        return this.playerState;
    }

    public int getShare_count() {
        return this.share_count;
    }

    public String getShare_img() {
        return this.share_img;
    }

    public String getShare_text() {
        return this.share_text;
    }

    public String getShare_url() {
        return this.share_url;
    }

    public List<Tags> getTags() {
        return this.tags;
    }

    public int getType() {
        return this.type;
    }

    public UserInfo getUser() {
        return this.user;
    }

    public UserWear getUserWear() {
        return this.user_wear;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public HashMap<String, DynamicAtBean> getmAtMap() {
        return this.mAtMap;
    }

    public boolean isHaveVoice() {
        return this.haveVoice;
    }

    public boolean isLocalAdd() {
        return this.localAdd;
    }

    public boolean isNft() {
        return this.isNft;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setC(String c) {
        this.c = c;
    }

    public void setComment_count(String comment_count) {
        this.comment_count = comment_count;
    }

    public void setContent(DynamicContentBean content) {
        this.content = content;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setCreateNickName(String createNickName) {
        this.createNickName = createNickName;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setD(String d) {
        this.d = d;
    }

    public void setDelete(int delete){
        this.delete = delete;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public void setGroup_share_text(String group_share_text) {
        this.group_share_text = group_share_text;
    }

    public void setHaveVoice(boolean haveVoice) {
        this.haveVoice = haveVoice;
    }

    public void setHot_comments(List<DynamicHotCommentBean> hot_comments) {
        this.hot_comments = hot_comments;
    }

    public void setIs_liked(int is_liked) {
        this.is_liked = is_liked;
    }

    public void setIs_official_top(int is_official_top) {
        this.is_official_top = is_official_top;
    }

    public void setLike_count(String like_count) {
        this.like_count = like_count;
    }

    public void setLocalAdd(boolean localAdd) {
        this.localAdd = localAdd;
    }

    public void setNft(boolean nft) {
        this.isNft = nft;
    }

    public void setPlayerState(int playerState) {
        this.playerState = playerState;
    }

    public void setShare_count(int share_count) {
        this.share_count = share_count;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public void setUserWear(UserWear user_wear) {
        this.user_wear = user_wear;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setmAtMap(HashMap<String, DynamicAtBean> mAtMap) {
        this.mAtMap = mAtMap;
    }

    /**
     * A tag entry with public fields and no accessors. Instances are reached through the public
     * tags list.
     */
    public static class Tags implements Serializable {
        public boolean isUnSelec;
        public String tag_id;
        public String tag_name;

    }

}
