/*
 * Defines the shared base for chat message payloads, which carries sender data such as admin role,
 * badges, VIP info and chat-bubble styling in one CommonData object. CommonData is turned into a
 * JSON string by toJson and rebuilt by fromJson. That same string is what writeCommonDataToParcel
 * and writeCommonDataToJson store, and what the matching read methods parse back. The nested VIP,
 * badge, resource and entrance types each convert to and from JSON, and most also to and from a
 * Parcel by writing and reading their fields in one fixed order. Subclasses supply the two
 * probability methods and use the setters and getters, which all read or write the single
 * commonData instance.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.codec.TextHelper;
import app.dispatch.ChatHelper;
import app.model2.ShareItem;
import app.msgtag.ProbabilityModel;
import app.net3.UserManager;
import app.numfmt.ViewHelper;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement probabilityOfSend and probabilityOfShow from ProbabilityModel. Almost
 * every accessor here goes through commonData, so a subclass that replaces it replaces all sender
 * data at once.
 */
public abstract class BaseContent extends MessageContent implements ProbabilityModel {
    /**
     * Starts false and changes only through setIsMine; setting it true also rewrites the level
     * fields in commonData.
     */
    private boolean isMine = false;

    public int userNameColor = 0;
    /**
     * The constructors, setCommonData and both read methods keep this non-null: fromJson always
     * returns a new object and setCommonData ignores null. Only a direct write to this public
     * field can null it, and every getter here would then throw.
     */
    public CommonData commonData;
    /**
     * Stays null until getCUUIDFromJson is called with a non-null object.
     */
    public String _cuuid_;

    /**
     * Reads straight from commonData; the meaning of each value is given by the comment on
     * CommonData.admin.
     */
    public int getAdmin() {
        return commonData.admin;
    }

    /**
     * Holds all per-sender fields. toJson and fromJson must stay in step: each field written under
     * a key in toJson has to be read back under the same key in fromJson, or it is lost when the
     * message passes through a parcel or JSON.
     */
    public static class CommonData {
        /**
         * Also the fallback used by fromJson when its key is missing. setIsMine(true) overwrites
         * it together with level.
         */
        public long protocolVersion = 1;
        public int watchSource = 0;//0-10
        public int watchSource2 = 0;
        public String idScore;
        public String prerogative;
        public int fanLevel = 0;                    //信号强度等级
        public int guardType = 0;                    //1-4位表示守护开通类型（1惊鸿2倾国3天尊）
        public String rewardRight;
        public int isNewUser = 0;       //0 -> isn't new user (default)
                                        //1 -> is new user
        public String familyBadgeUrl = "";
        public int admin = 0;//0:普通 1:直播管理员 2: 运营管理员
        public String userId;
        public int legionLevel;
        public boolean artifactStatus;
        public String chatFrame;
        public String chatBubbleUrl;
        public String chatBubbleFontColor;
        public long level;                  //the sender's level (the chat list's level label, the join effects)
        public int msgType;                 //the join message's kind (the chat list reads 81 and 121)
        public String verifyIcon;
        public String certIcon;
        public int certId;
        public int accountType;
        public String medalIconUrl;
        public long value;                  //the gift's contribution value (the rank lists add it)
        public int updateFlag;              //handed on to the gift item (EvriNixItemBean.updateFlag)
        public long roomId = -1;            //the room icon the danmaku shows (-1: none)

        public TagBean tagBean;
        public VipLevelInfo vipLevelInfo;
        public NobilityResourceInfo nobilityResourceInfo;
        public NameTailLightBean nameTailLightBean;
        public MessageFlowHideBean messageFlowHideBean;

        /**
         * Builds a fresh CommonData and fills it from the JSON text. Missing keys fall back to the
         * opt defaults given here or to Java defaults (0, false, null), so a partial message still
         * yields a usable object.
         */
        public static CommonData fromJson(String json) {
            CommonData commonData = new CommonData();
            // Null or empty input is replaced before parsing, so the parse below never receives
            // null.
            if (TextUtils.isEmpty(json)) {
                json = TextHelper.combine("", "");
            }
            // Of the calls shown here, only the JSONObject constructor throws JSONException. When
            // it does, every field keeps its declared default (protocolVersion 1, roomId -1,
            // familyBadgeUrl empty), and the object is still returned.
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The default of 1 matches the field's initial value, so a missing key and a
                // failed parse give the same result.
                commonData.protocolVersion = jsonObject.optLong(TextHelper.combine("", ""), 1);
                commonData.watchSource = jsonObject.optInt(TextHelper.combine("", ""), 0);
                commonData.watchSource2 = jsonObject.optInt(TextHelper.combine("", ""), 0);
                commonData.idScore = jsonObject.optString(TextHelper.combine("", ""), "");
                commonData.prerogative = jsonObject.optString(TextHelper.combine("", ""), "");
                commonData.rewardRight = jsonObject.optString(TextHelper.combine("", ""), "");
                commonData.fanLevel = jsonObject.optInt(TextHelper.combine("", ""), 0);
                commonData.guardType = jsonObject.optInt(TextHelper.combine("", ""), 0);
                commonData.isNewUser = jsonObject.optInt(TextHelper.combine("", ""), 0);    //1:for new User
                commonData.admin = jsonObject.optInt(TextHelper.combine("", ""), 0);
                commonData.familyBadgeUrl = jsonObject.optString(TextHelper.combine("", ""));
                commonData.userId = jsonObject.optString(TextHelper.combine("", ""));
                commonData.legionLevel = jsonObject.optInt(TextHelper.combine("", ""));
                commonData.artifactStatus = jsonObject.optBoolean(TextHelper.combine("", ""));
                commonData.chatFrame = jsonObject.optString(TextHelper.combine("", ""));
                commonData.chatBubbleUrl = jsonObject.optString(TextHelper.combine("", ""));
                commonData.chatBubbleFontColor = jsonObject.optString(TextHelper.combine("", ""));
                // level is not read under a key of its own; it takes protocolVersion's value, so
                // after parsing both hold the same number, just as setIsMine makes them equal.
                commonData.level = commonData.protocolVersion;
                commonData.msgType = jsonObject.optInt(TextHelper.combine("", ""));
                commonData.verifyIcon = jsonObject.optString(TextHelper.combine("", ""));
                commonData.certIcon = jsonObject.optString(TextHelper.combine("", ""));
                commonData.certId = jsonObject.optInt(TextHelper.combine("", ""));
                commonData.accountType = jsonObject.optInt(TextHelper.combine("", ""));
                commonData.medalIconUrl = jsonObject.optString(TextHelper.combine("", ""));
                commonData.value = jsonObject.optLong(TextHelper.combine("", ""));
                commonData.updateFlag = jsonObject.optInt(TextHelper.combine("", ""));
                // -1 is kept when the key is absent, matching the field's "none" value.
                commonData.roomId = jsonObject.optLong(TextHelper.combine("", ""), -1);

                // tagBean stays null unless the nested object is present. Each tag field then
                // falls back to optString's or optInt's default on its own.
                JSONObject tagJson = jsonObject.optJSONObject(TextHelper.combine("", ""));
                if (tagJson != null) {
                    TagBean tagBean = new TagBean();
                    tagBean.tagText = tagJson.optString(TextHelper.combine("", ""));
                    tagBean.tagColor = tagJson.optString(TextHelper.combine("", ""));
                    tagBean.tagIcon = tagJson.optString(TextHelper.combine("", ""));
                    tagBean.tagBorderColor = tagJson.optString(TextHelper.combine("", ""));
                    tagBean.tagBackground = tagJson.optString(TextHelper.combine("", ""));
                    tagBean.tagUrl = tagJson.optString(TextHelper.combine("", ""));
                    tagBean.tagLevel = tagJson.optInt(TextHelper.combine("", ""));
                    commonData.tagBean = tagBean;
                }

                // The VIP object fills vipLevelInfo through its JSON constructor and may also
                // carry a nested resource object.
                JSONObject vipLevelJson = jsonObject.optJSONObject(TextHelper.combine("", ""));
                if (vipLevelJson != null) {
                    commonData.vipLevelInfo = new VipLevelInfo(vipLevelJson);
                    // This is the first of two places where nobilityResourceInfo can be set.
                    JSONObject nobilityResourceJson = vipLevelJson.optJSONObject(TextHelper.combine("", ""));
                    if (nobilityResourceJson != null) {
                        commonData.nobilityResourceInfo = new NobilityResourceInfo(nobilityResourceJson);
                    }
                }

                // This block runs after the VIP block, so if both objects hold a resource, the one
                // here wins. Because toJson writes the resource only under this nobility object, a
                // round trip through toJson and fromJson sets it here.
                JSONObject nobilityJson = jsonObject.optJSONObject(TextHelper.combine("", ""));
                if (nobilityJson != null) {
                    new NobilityBadgeInfo(nobilityJson);
                    JSONObject nobilityResourceJson = nobilityJson.optJSONObject(TextHelper.combine("", ""));
                    if (nobilityResourceJson != null) {
                        commonData.nobilityResourceInfo = new NobilityResourceInfo(nobilityResourceJson);
                    }
                }

                JSONObject nameTailLightInfoJsonObject = jsonObject.optJSONObject(TextHelper.combine("", ""));
                if (nameTailLightInfoJsonObject != null) {
                    // Left null when the nested object is absent; parsing is delegated to the
                    // bean's static fromJson.
                    commonData.nameTailLightBean = NameTailLightBean.fromJson(nameTailLightInfoJsonObject);
                }

                JSONObject messageFlowHideJsonObject = jsonObject.optJSONObject(TextHelper.combine("", ""));
                if (messageFlowHideJsonObject != null) {
                    commonData.messageFlowHideBean = MessageFlowHideBean.fromJson(messageFlowHideJsonObject);
                }

            } catch (JSONException e) {
            }
            // The result is never null, whatever the input was.
            return commonData;
        }

        /**
         * Serializes every field to a JSON string. The nested objects are written only in the
         * limited form below, so fields not written here come back at their defaults after
         * fromJson.
         */
        public String toJson() {
            // This value is returned if building the object throws.
            String json = TextHelper.combine("", "");
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(TextHelper.combine("", ""), protocolVersion);
                jsonObject.put(TextHelper.combine("", ""), watchSource);
                jsonObject.put(TextHelper.combine("", ""), watchSource2);
                // idScore is written only when non-null and non-empty. The other string fields are
                // put unconditionally, and org.json's put with a null value removes the key rather
                // than storing null.
                if (!TextUtils.isEmpty(idScore)) {
                    jsonObject.put(TextHelper.combine("", ""), idScore);
                }
                jsonObject.put(TextHelper.combine("", ""), prerogative);
                jsonObject.put(TextHelper.combine("", ""), rewardRight);

                //信号强度等级
                jsonObject.put(TextHelper.combine("", ""), fanLevel);
                //1-4位表示守护开通类型（1惊鸿2倾国3天尊）
                jsonObject.put(TextHelper.combine("", ""), guardType);

                //1:新用户,0：老用户
                jsonObject.put(TextHelper.combine("", ""), isNewUser);

                //管理员
                jsonObject.put(TextHelper.combine("", ""), admin);
                jsonObject.put(TextHelper.combine("", ""), familyBadgeUrl);

                //用户id
                jsonObject.put(TextHelper.combine("", ""), userId);

                //军团等级
                jsonObject.put(TextHelper.combine("", ""), legionLevel);
                //是否佩戴神器
                jsonObject.put(TextHelper.combine("", ""), artifactStatus);
                //聊天框
                jsonObject.put(TextHelper.combine("", ""), chatFrame);
                //聊天气泡
                jsonObject.put(TextHelper.combine("", ""), chatBubbleUrl);
                //字体颜色
                jsonObject.put(TextHelper.combine("", ""), chatBubbleFontColor);
                jsonObject.put(TextHelper.combine("", ""), level);
                jsonObject.put(TextHelper.combine("", ""), msgType);
                jsonObject.put(TextHelper.combine("", ""), verifyIcon);
                jsonObject.put(TextHelper.combine("", ""), certIcon);
                jsonObject.put(TextHelper.combine("", ""), certId);
                jsonObject.put(TextHelper.combine("", ""), accountType);
                jsonObject.put(TextHelper.combine("", ""), medalIconUrl);
                jsonObject.put(TextHelper.combine("", ""), value);
                jsonObject.put(TextHelper.combine("", ""), updateFlag);
                jsonObject.put(TextHelper.combine("", ""), roomId);
                // The nested tag object is written with all seven tag fields, in the shape
                // fromJson reads back.
                if (tagBean != null) {
                    JSONObject tagJson = new JSONObject();
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagText);
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagColor);
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagIcon);
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagBorderColor);
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagBackground);
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagUrl);
                    tagJson.put(TextHelper.combine("", ""), tagBean.tagLevel);
                    jsonObject.put(TextHelper.combine("", ""), tagJson);
                }

                // Only nickName, avatarUrl, headFrameUrl, country, level and badgeLevel are
                // written. After fromJson, rank, coins, points, the extra and tag fields,
                // subLevel, subRank and itemList are back at their defaults. vipLevel is rebuilt
                // from level by the JSON constructor.
                if (vipLevelInfo != null) {
                    JSONObject vipLevelJson = new JSONObject();
                    vipLevelJson.put(TextHelper.combine("", ""), vipLevelInfo.nickName);
                    vipLevelJson.put(TextHelper.combine("", ""), vipLevelInfo.avatarUrl);
                    vipLevelJson.put(TextHelper.combine("", ""), vipLevelInfo.headFrameUrl);
                    vipLevelJson.put(TextHelper.combine("", ""), vipLevelInfo.country);
                    vipLevelJson.put(TextHelper.combine("", ""), vipLevelInfo.level);
                    vipLevelJson.put(TextHelper.combine("", ""), vipLevelInfo.badgeLevel);
                    jsonObject.put(TextHelper.combine("", ""), vipLevelJson);
                }
                // The nobility object is added even when there is no resource, so the output has
                // it in either case; fromJson then finds it and simply skips the absent resource.
                JSONObject nobilityJson = new JSONObject();
                jsonObject.put(TextHelper.combine("", ""), nobilityJson);
                if (nobilityResourceInfo != null) {
                    JSONObject nobilityResourceJson = new JSONObject();
                    nobilityResourceJson.put(TextHelper.combine("", ""), nobilityResourceInfo.resourceUrl);
                    nobilityJson.put(TextHelper.combine("", ""), nobilityResourceJson);
                }

                //点亮状态
                if (nameTailLightBean != null) {
                    // Written only when the bean exists; fromJson likewise sets it only when the
                    // key is present.
                    jsonObject.put(TextHelper.combine("", ""), NameTailLightBean.toJson(nameTailLightBean));
                }
                //点亮状态
                if (messageFlowHideBean != null) {
                    jsonObject.put(TextHelper.combine("", ""), MessageFlowHideBean.toJson(messageFlowHideBean));
                }
                // The string is assigned only after every put has succeeded; a throw from any put
                // leaves the fallback in place.
                json = jsonObject.toString();
            } catch (JSONException e) {
            }
            return json;
        }
    }

    /**
     * A plain holder for the seven tag fields that CommonData.toJson and fromJson copy one by one.
     */
    public static class TagBean {
        public String tagText;      //标签文本
        public String tagColor;
        public String tagIcon;
        public String tagBorderColor;
        public String tagBackground;
        public String tagUrl;
        public int tagLevel;
    }

    /**
     * This and the following getters and setters read or write commonData directly, with no
     * checks. A change made through them shows up in the next toJson.
     */
    public int getLegionLevel() {
        return commonData.legionLevel;
    }

    public boolean getArtifactStatus() {
        return commonData.artifactStatus;
    }

    public void setChatFrame(String id) {
        commonData.chatFrame = id;
    }

    public String getChatFrame() {
        return commonData.chatFrame;
    }

    public void setChatBubbleUrl(String url) {
        commonData.chatBubbleUrl = url;
    }

    public String getChatBubbleUrl() {
        return commonData.chatBubbleUrl;
    }

    public void setChatBubbleFontColor(String color) {
        commonData.chatBubbleFontColor = color;
    }

    public String getChatBubbleFontColor() {
        return commonData.chatBubbleFontColor;
    }

    public void setAdmin(int admin) {
        this.commonData.admin = admin;
    }

    public void setLegionLevel(int legionLevel) {
        this.commonData.legionLevel = legionLevel;
    }

    public void setArtifactStatus(boolean artifactStatus) {
        this.commonData.artifactStatus = artifactStatus;
    }

    /**
     * VIP profile data, which can be built from JSON or a Parcel. Its parcel form carries every
     * field. Its own toJson carries all but the subRankCard values as flat keys, but
     * CommonData.toJson writes only six of them.
     */
    public static class VipLevelInfo implements Parcelable {
        public String nickName = "";//用户昵称
        public String avatarUrl = "";//用户头像
        public String headFrameUrl = "";//头像框
        public String country = "";//用户国家
        public int level;
        public int rank;
        public String signature = "";
        public int badgeLevel;
        public long coins = 0;//金币
        public long points = 0;//积分

        public int extraOne = 0;
        public int extraTwo = 0;
        public int extraThree = 0;
        public String tagOne = "";
        public String tagTwo = "";
        public String tagThree = "";
        public String tagFour = "";
        public String tagFive = "";
        public String tagSix = "";
        public String tagSeven = "";
        public String tagEight = "";
        public String tagNine = "";

        public int subLevel;
        public int subRank;

        public List<ShareItem> itemList;

        // the vip badge that the chat list draws before the name and its bubble's frame colour
        public int vipLevel;
        public int hideFlag;
        public String iconUrl;
        public String frameColor;
        // the VIP counters that VipLevelResetListener clears once the VIP page is opened (new for a VIP, pending otherwise)
        public int newCount;
        public int pendingCount;

        /**
         * Must read in exactly the order writeToParcel writes. Adding a field means adding it at
         * the same position in both, or every field after it reads the wrong bytes.
         */
        public VipLevelInfo(Parcel in) {
            nickName = in.readString();
            avatarUrl = in.readString();
            headFrameUrl = in.readString();
            country = in.readString();
            level = in.readInt();
            rank = in.readInt();
            signature = in.readString();
            badgeLevel = in.readInt();
            coins = in.readLong();
            points = in.readLong();

            extraOne = in.readInt();
            extraTwo = in.readInt();
            extraThree = in.readInt();
            tagOne = in.readString();
            tagTwo = in.readString();
            tagThree = in.readString();
            tagFour = in.readString();
            tagFive = in.readString();
            tagSix = in.readString();
            tagSeven = in.readString();
            tagEight = in.readString();
            tagNine = in.readString();

            subLevel = in.readInt();
            subRank = in.readInt();
            // Rebuilt through ShareItem.CREATOR, matching writeTypedList on the write side.
            itemList = in.createTypedArrayList(ShareItem.CREATOR);
            vipLevel = in.readInt();
            hideFlag = in.readInt();
            iconUrl = in.readString();
            frameColor = in.readString();
        }

        /**
         * Leaves the field initializers in place: strings empty, numbers 0, itemList null.
         */
        public VipLevelInfo() {

        }

        /**
         * Missing keys give optString's and optInt's defaults. For coins, points, the extra fields
         * and the tag fields, the defaults are passed explicitly to match the initializers.
         */
        public VipLevelInfo(JSONObject jsonObject) {
            nickName = jsonObject.optString(TextHelper.combine("", ""));
            avatarUrl = jsonObject.optString(TextHelper.combine("", ""));
            headFrameUrl = jsonObject.optString(TextHelper.combine("", ""));
            country = jsonObject.optString(TextHelper.combine("", ""));
            level = jsonObject.optInt(TextHelper.combine("", ""));
            rank = jsonObject.optInt(TextHelper.combine("", ""));
            signature = jsonObject.optString(TextHelper.combine("", ""));
            badgeLevel = jsonObject.optInt(TextHelper.combine("", ""));
            coins = jsonObject.optLong(TextHelper.combine("", ""), 0);
            points = jsonObject.optLong(TextHelper.combine("", ""), 0);

            extraOne = jsonObject.optInt(TextHelper.combine("", ""), 0);
            extraTwo = jsonObject.optInt(TextHelper.combine("", ""), 0);
            extraThree = jsonObject.optInt(TextHelper.combine("", ""), 0);
            tagOne = jsonObject.optString(TextHelper.combine("", ""), "");
            tagTwo = jsonObject.optString(TextHelper.combine("", ""), "");
            tagThree = jsonObject.optString(TextHelper.combine("", ""), "");
            tagFour = jsonObject.optString(TextHelper.combine("", ""), "");
            tagFive = jsonObject.optString(TextHelper.combine("", ""), "");
            tagSix = jsonObject.optString(TextHelper.combine("", ""), "");
            tagSeven = jsonObject.optString(TextHelper.combine("", ""), "");
            tagEight = jsonObject.optString(TextHelper.combine("", ""), "");
            tagNine = jsonObject.optString(TextHelper.combine("", ""), "");
            // vipLevel takes the parsed level rather than a separate key, so the two are equal
            // right after parsing.
            vipLevel = level;
            hideFlag = jsonObject.optInt(TextHelper.combine("", ""));
            iconUrl = nickName;
            frameColor = jsonObject.optString(TextHelper.combine("", ""));

            // subLevel and subRank come from a nested object and stay 0 when it is absent.
            JSONObject subRankCard = jsonObject.optJSONObject(TextHelper.combine("", ""));
            if (subRankCard != null) {
                subLevel = subRankCard.optInt(TextHelper.combine("", ""), 0);
                subRank = subRankCard.optInt(TextHelper.combine("", ""), 0);
            }

            // A missing or empty array leaves itemList null rather than an empty list, so callers
            // must check for null.
            JSONArray jsonArray = jsonObject.optJSONArray(TextHelper.combine("", ""));
            if (jsonArray != null && jsonArray.length() > 0) {
                itemList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    try {
                        JSONObject itemJson = jsonArray.getJSONObject(i);
                        if (itemJson != null) {
                            itemList.add(new ShareItem(itemJson));
                        }
                    } catch (JSONException e) {
                        // An element that is not an object is logged and skipped, so the list can
                        // be shorter than the array. For example, three entries with one bad one
                        // give two items.
                        e.printStackTrace();
                    }
                }
            }
        }

        /**
         * Writes the same fields as the JSON constructor reads. subLevel and subRank are nested
         * under their own object again so that the constructor can find them.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextHelper.combine("", ""), nickName);
                jsonObject.put(TextHelper.combine("", ""), avatarUrl);
                jsonObject.put(TextHelper.combine("", ""), headFrameUrl);
                jsonObject.put(TextHelper.combine("", ""), country);
                jsonObject.put(TextHelper.combine("", ""), level);
                jsonObject.put(TextHelper.combine("", ""), rank);
                jsonObject.put(TextHelper.combine("", ""), signature);
                jsonObject.put(TextHelper.combine("", ""), badgeLevel);
                jsonObject.put(TextHelper.combine("", ""), coins);
                jsonObject.put(TextHelper.combine("", ""), points);

                jsonObject.put(TextHelper.combine("", ""), extraOne);
                jsonObject.put(TextHelper.combine("", ""), extraTwo);
                jsonObject.put(TextHelper.combine("", ""), extraThree);
                jsonObject.put(TextHelper.combine("", ""), tagOne);
                jsonObject.put(TextHelper.combine("", ""), tagTwo);
                jsonObject.put(TextHelper.combine("", ""), tagThree);
                jsonObject.put(TextHelper.combine("", ""), tagFour);
                jsonObject.put(TextHelper.combine("", ""), tagFive);
                jsonObject.put(TextHelper.combine("", ""), tagSix);
                jsonObject.put(TextHelper.combine("", ""), tagSeven);
                jsonObject.put(TextHelper.combine("", ""), tagEight);
                jsonObject.put(TextHelper.combine("", ""), tagNine);
                jsonObject.put(TextHelper.combine("", ""), vipLevel);
                jsonObject.put(TextHelper.combine("", ""), hideFlag);
                jsonObject.put(TextHelper.combine("", ""), iconUrl);
                jsonObject.put(TextHelper.combine("", ""), frameColor);

                // This object is written even when both values are 0; the constructor would read 0
                // in either case.
                JSONObject subRankCard = new JSONObject();
                subRankCard.put(TextHelper.combine("", ""), subLevel);
                subRankCard.put(TextHelper.combine("", ""), subRank);
                jsonObject.put(TextHelper.combine("", ""), subRankCard);
                // Items are written only when present and non-empty. Combined with the
                // constructor's rule, both null and an empty list come back as null.
                if (itemList != null && !itemList.isEmpty()) {
                    JSONArray jsonArray = new JSONArray();
                    for (ShareItem item : itemList) {
                        jsonArray.put(item.toJson());
                    }
                    jsonObject.put(TextHelper.combine("", ""), jsonArray);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * The write order here is the contract with the Parcel constructor above; the two lists
         * must stay identical.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(nickName);
            dest.writeString(avatarUrl);
            dest.writeString(headFrameUrl);
            dest.writeString(country);
            dest.writeInt(level);
            dest.writeInt(rank);
            dest.writeString(signature);
            dest.writeInt(badgeLevel);
            dest.writeLong(coins);
            dest.writeLong(points);

            dest.writeInt(extraOne);
            dest.writeInt(extraTwo);
            dest.writeInt(extraThree);
            dest.writeString(tagOne);
            dest.writeString(tagTwo);
            dest.writeString(tagThree);
            dest.writeString(tagFour);
            dest.writeString(tagFive);
            dest.writeString(tagSix);
            dest.writeString(tagSeven);
            dest.writeString(tagEight);
            dest.writeString(tagNine);

            dest.writeInt(subLevel);
            dest.writeInt(subRank);
            dest.writeTypedList(itemList);
            dest.writeInt(vipLevel);
            dest.writeInt(hideFlag);
            dest.writeString(iconUrl);
            dest.writeString(frameColor);
        }

        @Override
        public int describeContents() {
            return 0;
        }


        /**
         * Appends each field through the ViewHelper helpers, then hands the builder, itemList and
         * a closing brace to ChatHelper.appendListAndSuffix, which produces the final string.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append(TextHelper.combine("", ""));
            ViewHelper.appendSeparated(builder, nickName, '\'', "", "");
            ViewHelper.appendSeparated(builder, avatarUrl, '\'', "", "");
            ViewHelper.appendSeparated(builder, headFrameUrl, '\'', "", "");
            ViewHelper.appendSeparated(builder, country, '\'', "", "");
            ViewHelper.appendIntPair(builder, level, "", "");
            ViewHelper.appendIntPair(builder, rank, "", "");
            ViewHelper.appendIntPair(builder, badgeLevel, "", "");
            ViewHelper.appendSeparated(builder, signature, '\'', "", "");
            builder.append(coins);
            builder.append(TextHelper.combine("", ""));
            builder.append(points);
            builder.append(TextHelper.combine("", ""));
            ViewHelper.appendIntPair(builder, extraOne, "", "");
            ViewHelper.appendIntPair(builder, extraTwo, "", "");
            ViewHelper.appendIntPair(builder, extraThree, "", "");
            ViewHelper.appendSeparated(builder, tagOne, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagTwo, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagThree, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagFour, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagFive, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagSix, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagSeven, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagEight, '\'', "", "");
            ViewHelper.appendSeparated(builder, tagNine, '\'', "", "");
            return ChatHelper.appendListAndSuffix(builder.append(subLevel)
                    .append('\'')
                    .append(TextHelper.combine("", ""))
                    .append(subRank)
                    .append('\'')
                    .append(TextHelper.combine("", "")), itemList, '}');
        }

        /**
         * Lets Android rebuild the object from a parcel through the Parcel constructor.
         */
        public static final Creator<VipLevelInfo> CREATOR = new Creator<VipLevelInfo>() {
            @Override
            public VipLevelInfo createFromParcel(Parcel in) {
                return new VipLevelInfo(in);
            }

            @Override
            public VipLevelInfo[] newArray(int size) {
                return new VipLevelInfo[size];
            }
        };
    }

    /**
     * Nobility badge data, convertible to and from JSON and a Parcel. There is no no-argument
     * constructor, so it is built only from a JSONObject or a Parcel.
     */
    public static class NobilityBadgeInfo implements Parcelable {
        public String badgeName;//勋章名称
        public String badgeUrl;//勋章图片地址
        public String badgeColor;//勋章颜色，16进制
        public String badgeSize;//勋章尺寸
        public String badgeTypeName;//勋章类型名称
        public String badgeTypeUrl;//勋章类型图片地址

        /**
         * Each field falls back to optString's default when its key is missing.
         */
        public NobilityBadgeInfo(JSONObject jsonObject) {
            badgeName = jsonObject.optString(TextHelper.combine("", ""));
            badgeUrl = jsonObject.optString(TextHelper.combine("", ""));
            badgeColor = jsonObject.optString(TextHelper.combine("", ""));
            badgeSize = jsonObject.optString(TextHelper.combine("", ""));
            badgeTypeName = jsonObject.optString(TextHelper.combine("", ""));
            badgeTypeUrl = jsonObject.optString(TextHelper.combine("", ""));
        }

        /**
         * The counterpart of the JSON constructor above: six string fields under the same keys.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextHelper.combine("", ""), badgeName);
                jsonObject.put(TextHelper.combine("", ""), badgeUrl);
                jsonObject.put(TextHelper.combine("", ""), badgeColor);
                jsonObject.put(TextHelper.combine("", ""), badgeSize);
                jsonObject.put(TextHelper.combine("", ""), badgeTypeName);
                jsonObject.put(TextHelper.combine("", ""), badgeTypeUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        /**
         * Lets Android rebuild the object from a parcel through the Parcel constructor below.
         */
        public static final Creator<NobilityBadgeInfo> CREATOR = new Creator<NobilityBadgeInfo>() {
            @Override
            public NobilityBadgeInfo createFromParcel(Parcel in) {
                return new NobilityBadgeInfo(in);
            }

            @Override
            public NobilityBadgeInfo[] newArray(int size) {
                return new NobilityBadgeInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Six strings in a fixed order, which the Parcel constructor below reads back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(badgeName);
            dest.writeString(badgeUrl);
            dest.writeString(badgeColor);
            dest.writeString(badgeSize);
            dest.writeString(badgeTypeName);
            dest.writeString(badgeTypeUrl);
        }

        public NobilityBadgeInfo(Parcel in) {
            badgeName = in.readString();
            badgeUrl = in.readString();
            badgeColor = in.readString();
            badgeSize = in.readString();
            badgeTypeName = in.readString();
            badgeTypeUrl = in.readString();
        }
    }

    /**
     * Holds a resource URL and name. CommonData.toJson writes only resourceUrl, so resourceName
     * does not survive that round trip.
     */
    public static class NobilityResourceInfo implements Parcelable {
        public String resourceUrl;
        public String resourceName;

        public NobilityResourceInfo() {
        }

        /**
         * Missing keys fall back to optString's default.
         */
        public NobilityResourceInfo(JSONObject jsonObject) {
            resourceUrl = jsonObject.optString(TextHelper.combine("", ""));
            resourceName = jsonObject.optString(TextHelper.combine("", ""));
        }

        public static final Creator<NobilityResourceInfo> CREATOR = new Creator<NobilityResourceInfo>() {
            @Override
            public NobilityResourceInfo createFromParcel(Parcel in) {
                return new NobilityResourceInfo(in);
            }

            @Override
            public NobilityResourceInfo[] newArray(int size) {
                return new NobilityResourceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the URL, then the name; the Parcel constructor reads them back in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(resourceUrl);
            dest.writeString(resourceName);
        }

        public NobilityResourceInfo(Parcel in) {
            resourceUrl = in.readString();
            resourceName = in.readString();
        }
    }

    /**
     * Only the six entrance fields pass through the JSON and parcel methods here. type, title,
     * subtitle, expireTime and jumpUrl are set only by direct assignment.
     */
    public static class NobilityEntranceInfo implements Parcelable {
        public String entranceText;//进场文本
        public int entranceLevel;//进场等级
        public int entranceType;//1:只对贵族可见 2:该房间管理员、贵族、vip可见 3:全体可见
        public int entranceStyle;//进场动画等级 1: 普通动画 2: 豪华动画 3:壕气动画
        public long entranceTime;//本地滚动条和全站公屏进场时长
        public String entranceUrl;//豪华动画url
        public int type;
        public String title;
        public String subtitle;
        public long expireTime;
        public String jumpUrl;

        public NobilityEntranceInfo() {
        }

        /**
         * Each entrance field falls back to its opt default when the key is missing.
         */
        public NobilityEntranceInfo(JSONObject jsonObject) {
            entranceText = jsonObject.optString(TextHelper.combine("", ""));
            entranceLevel = jsonObject.optInt(TextHelper.combine("", ""));
            entranceType = jsonObject.optInt(TextHelper.combine("", ""));
            entranceStyle = jsonObject.optInt(TextHelper.combine("", ""));
            entranceTime = jsonObject.optInt(TextHelper.combine("", ""));
            entranceUrl = jsonObject.optString(TextHelper.combine("", ""));
        }

        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(TextHelper.combine("", ""), entranceText);
                jsonObject.put(TextHelper.combine("", ""), entranceLevel);
                jsonObject.put(TextHelper.combine("", ""), entranceType);
                jsonObject.put(TextHelper.combine("", ""), entranceStyle);
                jsonObject.put(TextHelper.combine("", ""), entranceTime);
                jsonObject.put(TextHelper.combine("", ""), entranceUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static final Creator<NobilityEntranceInfo> CREATOR = new Creator<NobilityEntranceInfo>() {
            @Override
            public NobilityEntranceInfo createFromParcel(Parcel in) {
                return new NobilityEntranceInfo(in);
            }

            @Override
            public NobilityEntranceInfo[] newArray(int size) {
                return new NobilityEntranceInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the six entrance fields in the order the Parcel constructor below reads them;
         * entranceTime is written as a long.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(entranceText);
            dest.writeInt(entranceLevel);
            dest.writeInt(entranceType);
            dest.writeInt(entranceStyle);
            dest.writeLong(entranceTime);
            dest.writeString(entranceUrl);
        }

        public NobilityEntranceInfo(Parcel in) {
            entranceText = in.readString();
            entranceLevel = in.readInt();
            entranceType = in.readInt();
            entranceStyle = in.readInt();
            entranceTime = in.readLong();
            entranceUrl = in.readString();
        }
    }

    /**
     * Groups badge, entrance and resource info, each built from its own nested JSON object.
     */
    public static class NobilityVipInfo implements Parcelable {
        public NobilityBadgeInfo badgeInfo;//贵族标签
        public NobilityEntranceInfo entranceInfo;//进场信息
        public NobilityResourceInfo resourceInfo;//贵族徽章信息

        public NobilityVipInfo() {
        }

        /**
         * Each part is created only when its nested object exists, so any of the three can stay
         * null.
         */
        public NobilityVipInfo(JSONObject jsonObject) {
            JSONObject badgeInfoJson = jsonObject.optJSONObject(TextHelper.combine("", ""));
            if (badgeInfoJson != null) {
                badgeInfo = new NobilityBadgeInfo(badgeInfoJson);
            }
            JSONObject badgeResourceJson = jsonObject.optJSONObject(TextHelper.combine("", ""));
            if (badgeResourceJson != null) {
                resourceInfo = new NobilityResourceInfo(badgeResourceJson);
            }
            JSONObject entranceJson = jsonObject.optJSONObject(TextHelper.combine("", ""));
            if (entranceJson != null) {
                entranceInfo = new NobilityEntranceInfo(entranceJson);
            }
        }

        /**
         * Returns null, not an empty object, when badge or entrance info is missing, so callers
         * must check the result.
         */
        public JSONObject toJson() {
            JSONObject jsonObject = new JSONObject();
            try {
                if (badgeInfo == null || entranceInfo == null) {
                    return null;
                }
                jsonObject.put(TextHelper.combine("", ""), badgeInfo.toJson());
                jsonObject.put(TextHelper.combine("", ""), entranceInfo.toJson());
                // The resource object is built in its own try block, so a failure there is logged
                // and the outer object is still written.
                String resourceKey = TextHelper.combine("", "");
                JSONObject resourceInfoJson = new JSONObject();
                try {
                    resourceInfoJson.put(TextHelper.combine("", ""), resourceInfo.resourceUrl);
                    resourceInfoJson.put(TextHelper.combine("", ""), resourceInfo.resourceName);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonObject.put(resourceKey, resourceInfoJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject;
        }

        public static final Creator<NobilityVipInfo> CREATOR = new Creator<NobilityVipInfo>() {
            @Override
            public NobilityVipInfo createFromParcel(Parcel in) {
                return new NobilityVipInfo(in);
            }

            @Override
            public NobilityVipInfo[] newArray(int size) {
                return new NobilityVipInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes entrance before badge, and the Parcel constructor reads them back in that order.
         * resourceInfo is not part of the parcel form.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(entranceInfo, flags);
            dest.writeParcelable(badgeInfo, flags);
        }

        public NobilityVipInfo(Parcel in) {
            entranceInfo = in.readParcelable(NobilityEntranceInfo.class.getClassLoader());
            badgeInfo = in.readParcelable(NobilityBadgeInfo.class.getClassLoader());
        }
    }

    /**
     * Every message starts with a fresh CommonData whose fields hold their declared defaults.
     */
    public BaseContent() {
        super();
        commonData = new CommonData();
        _cuuid_ = null;
    }

    /**
     * Sets up the same initial state as the no-argument constructor.
     */
    public BaseContent(byte[] in) {
        super();
        commonData = new CommonData();
        _cuuid_ = null;
    }

    public boolean getIsMine() {
        return isMine;
    }

    /**
     * Setting true marks the message as sent by the current user.
     */
    public void setIsMine(boolean value) {
        isMine = value;
        if (value) {
            // Both level and protocolVersion take the current user's onlineCount from UserManager,
            // so this call needs a logged-in user to be available. Setting false leaves both
            // unchanged.
            commonData.level = commonData.protocolVersion = UserManager.Companion.getInstance().getUser().onlineCount;
        }
    }

    public CommonData getCommonData() {
        return commonData;
    }

    /**
     * Only the value 1 counts as a new user; 0 or any other number, such as 2, gives false.
     */
    public boolean isNewUser() {
        return commonData.isNewUser == 1;
    }

    /**
     * Null is ignored, which keeps commonData non-null for the getters.
     */
    public void setCommonData(CommonData value) {
        if (value != null) {
            this.commonData = value;
        }
    }

    public void setWatchSource(int value) {
        commonData.watchSource = value;
    }

    public void setWatchSource2(int value) {
        commonData.watchSource2 = value;
    }

    public void setIdScore(String value) {
        commonData.idScore = value;
    }

    public void setPrerogative(String value) {
        commonData.prerogative = value;
    }

    public void setFanLevel(int value) {
        commonData.fanLevel = value;
    }

    public void setGuardType(int value) {
        commonData.guardType = value;
    }

    public void setRewardRight(String value) {
        commonData.rewardRight = value;
    }

    /**
     * Sets the character at index in rewardRight to reflect open, growing the string when needed.
     * A negative index throws.
     */
    public void setRewardRightByIndex(int index, boolean open) {
        // With no existing value, one TextHelper.combine piece is appended for each position from
        // 0 to index, so the string is built fresh up to the requested index.
        if (TextUtils.isEmpty(commonData.rewardRight)) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < index + 1; i++) {
                String number = "";
                if (index == i) {
                    if (open) {
                        number = "";
                    }
                    sb.append(TextHelper.combine(number, ""));
                } else {
                    sb.append(TextHelper.combine("", ""));
                }
            }
            commonData.rewardRight = sb.toString();
        } else {
            // This branch edits an existing string one character per position.
            char[] charArray = commonData.rewardRight.toCharArray();
            // Grows the string to index + 1 characters, keeping the old characters and padding the
            // new ones with '0'. For example, "10" with index 3 and open true becomes "1001".
            if (charArray == null || index >= charArray.length) {
                char[] newCharArray = new char[index + 1];
                for (int i = 0; i < newCharArray.length; i++) {
                    if (index == i) {
                        newCharArray[i] = open ? '1' : '0';
                    } else {
                        if (i < charArray.length) {
                            newCharArray[i] = charArray[i];
                        } else {
                            newCharArray[i] = '0';
                        }
                    }
                }
                commonData.rewardRight = new String(newCharArray);
            } else {
                // Inside the current length only that one character changes. For example, "11"
                // with index 1 and open false becomes "10".
                char c = open ? '1' : '0';
                charArray[index] = c;
                commonData.rewardRight = new String(charArray);
            }
        }
    }

    /**
     * Each of these three getters returns the stored bean, or null when none was parsed or set, so
     * callers must check for null.
     */
    public MessageFlowHideBean getMessageFlowHideBean() {
        if (getCommonData().messageFlowHideBean != null) {
            return getCommonData().messageFlowHideBean;
        }
        return null;
    }

    public NobilityResourceInfo getNobilityResourceInfo() {
        if (getCommonData().nobilityResourceInfo != null) {
            return getCommonData().nobilityResourceInfo;
        }
        return null;
    }

    public NameTailLightBean getNameTailLightBean() {
        if (getCommonData().nameTailLightBean != null) {
            return getCommonData().nameTailLightBean;
        }
        return null;
    }

    public void setIsNewUser(int isNewUser) {
        commonData.isNewUser = isNewUser;
    }

    public void setFamilyBadgeUrl(String familyBadgeUrl) {
        commonData.familyBadgeUrl = familyBadgeUrl;
    }

    public void setUserId(String userId) {
        commonData.userId = userId;
    }

    public void setVipLevelInfo(VipLevelInfo vipLevelInfo) {
        commonData.vipLevelInfo = vipLevelInfo;
    }

    public void setNobilityBadgeInfo(BaseContent.NobilityBadgeInfo nobilityBadgeInfo) {
        if (nobilityBadgeInfo == null) {
            return;
        }
    }

    /**
     * Null is ignored, so a resource already stored stays in place.
     */
    public void setNobilityResourceInfo(BaseContent.NobilityResourceInfo nobilityResourceInfo) {
        if (nobilityResourceInfo == null) {
            return;
        }
        commonData.nobilityResourceInfo = nobilityResourceInfo;
    }

    public void setMessageFlowHide(MessageFlowHideBean messageFlowHideBean) {
        commonData.messageFlowHideBean = messageFlowHideBean;
    }

    public void setTagBean(BaseContent.TagBean tagBean) {
        commonData.tagBean = tagBean;
    }

    /**
     * A null object leaves _cuuid_ unchanged; otherwise the stored value is replaced with whatever
     * optString finds under its key.
     */
    public void getCUUIDFromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            _cuuid_ = jsonObject.optString(TextHelper.combine("", ""));
        }
    }

    /**
     * Stores commonData as its JSON string. A subclass must call readCommonDataFromParcel at the
     * same point in its own read order as this call sits in its write order.
     */
    public void writeCommonDataToParcel(Parcel dest) {
        ParcelUtils.writeToParcel(dest, commonData.toJson());
    }

    /**
     * Replaces commonData with a new parsed object. Any bad or missing string still gives a
     * non-null CommonData with default fields.
     */
    public void readCommonDataFromParcel(Parcel source) {
        commonData = CommonData.fromJson(ParcelUtils.readFromParcel(source));
    }

    /**
     * Stores CommonData as a JSON string value rather than a nested object, which is why
     * readCommonDataFromJson reads it with optString. A failed put is ignored, and the key is then
     * left out.
     */
    public void writeCommonDataToJson(JSONObject jsonObject) {
        try {
            jsonObject.put(TextHelper.combine("", ""), commonData.toJson());
        } catch (JSONException e) {
        }
    }

    /**
     * The object must not be null. A missing key yields an empty string, which fromJson turns into
     * a CommonData with defaults.
     */
    public void readCommonDataFromJson(JSONObject jsonObject) {
        commonData = CommonData.fromJson(jsonObject.optString(TextHelper.combine("", ""), ""));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    //============= for test ============
    public void setRandomCommonDataForTest() {
        // Replaces the whole commonData, so any sender data set before this call is dropped.
        CommonData commonData = new CommonData();
        // nextInt(11) gives a value from 0 to 10, the range noted on watchSource.
        commonData.watchSource = new Random().nextInt(11);
        commonData.watchSource2 = new Random().nextInt(11);
        commonData.idScore = "";
        commonData.prerogative = "";
        commonData.rewardRight = "";
        this.setCommonData(commonData);
    }

    /**
     * Subclasses return their own probability for the given int, as ProbabilityModel requires.
     */
    @Override
    public abstract double probabilityOfSend(int i);

    @Override
    public abstract double probabilityOfShow(int i);
}
