/*
 * Models a gift-sending chat message for the io.rong IM library. Most of its state is plain fields
 * with getters and setters. It converts to and from three forms: JSON bytes through encode and the
 * byte[] constructor, an Android Parcel through writeToParcel and the Parcel constructor, and a
 * debug string through toString. Parcel reads must replay the writes in exactly the same order.
 * The base class's shared data sits right after animationType in both the JSON and the Parcel
 * paths. Both decoders turn a stored key string back into a GiftType through getGiftTypeByKey. The
 * public constructors chain with default values into one private constructor that assigns the
 * fields.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hl.live.utils.CommonsSDK;
import com.valnelor.video.gift.LMUpGradeGiftMsgContentInfo;

import app.codec.TextHelper;
import app.numfmt.ViewHelper;
import app.util2.ChatUtils;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import ld.GiveGoodsItem;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GiftMsgContent 赠送礼物消息的实体类
 */

@MessageTag(value = "app:giftmsgcontent", flag = 3)
public class GiftMsgContent extends BaseContent {

    /**
     * -1 marks a life count as unset. mLeftLife and curLife both start at this value, and the
     * byte[] constructor falls back to -1 for both when their keys are missing.
     */
    public static final int INVALID_LIFE = -1;

    public static final int DEFINE_GIFT_SEND_SUCCESS = 1;//礼物赠送成功

    /**
     * Type codes are hexadecimal ints in the 0x1xx range, except TYPE_LUKCY_TURNPALTE at 0x200.
     * 0x104 is not taken, and declaration order is not numeric order (0x109 is declared before
     * 0x108). A new code must therefore be checked against every value here to stay distinct.
     */
    public static final int TYPE_THANKS = 0x101;

    public static final int TYPE_WITHDRAW = 0x102;

    public static final int TYPE_NORMAL = 0x103;

    public static final int TYPE_SPECIAL_SMASH_GOLDEN_EGG_HOST = 0x109;

    public static final int TYPE_SPECIAL_SUPER_LUCKY_GIFT = 0x108;

    public static final int TYPE_CARDGAME_1 = 0x105;

    public static final int TYPE_CARDGAME_2 = 0x106;

    public static final int TYPE_CARDGAME_3 = 0x107;

    public static final int TYPE_SPECIAL_SMASH_GOLDEN_EGG_AUDIENCE = 0x110;

    public static final int TYPE_SPECIAL_SMASH_GOLDEN_EGG_OPEN = 0x111;

    public static final int TYPE_SPECIAL_GROUP_DOUBLE_HIT_HOST = 0x112;//主播送的打群礼物
    public static final int TYPE_SPECIAL_GROUP_HAND_GIFT_AUDIENCE = 0x113;//观众可以送的手写礼物
    public static final int TYPE_SPECIAL_GROUP_HAND_GIFT_HOST = 0x114; // 主播的手写礼物
    public static final int TYPE_LUKCY_TURNPALTE = 0x200;//幸运转盘礼物

    /**
     * group team的广播属性
     */
    public int group_divide_diamond;

    public int mGiftKValue;

    public int mCountType;

    /**
     * Starts as an empty list. encode skips the array when the list is empty. The byte[]
     * constructor replaces the list whenever the array key is present, even with zero entries. A
     * list passed to the setter is kept by reference.
     */
    public ArrayList<String> contribution_top3 = new ArrayList<>();//group team 送出以后的前三名贡献
    public boolean isRandomGift = false;//group team 是否随机礼物
    /**
     * Filled by the byte[] constructor with one nested message per array entry, and carried
     * through parcels as a list. It stays null when the JSON array is absent or empty.
     */
    public List<GiftMsgContent> eggGiftList;//梯子礼物列表项
    public int eggCount;//梯子礼物数量
    public String eggName;//梯子礼物名称
    private int originGiftTabId;//礼物在背包内的tabId
    public int newUserSendGiftGuideType;

    public int newUserGiftStep;

    /**
     * Null until set or decoded. encode writes it only when it holds at least one item, and the
     * decoder keeps only entries that are objects containing the key it checks.
     */
    private List<GiveGoodsItem> giveGoodsList;

    /**
     * Converted with LMUpGradeGiftMsgContentInfo.toJson and fromJson for JSON, and written as one
     * object, last of all, for parcels. encode leaves its key out when this is null.
     */
    private LMUpGradeGiftMsgContentInfo mUpGradeGiftInfo;

    private String customAutograph;

    private int customHeadType;

    /**
     * Carried as a plain string in JSON and parcels, and handed over at the very end of toString.
     */
    private String extra;

        /**
         * The sender strings sLogo, sMyName and sUid start as empty strings. Every constructor
         * overwrites them, and the JSON decoder reads a missing key as an empty string through
         * optString.
         */
        public String sLogo = "";

        public String sMyName = "";

        public String sUid = "";

        /**
         * The initial value comes from TextHelper.combine. The byte[] constructor substitutes that
         * same kind of fallback when the decoded gold string is empty, while setGold stores
         * whatever it is given.
         */
        public String sGold = TextHelper.combine("", "");

        /**
         * voteid, anchorRank, anchorVote and anchorGap travel together. Only the 21-argument
         * private constructor takes them; the shorter public forms pass an empty voteid and zeros.
         */
        public String voteid;

        public int anchorRank;

        public int anchorVote;

        public int anchorGap;

        public String receiverName;

        /**
         * The JSON decoder gives 0 when the key is missing, the same as the field's implicit
         * initial value.
         */
        public int lockType;

        /**
         * The show* strings are carried unchanged through JSON, parcels and toString. No
         * constructor sets them, so a constructed message keeps them null until the setters run.
         */
        public String showContent;

        public String showLogo;

        public String showContentBg;

        public String showTxtColor;

        public String showHeadBg;

        /**
         * Both decoders assign price directly instead of through setPrice, with the same effect. A
         * missing JSON key gives 0.
         */
        public int price = 0;

        public String totalDiamond;

        public String mGiftUrl;

        /**
         * Defaults to 1. The byte[] constructor overwrites it only when its key is present, so a
         * message without that key keeps 1 instead of optInt's 0.
         */
        public int display = 1;

        public String giftId;

        /**
         * Starts at -1 like INVALID_LIFE. Most constructor chains pass -1 explicitly, but the
         * 8-argument constructor passes 0.
         */
        public int mLeftLife = -1;

        /**
         * Written by encode and carried through parcels. No constructor argument reaches it, so it
         * changes only through setLastContributeV2 or a parcel read.
         */
        public int mLastContributeV2 = 0;

        /**
         * Starts at -1. The JSON decoder also uses -1 as the default when the key is absent.
         */
        public int curLife = -1;

        public String rUid;

        public String rName;

        public String rLogo;

        /**
         * Neither decoder sets this to null, because both map a key string through
         * getGiftTypeByKey, which always returns a type. On a message built by a constructor it
         * stays null until setGiftType is called.
         */
        public CommonsSDK.GiftType giftType;

        /**
         * Any positive value makes isGradeGift() return true. The 8-argument constructor is the
         * only one that passes a non-zero value through.
         */
        public int gradeCount = 0;

        public int panelStyle;

        public int comboStyle;

        /**
         * Starts at -1, and the JSON decoder uses -1 as the missing-key default, so "no origin
         * price" survives a round trip with the key absent.
         */
        public int originPrice = -1;

        public int tryCount = 0;

        public String messageType = "";

        public int bannerType;

        public String showSvgaUrl;

        public String showSvgaTxtColor;

        public String magicGiftInfo;

        /**
         * Starts at -1 and also decodes to -1 when its key is absent.
         */
        public int expAdd = -1;

        /**
         * JSON stores it as a boolean, read with optBoolean. Parcels store it as 1 or 0, read back
         * with == 1.
         */
        public boolean isEggRewardGiftMsg = false;

        public int eggType;

        public String eggIconUrl;

        public String textShadowColor;

        /**
         * Only the byte[] constructor fills it, copying a JSON int array entry by entry. It stays
         * null when that array is missing or empty.
         */
        public int[] gradeCounts;

    public int giftStyleType;

    private boolean isHighFive = false;
    
    private int originGiftLockType;//背包礼物锁定方式


    /**
     * param1 and param2 are free strings. Every constructor sets them, and they travel through
     * JSON, parcels and toString.
     */
    public String param1;
    public String param2;

    private int highFiveFromFlag = 0;

    public String giftImage;

    /**
     * Holds the message's type code. The 8-argument constructor fixes it at 1; the other
     * constructors take it as the type argument.
     */
    public int nType;

    /**
     * The 8-argument constructor passes null here. org.json's put removes a key whose value is
     * null, so encode then leaves the key out and the decoder reads back an empty string.
     */
    public String orderStamp;

    public int giftCount;

    public int rewardDiamond;

    public int mUserVerifyType;

    public int animationType;

    public int mLastContribute = 0;

    public String trans;

    /**
     * Despite the deprecation it is still encoded, decoded and parceled like the other strings.
     */
    @Deprecated
    private String giveGoodsName;//赠送背包礼物的名称

    private String originGiftName;//背包礼物名称
    private String originGiftId;

    private int includeSender;

    private int outCnt;

    /**
     * isNaming travels as 1 or 0 in both formats. The three naming strings start empty and, in
     * JSON, sit together in one nested object.
     */
    private boolean isNaming;
    private String namingUid = "";
    private String namingName = "";
    private String namingUrl = "";

    /**
     * -1 means no tab. It is the initial value, the full constructor sets it to -1 again, and the
     * JSON decoder uses -1 when the key is absent.
     */
    private int giftTabId = -1;//礼物在背包中的tabId

    /**
     * Both NFT flags travel as 1 or 0. Among the constructors, only the 8-argument form can set
     * nftSender; the others pass false.
     */
    private boolean nftSender;
    private boolean nftReceiver;

    /**
     * Maps a stored key string back to a GiftType by case-insensitive comparison, trying RENDABEX
     * first and then VCALL. A key that ChatUtils.isEmpty rejects, or one that matches neither,
     * gives COMMON. The result is never null, which is why both decoders can pass it straight to
     * setGiftType.
     */
    public CommonsSDK.GiftType getGiftTypeByKey(String key) {
        if (!ChatUtils.isEmpty(key)) {
            if (key.equalsIgnoreCase(CommonsSDK.GiftType.RENDABEX.getKey())) {
                return CommonsSDK.GiftType.RENDABEX;
            }
        }

        if (!ChatUtils.isEmpty(key)) {
            if (key.equalsIgnoreCase(CommonsSDK.GiftType.VCALL.getKey())) {
                return CommonsSDK.GiftType.VCALL;
            }
        }
        // Fallback for empty keys and keys matching neither type, so a type key this code does not
        // know decodes as COMMON.
        return CommonsSDK.GiftType.COMMON;
    }

    /**
     * Not written by encode or writeToParcel, so a copy rebuilt from JSON or a parcel starts at 0.
     */
    private int cupidType;

    /**
     * Serializes the message to JSON text bytes, using keys built by TextHelper.combine. The
     * byte[] constructor is the matching reader, so a new field needs a put here and an opt call
     * there under the same key. Key order inside the JSON object does not matter.
     */
    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();

        try {
            // Null strings, such as an unset param1, are dropped because org.json's put removes
            // the key for a null value. The decoder then reads them back as empty strings.
            json.put(TextHelper.combine("", ""), sLogo);
            json.put(TextHelper.combine("", ""), sMyName);
            json.put(TextHelper.combine("", ""), sUid);
            json.put(TextHelper.combine("", ""), param1);
            json.put(TextHelper.combine("", ""), param2);
            json.put(TextHelper.combine("", ""), giftImage);
            json.put(TextHelper.combine("", ""), nType);
            json.put(TextHelper.combine("", ""), sGold);
            json.put(TextHelper.combine("", ""), mLastContribute);
            json.put(TextHelper.combine("", ""), mLastContributeV2);
            json.put(TextHelper.combine("", ""), orderStamp);
            json.put(TextHelper.combine("", ""), giftCount);
            json.put(TextHelper.combine("", ""), mUserVerifyType);
            json.put(TextHelper.combine("", ""), animationType);
            // The base class writes its shared fields into this same JSON object, so their keys
            // must not clash with the ones put here.
            writeCommonDataToJson(json);
            json.put(TextHelper.combine("", ""), totalDiamond);
            json.put(TextHelper.combine("", ""), mGiftUrl);
            json.put(TextHelper.combine("", ""), mLeftLife);
            json.put(TextHelper.combine("", ""), rewardDiamond);
            json.put(TextHelper.combine("", ""), voteid);
            json.put(TextHelper.combine("", ""), anchorRank);
            json.put(TextHelper.combine("", ""), anchorVote);
            json.put(TextHelper.combine("", ""), anchorGap);
            json.put(TextHelper.combine("", ""), receiverName);
            json.put(TextHelper.combine("", ""), display);
            json.put(TextHelper.combine("", ""), curLife);
            json.put(TextHelper.combine("", ""), rUid);
            json.put(TextHelper.combine("", ""), rName);
            json.put(TextHelper.combine("", ""), rLogo);
            json.put(TextHelper.combine("", ""), giftId);
            // A null giftType is sent as an empty string, which the decoder maps back through
            // getGiftTypeByKey.
            json.put(TextHelper.combine("", ""), giftType != null ? giftType.getKey() : "");
            json.put(TextHelper.combine("", ""), gradeCount);
            json.put(TextHelper.combine("", ""), panelStyle);
            json.put(TextHelper.combine("", ""), comboStyle);
            json.put(TextHelper.combine("", ""), originPrice);
            json.put(TextHelper.combine("", ""), expAdd);
            json.put(TextHelper.combine("", ""), lockType);
            json.put(TextHelper.combine("", ""), group_divide_diamond);
            // The array is omitted when the list is empty. The decoder then keeps its initial
            // empty list, so "empty" and "absent" both read back as empty.
            if (contribution_top3 != null && !contribution_top3.isEmpty()) {
                JSONArray array = new JSONArray();
                for (String value : contribution_top3) {
                    array.put(value);
                }
                json.put(TextHelper.combine("", ""), array);
            }
            json.put(TextHelper.combine("", ""), bannerType);
            json.put(TextHelper.combine("", ""), showSvgaUrl);
            json.put(TextHelper.combine("", ""), showSvgaTxtColor);
            json.put(TextHelper.combine("", ""), showContent);
            json.put(TextHelper.combine("", ""), showLogo);
            json.put(TextHelper.combine("", ""), showContentBg);
            json.put(TextHelper.combine("", ""), showTxtColor);
            json.put(TextHelper.combine("", ""), showHeadBg);
            json.put(TextHelper.combine("", ""), price);
            json.put(TextHelper.combine("", ""), magicGiftInfo);
            json.put(TextHelper.combine("", ""), isEggRewardGiftMsg);
            json.put(TextHelper.combine("", ""), eggType);
            json.put(TextHelper.combine("", ""), eggIconUrl);
            json.put(TextHelper.combine("", ""), newUserGiftStep);
            json.put(TextHelper.combine("", ""), extra);
            json.put(TextHelper.combine("", ""), getCustomAutograph());
            json.put(TextHelper.combine("", ""), getCustomHeadType());
            // isNaming, nftReceiver and nftSender go out as 1 or 0 and are read back with == 1,
            // while isEggRewardGiftMsg goes out as a JSON boolean.
            json.put(TextHelper.combine("", ""), isNaming() ? 1 : 0);
            // The naming object is always written, even when isNaming is false. It holds the three
            // naming strings, and any that are null are dropped from it.
            JSONObject naming = new JSONObject();
            naming.put(TextHelper.combine("", ""), getNamingName());
            naming.put(TextHelper.combine("", ""), getNamingUid());
            naming.put(TextHelper.combine("", ""), getNamingUrl());
            json.put(TextHelper.combine("", ""), naming);
            json.put(TextHelper.combine("", ""), getIncludeSender());
            json.put(TextHelper.combine("", ""), getGiftTabId());
            json.put(TextHelper.combine("", ""), getOutCnt());
            json.put(TextHelper.combine("", ""), getGiveGoodsName());
            json.put(TextHelper.combine("", ""), isNftReceiver() ? 1 : 0);
            json.put(TextHelper.combine("", ""), isNftSender() ? 1 : 0);
            // Each item becomes an object holding its name and count. The decoder keeps an item
            // only if that object has the key it checks.
            if (giveGoodsList != null && !giveGoodsList.isEmpty()) {
                JSONArray array = new JSONArray();
                for (GiveGoodsItem giveGoodsItem : giveGoodsList) {
                    JSONObject giveGoodsObj = new JSONObject();
                    giveGoodsObj.put(TextHelper.combine("", ""), giveGoodsItem.name);
                    giveGoodsObj.put(TextHelper.combine("", ""), giveGoodsItem.count);
                    array.put(giveGoodsObj);
                }
                json.put(TextHelper.combine("", ""), array);
            }
            // The key is absent when there is no upgrade info. The decoder then passes whatever
            // optJSONObject returns, null included, to fromJson.
            if (mUpGradeGiftInfo != null) {
                json.put(TextHelper.combine("", ""), LMUpGradeGiftMsgContentInfo.toJson(mUpGradeGiftInfo));
            }
        } catch (JSONException e) {
                TextHelper.combine("", "");
                e.getMessage();
        }

        // Converts the text to bytes with the charset named by TextHelper.combine. If the platform
        // does not support that charset, encode returns null.
        try {
            return json.toString().getBytes(TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Ignores cost and returns 1 for every call.
     */
    @Override
    public double probabilityOfSend(int cost) {
        return 1d;
    }

    /**
     * Derives a show probability from the gift cost. A cost of 0 or below gives 1. A positive cost
     * with giftCount above 1 gives 0. With giftCount of 1 or less and getIsMine false, the result
     * scales linearly: cost 500 gives 0.0001 × 500 = 0.05, and cost 10000 reaches 1.0. A positive
     * cost, a giftCount of 1 or less and getIsMine true falls through to 1.
     */
    @Override
    public double probabilityOfShow(int cost) {
        if (cost > 0) {
            if (getGiftCount() > 1) {
                return 0d;
            } else {
                if (!getIsMine()) {
                    return 0.0001d * cost;
                }
            }
        }

        return 1d;
    }

    /**
     * -1 (INVALID_LIFE) when unset by a decoder or the usual constructor chain; 0 after the
     * 8-argument constructor.
     */
    public int getLeftLife() {
        return mLeftLife;
    }

    public int getDisplay() {
        return display;
    }

    public int getLockType() {
        return lockType;
    }

    public String getShowContent() {
        return showContent;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getLogo() {
        return sLogo;
    }

    public String getName() {
        return sMyName;
    }

    public String getUid() {
        return sUid;
    }

    public int getType() {
        return nType;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public String getShowContentBg() {
        return showContentBg;
    }

    public String getShowTxtColor() {
        return showTxtColor;
    }

    public String getShowHeadBg() {
        return showHeadBg;
    }

    public int getPrice() {
        return price;
    }

    public String getMessageType() {
        return messageType;
    }

    /**
     * After a JSON decode, an empty gold string has already been replaced by the
     * TextHelper.combine fallback.
     */
    public String getGold() {
        return sGold;
    }

    public String getGiftImage() {
        return giftImage;
    }


    public int getLastContribute() {
        return mLastContribute;
    }

    public String getTotalDiamond() {
        return totalDiamond;
    }

    public String getGiftUrl() {
        return mGiftUrl;
    }

    public int getRewardDiamond() {
        return rewardDiamond;
    }

    public String getVoteid() {
        return voteid;
    }

    public int getAnchorRank() {
        return anchorRank;
    }

    public int getAnchorVote() {
        return anchorVote;
    }

    public int getAnchorGap() {
        return anchorGap;
    }

    public String getOrderStamp() {
        return orderStamp;
    }

    /**
     * Read by probabilityOfShow, where a count above 1 with a positive cost forces a show
     * probability of 0.
     */
    public int getGiftCount() {
        return giftCount;
    }

    public int getVerifyType() {
        return mUserVerifyType;
    }

    public int getAnimationType() {
        return animationType;
    }

    public String getParam1() {
        return param1;
    }

    public String getParam2() {
        return param2;
    }

    public int getCurLife() {
        return curLife;
    }

    public String getrUid() {
        return rUid;
    }

    public String getrName() {
        return rName;
    }

    public String getrLogo() {
        return rLogo;
    }

    public String getGiftId() {
        return giftId;
    }

    /**
     * After a JSON decode this is the raw string from which giftType was derived.
     */
    public String getTrans() {
        return trans;
    }

    public int getGroup_divide_diamond() {
        return group_divide_diamond;
    }

    /**
     * Returns the list itself. It is null when no nested gifts were decoded, read from a parcel or
     * set.
     */
    public List<GiftMsgContent> getEggGiftList() {
        return eggGiftList;
    }

    public boolean isRandomGift() {
        return isRandomGift;
    }

    /**
     * Returns the live list, so adding to it changes what encode, writeToParcel and toString
     * produce.
     */
    public ArrayList<String> getContribution_top3() {
        return contribution_top3;
    }

    public int getGradeCount() {
        return gradeCount;
    }

    public int getPanelStyle() {
        return panelStyle;
    }

    public int getComboStyle() {
        return comboStyle;
    }

    public int getOriginPrice() {
        return originPrice;
    }

    public int getTryCount() {
        return tryCount;
    }

    public int getExpAdd() {
        return expAdd;
    }

    public int getBannerType() {
        return bannerType;
    }

    public String getShowSvgaUrl() {
        return showSvgaUrl;
    }

    public String getShowSvgaTxtColor() {
        return showSvgaTxtColor;
    }

    public String getMagicGiftInfo() {
        return magicGiftInfo;
    }

    public boolean isEggRewardGiftMsg() {
        return isEggRewardGiftMsg;
    }

    public int getEggType() {
        return eggType;
    }

    public String getEggIconUrl() {
        return eggIconUrl;
    }

    public String getTextShadowColor() {
        return textShadowColor;
    }

    public int getEggCount() {
        return eggCount;
    }

    public String getEggName() {
        return eggName;
    }

    /**
     * Non-null after either decode path. It can be null on a constructed message until setGiftType
     * is called.
     */
    public CommonsSDK.GiftType getGiftType() {
        return giftType;
    }

    /**
     * Returns the array itself. It is null unless the JSON carried a non-empty array or
     * setGradeCounts was called.
     */
    public int[] getGradeCounts() {
        return gradeCounts;
    }
    
    public int getLastContributeV2() {
        return mLastContributeV2;
    }

    public int getHighFiveFromFlag() {
        return highFiveFromFlag;
    }

    public void setCupidType(int cupidType) {
        this.cupidType = cupidType;
    }

    public int getCupidType() {
        return cupidType;
    }

    public boolean isHighFive() {
        return isHighFive;
    }

    public int getNewUserSendGiftGuideType() {
        return newUserSendGiftGuideType;
    }

    /**
     * True for any positive gradeCount. The default 0, and any negative value, mean not a grade
     * gift.
     */
    public boolean isGradeGift() {
        return getGradeCount() > 0;
    }

    public int getNewUserGiftStep() {
        return newUserGiftStep;
    }

    public boolean isNftReceiver() {
        return nftReceiver;
    }

    public boolean isNftSender() {
        return nftSender;
    }

    public LMUpGradeGiftMsgContentInfo getUpGradeGiftInfo() {
        return mUpGradeGiftInfo;
    }

    /**
     * Identity check against RENDABEX. It is false when giftType is null, VCALL or COMMON.
     */
    public boolean isPkOtherGift() {
        return giftType == CommonsSDK.GiftType.RENDABEX;
    }

    public int getIncludeSender() {
        return includeSender;
    }

    public String getExtra() {
        return extra;
    }

    public boolean isNaming() {
        return isNaming;
    }

    public String getNamingUid() {
        return namingUid;
    }

    public String getNamingName() {
        return namingName;
    }

    public String getNamingUrl() {
        return namingUrl;
    }

    public String getCustomAutograph() {
        return customAutograph;
    }

    public int getCustomHeadType() {
        return customHeadType;
    }

    public int getOutCnt() {
        return outCnt;
    }

    public int getOriginGiftLockType() {
        return originGiftLockType;
    }

    public int getOriginGiftTabId() {
        return originGiftTabId;
    }

    public String getOriginGiftName() {
        return originGiftName;
    }

    public String getOriginGiftId() {
        return originGiftId;
    }

    public List<GiveGoodsItem> getGiveGoodsList() {
        return giveGoodsList;
    }

    public String getGiveGoodsName() {
        return giveGoodsName;
    }

    public int getGiftStyleType() {
        return giftStyleType;
    }

    /**
     * -1 means no tab was set.
     */
    public int getGiftTabId() {
        return giftTabId;
    }

    public void setGiftTabId(int giftTabId) {
        this.giftTabId = giftTabId;
    }

    public void setUid(String id) {
        this.sUid = id;
    }

    public void setLogo(String url) {
        this.sLogo = url;
    }

    public void setName(String name) {
        this.sMyName = name;
    }

    /**
     * Stores the value as given. Only the JSON decoder applies the empty-string fallback.
     */
    public void setGold(String sGold) {
        this.sGold = sGold;
    }

    public void setType(int nType) {
        this.nType = nType;
    }

    public void setOrderStamp(String orderStamp) {
        this.orderStamp = orderStamp;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    public void setRewardDiamond(int rewardDiamond) {
        this.rewardDiamond = rewardDiamond;
    }

    public void setLeftLife(int mLeftLife) {
        this.mLeftLife = mLeftLife;
    }

    public void setLastContribute(int mLastContribute) {
        this.mLastContribute = mLastContribute;
    }

    public void setTotalDiamond(String totalDiamond) {
        this.totalDiamond = totalDiamond;
    }

    public void setGiftUrl(String mGiftUrl) {
        this.mGiftUrl = mGiftUrl;
    }

    public void setAnimationType(int animationType) {
        this.animationType = animationType;
    }

    public void setVerifyType(int mUserVerifyType) {
        this.mUserVerifyType = mUserVerifyType;
    }

    public void setVoteid(String voteid) {
        this.voteid = voteid;
    }

    public void setAnchorRank(int anchorRank) {
        this.anchorRank = anchorRank;
    }

    public void setAnchorVote(int anchorVote) {
        this.anchorVote = anchorVote;
    }

    public void setAnchorGap(int anchorGap) {
        this.anchorGap = anchorGap;
    }

    public void setParam1(String param1) {
        this.param1 = param1;
    }

    public void setParam2(String param2) {
        this.param2 = param2;
    }

    public void setGiftImage(String giftImage) {
        this.giftImage = giftImage;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setCurLife(int curLife) {
        this.curLife = curLife;
    }

    public void setrUid(String rUid) {
        this.rUid = rUid;
    }

    public void setrName(String rName) {
        this.rName = rName;
    }

    public void setrLogo(String rLogo) {
        this.rLogo = rLogo;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setGradeCount(int gradeCount) {
        this.gradeCount = gradeCount;
    }

    public void setPanelStyle(int panelStyle) {
        this.panelStyle = panelStyle;
    }

    public void setComboStyle(int comboStyle) {
        this.comboStyle = comboStyle;
    }

    public void setOriginPrice(int originPrice) {
        this.originPrice = originPrice;
    }

    public void setExpAdd(int expAdd) {
        this.expAdd = expAdd;
    }

    public void setLockType(int lockType) {
        this.lockType = lockType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public void setBannerType(int bannerType) {
        this.bannerType = bannerType;
    }

    public void setShowSvgaUrl(String showSvgaUrl) {
        this.showSvgaUrl = showSvgaUrl;
    }

    public void setShowSvgaTxtColor(String showSvgaTxtColor) {
        this.showSvgaTxtColor = showSvgaTxtColor;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setShowLogo(String showLogo) {
        this.showLogo = showLogo;
    }

    public void setShowContentBg(String showContentBg) {
        this.showContentBg = showContentBg;
    }

    public void setShowTxtColor(String showTxtColor) {
        this.showTxtColor = showTxtColor;
    }

    public void setShowHeadBg(String showHeadBg) {
        this.showHeadBg = showHeadBg;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setMagicGiftInfo(String magicGiftInfo) {
        this.magicGiftInfo = magicGiftInfo;
    }

    public void setEggRewardGiftMsg(boolean eggRewardGiftMsg) {
        isEggRewardGiftMsg = eggRewardGiftMsg;
    }

    public void setEggType(int eggType) {
        this.eggType = eggType;
    }

    public void setEggIconUrl(String eggIconUrl) {
        this.eggIconUrl = eggIconUrl;
    }

    public void setTextShadowColor(String textShadowColor) {
        this.textShadowColor = textShadowColor;
    }

    /**
     * Stores the reference without copying. Passing null makes encode skip the array and toString
     * print null.
     */
    public void setContribution_top3(ArrayList<String> contribution_top3) {
        this.contribution_top3 = contribution_top3;
    }

    public void setEggCount(int eggCount) {
        this.eggCount = eggCount;
    }

    public void setEggName(String eggName) {
        this.eggName = eggName;
    }

    /**
     * Accepts null, in which case encode and writeToParcel send an empty key.
     */
    public void setGiftType(CommonsSDK.GiftType giftType) {
        this.giftType = giftType;
    }

    /**
     * Keeps the caller's array by reference, so later changes to that array show through
     * getGradeCounts.
     */
    public void setGradeCounts(int[] gradeCounts) {
        this.gradeCounts = gradeCounts;
    }

    public void setGroup_divide_diamond(int group_divide_diamond) {
        this.group_divide_diamond = group_divide_diamond;
    }

    public void setLastContributeV2(int mLastContributeV2) {
        this.mLastContributeV2 = mLastContributeV2;

    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setHighFive(boolean highFive) {
        isHighFive = highFive;
    }

    public void setHighFiveFromFlag(int flag) {
        highFiveFromFlag = flag;
    }

    public void setNewUserGiftStep(int newUserGiftStep) {
        this.newUserGiftStep = newUserGiftStep;
    }

    public void setNftReceiver(boolean nftReceiver) {
        this.nftReceiver = nftReceiver;
    }

    public void setNftSender(boolean nftSender) {
        this.nftSender = nftSender;
    }

    public void setUpGradeGiftInfo(LMUpGradeGiftMsgContentInfo upGiftInfo) {
        this.mUpGradeGiftInfo = upGiftInfo;
    }

    public void setIncludeSender(int includeSender) {
        this.includeSender = includeSender;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setNamingUid(String namingUid) {
        this.namingUid = namingUid;
    }

    public void setNamingName(String namingName) {
        this.namingName = namingName;
    }

    public void setNamingUrl(String namingUrl) {
        this.namingUrl = namingUrl;
    }

    public void setCustomAutograph(String customAutograph) {
        this.customAutograph = customAutograph;
    }

    public void setCustomHeadType(int customHeadType) {
        this.customHeadType = customHeadType;
    }

    public void setOutCnt(int outCnt) {
        this.outCnt = outCnt;
    }

    /**
     * Stores the list as given. writeToParcel writes it as a list of nested GiftMsgContent
     * objects.
     */
    public void setEggGiftList(List<GiftMsgContent> eggGiftList) {
        this.eggGiftList = eggGiftList;
    }

    public void setGiveGoodsName(String giveGoodsName) {
        this.giveGoodsName = giveGoodsName;
    }

    public void setOriginGiftName(String originGiftName) {
        this.originGiftName = originGiftName;
    }

    public void setOriginGiftId(String originGiftId) {
        this.originGiftId = originGiftId;
    }

    public void setOriginGiftLockType(int originGiftLockType) {
        this.originGiftLockType = originGiftLockType;
    }

    public void setOriginGiftTabId(int originGiftTabId) {
        this.originGiftTabId = originGiftTabId;
    }

    public void setTryCount(int tryCount) {
        this.tryCount = tryCount;
    }

    public void setGiftStyleType(int giftStyleType) {
        this.giftStyleType = giftStyleType;
    }

    public void setNewUserSendGiftGuideType(int newUserSendGiftGuideType) {
        this.newUserSendGiftGuideType = newUserSendGiftGuideType;
    }

    /**
     * Stores the list by reference. encode reads each item's name and count when it builds the
     * array.
     */
    public void setGiveGoodsList(List<GiveGoodsItem> giveGoodsList) {
        this.giveGoodsList = giveGoodsList;
    }

    public void setRandomGift(boolean randomGift) {
        this.isRandomGift = randomGift;
    }

    /**
     * Only stores the string. Unlike the JSON decoder, it does not update giftType.
     */
    public void setTrans(String trans) {
        this.trans = trans;
    }

    public void setNaming(boolean isNaming) {
        this.isNaming = isNaming;
    }

    /**
     * Rebuilds a message from a Parcel by reading fields in exactly the order writeToParcel writes
     * them. Parcel reads are positional, so inserting, removing or reordering a read without the
     * matching write shifts every later field. Fields the parcel does not carry keep their
     * declared initial values.
     */
    public GiftMsgContent(Parcel in) {
        setLogo(ParcelUtils.readFromParcel(in));
        setName(ParcelUtils.readFromParcel(in));
        setUid(ParcelUtils.readFromParcel(in));
        setParam1(ParcelUtils.readFromParcel(in));
        setParam2(ParcelUtils.readFromParcel(in));
        setGiftImage(ParcelUtils.readFromParcel(in));
        setType(ParcelUtils.readIntFromParcel(in));
        setGold(ParcelUtils.readFromParcel(in));
        setLastContribute(ParcelUtils.readIntFromParcel(in));
        setLastContributeV2(ParcelUtils.readIntFromParcel(in));
        setOrderStamp(ParcelUtils.readFromParcel(in));
        setGiftCount(ParcelUtils.readIntFromParcel(in));
        setVerifyType(ParcelUtils.readIntFromParcel(in));
        setAnimationType(ParcelUtils.readIntFromParcel(in));
        // The base class's shared fields sit between animationType and totalDiamond in both
        // directions, so this call cannot move on its own.
        readCommonDataFromParcel(in);
        setTotalDiamond(ParcelUtils.readFromParcel(in));
        setGiftUrl(ParcelUtils.readFromParcel(in));
        setLeftLife(ParcelUtils.readIntFromParcel(in));
        setRewardDiamond(ParcelUtils.readIntFromParcel(in));
        setVoteid(ParcelUtils.readFromParcel(in));
        setAnchorRank(ParcelUtils.readIntFromParcel(in));
        setAnchorVote(ParcelUtils.readIntFromParcel(in));
        setAnchorGap(ParcelUtils.readIntFromParcel(in));
        setReceiverName(ParcelUtils.readFromParcel(in));
        setDisplay(ParcelUtils.readIntFromParcel(in));
        setCurLife(ParcelUtils.readIntFromParcel(in));
        setGroup_divide_diamond(ParcelUtils.readIntFromParcel(in));
        // contribution_top3 comes right after group_divide_diamond, matching writeToParcel.
        setContribution_top3(ParcelUtils.readListFromParcel(in, String.class));
        setGiftId(ParcelUtils.readFromParcel(in));
        setrLogo(ParcelUtils.readFromParcel(in));
        setrName(ParcelUtils.readFromParcel(in));
        setrUid(ParcelUtils.readFromParcel(in));
        // The type arrives as its key string and is mapped back through getGiftTypeByKey, so
        // giftType is never null after this line.
        setGiftType(getGiftTypeByKey(ParcelUtils.readFromParcel(in)));
        // trans is a separate string written right after the type key; this read must stay
        // immediately after it.
        setTrans(ParcelUtils.readFromParcel(in));

        setGradeCount(ParcelUtils.readIntFromParcel(in));
        setPanelStyle(ParcelUtils.readIntFromParcel(in));
        setComboStyle(ParcelUtils.readIntFromParcel(in));
        setOriginPrice(ParcelUtils.readIntFromParcel(in));
        setExpAdd(ParcelUtils.readIntFromParcel(in));

        setLockType(ParcelUtils.readIntFromParcel(in));
        setBannerType(ParcelUtils.readIntFromParcel(in));
        setShowSvgaUrl(ParcelUtils.readFromParcel(in));
        setShowSvgaTxtColor(ParcelUtils.readFromParcel(in));

        setShowContent(ParcelUtils.readFromParcel(in));
        setShowLogo(ParcelUtils.readFromParcel(in));
        setShowContentBg(ParcelUtils.readFromParcel(in));
        setShowTxtColor(ParcelUtils.readFromParcel(in));
        setShowHeadBg(ParcelUtils.readFromParcel(in));
        // price and the egg and custom fields are assigned directly instead of through setters,
        // with the same result.
        price = ParcelUtils.readIntFromParcel(in);
        setMagicGiftInfo(ParcelUtils.readFromParcel(in));

        // Booleans were written as 1 or 0, so any other int reads as false.
        isEggRewardGiftMsg = ParcelUtils.readIntFromParcel(in) == 1;
        eggType = ParcelUtils.readIntFromParcel(in);
        eggIconUrl = ParcelUtils.readFromParcel(in);

        newUserGiftStep = ParcelUtils.readIntFromParcel(in);
        extra = ParcelUtils.readFromParcel(in);
        customAutograph = ParcelUtils.readFromParcel(in);
        customHeadType = ParcelUtils.readIntFromParcel(in);

        setNaming(ParcelUtils.readIntFromParcel(in) == 1);
        setNamingUid(ParcelUtils.readFromParcel(in));
        setNamingName(ParcelUtils.readFromParcel(in));
        setNamingUrl(ParcelUtils.readFromParcel(in));
        setIncludeSender(ParcelUtils.readIntFromParcel(in));
        setGiftTabId(ParcelUtils.readIntFromParcel(in));
        setOutCnt(ParcelUtils.readIntFromParcel(in));
        // The nested gift list and, later, the give-goods list are read at the same positions
        // where writeToParcel wrote them.
        setEggGiftList(ParcelUtils.readListFromParcel(in, GiftMsgContent.class));
        setGiveGoodsName(ParcelUtils.readFromParcel(in));
        setOriginGiftName(ParcelUtils.readFromParcel(in));
        setOriginGiftId(ParcelUtils.readFromParcel(in));
        setOriginGiftLockType(ParcelUtils.readIntFromParcel(in));
        setOriginGiftTabId(ParcelUtils.readIntFromParcel(in));
        setNftReceiver(ParcelUtils.readIntFromParcel(in) == 1);
        setNftSender(ParcelUtils.readIntFromParcel(in) == 1);
        setGiveGoodsList(ParcelUtils.readListFromParcel(in, GiveGoodsItem.class));
        // The upgrade info is the last value in both directions, so a new field should go either
        // before it on both sides or after it on both sides.
        setUpGradeGiftInfo(ParcelUtils.readFromParcel(in, LMUpGradeGiftMsgContentInfo.class));
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every parceled field in a fixed order that the Parcel constructor replays. Fields not
     * written here, such as tryCount, messageType, gradeCounts, isHighFive and cupidType, take
     * their declared initial values in a copy rebuilt from the parcel. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        ParcelUtils.writeToParcel(dest, sLogo);
        ParcelUtils.writeToParcel(dest, sMyName);
        ParcelUtils.writeToParcel(dest, sUid);
        ParcelUtils.writeToParcel(dest, param1);
        ParcelUtils.writeToParcel(dest, param2);
        ParcelUtils.writeToParcel(dest, giftImage);
        ParcelUtils.writeToParcel(dest, nType);
        ParcelUtils.writeToParcel(dest, sGold);
        ParcelUtils.writeToParcel(dest, mLastContribute);
        ParcelUtils.writeToParcel(dest, mLastContributeV2);

        ParcelUtils.writeToParcel(dest, orderStamp);
        ParcelUtils.writeToParcel(dest, giftCount);
        ParcelUtils.writeToParcel(dest, mUserVerifyType);
        ParcelUtils.writeToParcel(dest, animationType);

        // Must stay at this position to match readCommonDataFromParcel in the Parcel constructor.
        writeCommonDataToParcel(dest);

        ParcelUtils.writeToParcel(dest, totalDiamond);
        ParcelUtils.writeToParcel(dest, mGiftUrl);
        ParcelUtils.writeToParcel(dest, mLeftLife);
        ParcelUtils.writeToParcel(dest, rewardDiamond);
        ParcelUtils.writeToParcel(dest, voteid);
        ParcelUtils.writeToParcel(dest, anchorRank);
        ParcelUtils.writeToParcel(dest, anchorVote);
        ParcelUtils.writeToParcel(dest, anchorGap);
        ParcelUtils.writeToParcel(dest, receiverName);
        ParcelUtils.writeToParcel(dest, display);
        ParcelUtils.writeToParcel(dest, curLife);
        ParcelUtils.writeToParcel(dest, group_divide_diamond);

        ParcelUtils.writeListToParcel(dest, contribution_top3);
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, rLogo);
        ParcelUtils.writeToParcel(dest, rName);
        ParcelUtils.writeToParcel(dest, rUid);
        // A null giftType is written as an empty key, and trans follows as its own string.
        ParcelUtils.writeToParcel(dest, giftType == null ? "" : giftType.getKey());
        ParcelUtils.writeToParcel(dest, trans);
        ParcelUtils.writeToParcel(dest, gradeCount);
        ParcelUtils.writeToParcel(dest, panelStyle);
        ParcelUtils.writeToParcel(dest, comboStyle);
        ParcelUtils.writeToParcel(dest, originPrice);
        ParcelUtils.writeToParcel(dest, expAdd);
        ParcelUtils.writeToParcel(dest, lockType);
        ParcelUtils.writeToParcel(dest, bannerType);
        ParcelUtils.writeToParcel(dest, showSvgaUrl);
        ParcelUtils.writeToParcel(dest, showSvgaTxtColor);
        ParcelUtils.writeToParcel(dest, showContent);
        ParcelUtils.writeToParcel(dest, showLogo);
        ParcelUtils.writeToParcel(dest, showContentBg);
        ParcelUtils.writeToParcel(dest, showTxtColor);
        ParcelUtils.writeToParcel(dest, showHeadBg);
        ParcelUtils.writeToParcel(dest, price);
        ParcelUtils.writeToParcel(dest, magicGiftInfo);
        // Booleans are written as 1 or 0 to match the == 1 checks on read.
        ParcelUtils.writeToParcel(dest, isEggRewardGiftMsg ? 1 : 0);
        ParcelUtils.writeToParcel(dest, eggType);
        ParcelUtils.writeToParcel(dest, eggIconUrl);
        ParcelUtils.writeToParcel(dest, newUserGiftStep);
        ParcelUtils.writeToParcel(dest, extra);
        ParcelUtils.writeToParcel(dest, getCustomAutograph());
        ParcelUtils.writeToParcel(dest, getCustomHeadType());
        ParcelUtils.writeToParcel(dest, isNaming() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, getNamingUid());
        ParcelUtils.writeToParcel(dest, getNamingName());
        ParcelUtils.writeToParcel(dest, getNamingUrl());
        ParcelUtils.writeToParcel(dest, getIncludeSender());
        ParcelUtils.writeToParcel(dest, getGiftTabId());
        ParcelUtils.writeToParcel(dest, getOutCnt());
        ParcelUtils.writeListToParcel(dest, eggGiftList);
        ParcelUtils.writeToParcel(dest, giveGoodsName);
        ParcelUtils.writeToParcel(dest, originGiftName);
        ParcelUtils.writeToParcel(dest, originGiftId);
        ParcelUtils.writeToParcel(dest, originGiftLockType);
        ParcelUtils.writeToParcel(dest, originGiftTabId);

        ParcelUtils.writeToParcel(dest, isNftReceiver() ? 1 : 0);
        ParcelUtils.writeToParcel(dest, isNftSender() ? 1 : 0);
        ParcelUtils.writeListToParcel(dest, giveGoodsList);
        ParcelUtils.writeToParcel(dest, mUpGradeGiftInfo);

    }

    /**
     * Android rebuilds parcelled instances through this static field. createFromParcel delegates
     * to the Parcel constructor, and newArray only allocates an array of the given size with null
     * slots.
     */
    public static final Parcelable.Creator<GiftMsgContent> CREATOR = new Parcelable.Creator() {
        @Override
        public GiftMsgContent createFromParcel(Parcel source) {
            return new GiftMsgContent(source);
        }

        @Override
        public GiftMsgContent[] newArray(int size) {
            return new GiftMsgContent[size];
        }
    };

    /**
     * Shortest public form. gold comes from TextHelper.combine, and the chain fills verifyType 2,
     * lastContribute 0, an empty totalDiamond, leftLife -1, rewardDiamond 0, empty vote data, an
     * empty receiverName, display 1, nftSender false and gradeCount 0. Here animationType comes
     * before orderStamp, unlike the longer forms.
     */
    public GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            int type, int animationType, String orderStamp, int giftCount, String url) {
        this(name, logo, uid, param1, param2, giftImage, type, TextHelper.combine("", ""), animationType, orderStamp,
                giftCount, url);
    }

    /**
     * Private step that fixes verifyType at 2, lastContribute at 0, totalDiamond empty, leftLife
     * -1 and rewardDiamond 0, then joins the 17-argument form.
     */
    private GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            int type,
            String gold, int animationType, String orderStamp, int giftCount, String url) {
        this(name, logo, uid, param1, param2, giftImage, type, gold, orderStamp, giftCount, 2, 0, animationType, "",
                url, -1, 0);
    }

    /**
     * 15-argument form. It adds leftLife -1 and rewardDiamond 0, then continues through the
     * 17-argument form.
     */
    public GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            int type, String gold, String orderStamp, int giftCount, int verifyType, int lastContribute,
            int animationType, String totalDiamond, String url) {
        this(name, logo, uid, param1, param2, giftImage, type, gold, orderStamp, giftCount, verifyType, lastContribute,
                animationType, totalDiamond, url, -1, 0);
    }

    /**
     * 17-argument form. It adds an empty voteid and zero rank, vote and gap, then continues
     * through the private 21-argument form.
     */
    public GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            int type, String gold, String orderStamp, int giftCount, int verifyType, int lastContribute,
            int animationType, String totalDiamond, String url, int leftLife, int rewardDiamond) {
        this(name, logo, uid, param1, param2, giftImage, type, gold, orderStamp, giftCount, verifyType, lastContribute,
                animationType, totalDiamond, url, leftLife, rewardDiamond, "", 0, 0, 0);
    }

    /**
     * Private 21-argument form. It adds the remaining defaults, an empty receiverName, display 1,
     * nftSender false and gradeCount 0, before reaching the full constructor.
     */
    private GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            int type,
            String gold, String orderStamp, int giftCount, int verifyType, int lastContribute, int animationType,
            String totalDiamond, String url, int leftLife, int rewardDiamond, String voteid, int anchorRank,
            int anchorVote, int anchorGap) {
        this(name, logo, uid, param1, param2, giftImage, type, gold, orderStamp, giftCount, verifyType, lastContribute,
                animationType, totalDiamond, url, leftLife, rewardDiamond, voteid, anchorRank, anchorVote, anchorGap, 0,
                "", 1, false, 0);
    }

    /**
     * 8-argument form for NFT and grade gifts. It fixes type 1, takes gold from
     * TextHelper.combine, passes a null orderStamp, zero counts, an empty totalDiamond and url,
     * leftLife 0 rather than -1, and display 1.
     */
    public GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            boolean nftSender, int gradeCount) {
        this(name, logo, uid, param1, param2, giftImage, 1, TextHelper.combine("", ""), null, 0, 0, 0, 0, "", "", 0,
                0, "", 0, 0, 0, 0, "", 1, nftSender, gradeCount);
    }

    /**
     * Every other constructor ends here. It copies the arguments into fields, then sets giftTabId
     * to -1. Fields it does not touch, such as giftType, contribution_top3 and the show strings,
     * keep their declared initial values, so giftType is null on a constructed message.
     */
    private GiftMsgContent(String name, String logo, String uid, String param1, String param2, String giftImage,
            int type,
            String gold, String orderStamp, int giftCount, int verifyType, int lastContribute, int animationType,
            String totalDiamond, String url, int leftLife, int rewardDiamond, String voteid, int anchorRank,
            int anchorVote, int anchorGap, int curLife, String receiverName, int display, boolean nftSender,
            int gradeCount) {
        sMyName = name;
        sLogo = logo;
        sUid = uid;

        this.param2 = param2;
        this.param1 = param1;
        this.giftImage = giftImage;
        nType = type;
        sGold = gold;

        mLastContribute = lastContribute;
        this.orderStamp = orderStamp;
        this.giftCount = giftCount;
        mUserVerifyType = verifyType;
        this.animationType = animationType;
        this.totalDiamond = totalDiamond;
        mGiftUrl = url;
        mLeftLife = leftLife;
        this.rewardDiamond = rewardDiamond;
        this.voteid = voteid;
        this.anchorRank = anchorRank;
        this.anchorVote = anchorVote;
        this.anchorGap = anchorGap;
        this.receiverName = receiverName;
        this.display = display;
        this.curLife = INVALID_LIFE;
        this.giftTabId = -1;
        this.nftSender = nftSender;
        this.gradeCount = gradeCount;
    }

    /**
     * 消息的解析
     */
    public GiftMsgContent(byte[] data) {
        // Decodes the JSON produced by encode. The bytes become a string with the charset named by
        // TextHelper.combine, and each field is then read with an opt call. A missing key
        // therefore gives an empty string, 0 or false unless an explicit default is passed.
        String jsonstr = null;
        try {
            jsonstr = new String(data, TextHelper.combine("", ""));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A JSONException, for example when the text is not a JSON object, ends decoding. Fields
        // read before it keep their decoded values, and the rest stay at their initial values.
        try {
            JSONObject json = new JSONObject(jsonstr);

            setLogo(json.optString(TextHelper.combine("", "")));
            setName(json.optString(TextHelper.combine("", "")));
            setUid(json.optString(TextHelper.combine("", "")));
            setParam1(json.optString(TextHelper.combine("", "")));
            setParam2(json.optString(TextHelper.combine("", "")));
            setGiftImage(json.optString(TextHelper.combine("", "")));
            setType(json.optInt(TextHelper.combine("", "")));
            // An empty or missing gold string is replaced by the TextHelper.combine fallback
            // before it is stored.
            String gold = json.optString(TextHelper.combine("", ""));
            if (TextUtils.isEmpty(gold)) {
                gold = TextHelper.combine("", "");
            }
            setGold(gold);
            setLastContribute(json.optInt(TextHelper.combine("", "")));
            setOrderStamp(json.optString(TextHelper.combine("", "")));
            setGiftCount(json.optInt(TextHelper.combine("", "")));
            setVerifyType(json.optInt(TextHelper.combine("", "")));
            setAnimationType(json.optInt(TextHelper.combine("", "")));
            // readCommonDataFromJson reads the base fields from the same object that encode's
            // writeCommonDataToJson filled.
            readCommonDataFromJson(json);
            setTotalDiamond(json.optString(TextHelper.combine("", "")));
            setGiftUrl(json.optString(TextHelper.combine("", "")));
            // The explicit -1 defaults here and for curLife, originPrice, expAdd and giftTabId
            // match those fields' initial values. A message lacking one of these keys therefore
            // reads back as unset rather than 0.
            setLeftLife(json.optInt(TextHelper.combine("", ""), -1));
            setRewardDiamond(json.optInt(TextHelper.combine("", "")));
            setVoteid(json.optString(TextHelper.combine("", "")));

            setAnchorRank(json.optInt(TextHelper.combine("", "")));
            setAnchorVote(json.optInt(TextHelper.combine("", "")));
            setAnchorGap(json.optInt(TextHelper.combine("", "")));
            setReceiverName(json.optString(TextHelper.combine("", "")));
            // The has check keeps display at its initial 1 when the key is absent, instead of
            // letting optInt return 0.
            if (json.has(TextHelper.combine("", ""))) {
                setDisplay(json.optInt(TextHelper.combine("", "")));
            }

            setCurLife(json.optInt(TextHelper.combine("", ""), -1));
            setrLogo(json.optString(TextHelper.combine("", "")));
            setrName(json.optString(TextHelper.combine("", "")));
            setrUid(json.optString(TextHelper.combine("", "")));
            // trans keeps the raw string, and giftType is derived from it. A value matching
            // neither known key yields COMMON.
            trans = json.optString(TextHelper.combine("", ""));
            setGiftType(getGiftTypeByKey(trans));
            setGroup_divide_diamond(json.optInt(TextHelper.combine("", "")));
            setGiftId(json.optString(TextHelper.combine("", "")));
            setGradeCount(json.optInt(TextHelper.combine("", "")));
            // Each entry is read with optInt, so a non-numeric entry becomes 0. For example,
            // [3,"x",5] gives {3,0,5}. An empty array leaves gradeCounts untouched.
            JSONArray iarray = json.optJSONArray(TextHelper.combine("", ""));
            if (iarray != null && iarray.length() > 0) {
                int[] counts = new int[iarray.length()];
                for (int index = 0; index < iarray.length(); index++) {
                    counts[index] = iarray.optInt(index);
                }
                setGradeCounts(counts);
            }
            setPanelStyle(json.optInt(TextHelper.combine("", "")));
            setComboStyle(json.optInt(TextHelper.combine("", "")));
            setOriginPrice(json.optInt(TextHelper.combine("", ""), -1));
            setExpAdd(json.optInt(TextHelper.combine("", ""), -1));
            setLockType(json.optInt(TextHelper.combine("", ""), 0));
            setBannerType(json.optInt(TextHelper.combine("", ""), 0));

            setShowSvgaUrl(json.optString(TextHelper.combine("", "")));
            setShowSvgaTxtColor(json.optString(TextHelper.combine("", "")));
            setShowContent(json.optString(TextHelper.combine("", "")));
            setShowLogo(json.optString(TextHelper.combine("", "")));
            setShowContentBg(json.optString(TextHelper.combine("", "")));

            setShowTxtColor(json.optString(TextHelper.combine("", "")));
            setShowHeadBg(json.optString(TextHelper.combine("", "")));
            price = json.optInt(TextHelper.combine("", ""));
            setMagicGiftInfo(json.optString(TextHelper.combine("", "")));
            setEggType(json.optInt(TextHelper.combine("", "")));
            // A missing key gives false. This is a JSON boolean, unlike the 1-or-0 ints used for
            // the naming and NFT flags.
            setEggRewardGiftMsg(json.optBoolean(TextHelper.combine("", "")));
            setEggIconUrl(json.optString(TextHelper.combine("", "")));

            setNewUserGiftStep(json.optInt(TextHelper.combine("", "")));

            setExtra(json.optString(TextHelper.combine("", "")));
            customHeadType = json.optInt(TextHelper.combine("", ""));
            customAutograph = json.optString(TextHelper.combine("", ""));

            // Replaced whenever the array is present, even with zero entries. Each entry goes
            // through optString, so numbers are stored as their text.
            JSONArray topArray = json.optJSONArray(TextHelper.combine("", ""));
            if (topArray != null) {
                ArrayList<String> topList = new ArrayList<>();
                for (int index = 0; index < topArray.length(); index++) {
                    topList.add(topArray.optString(index));
                }
                setContribution_top3(topList);
            }

            setNaming(json.optInt(TextHelper.combine("", "")) == 1);
            // When the naming object is absent, the three naming strings keep their initial empty
            // values while isNaming still follows its own key.
            JSONObject namingJson = json.optJSONObject(TextHelper.combine("", ""));
            if (namingJson != null) {
                setNamingName(namingJson.optString(TextHelper.combine("", "")));
                setNamingUid(namingJson.optString(TextHelper.combine("", "")));
                setNamingUrl(namingJson.optString(TextHelper.combine("", "")));
            }

            setIncludeSender(json.optInt(TextHelper.combine("", "")));
            setOutCnt(json.optInt(TextHelper.combine("", "")));
            setGiveGoodsName(json.optString(TextHelper.combine("", "")));
            setGiftTabId(json.optInt(TextHelper.combine("", ""), -1));
            setNftReceiver(json.optInt(TextHelper.combine("", ""), 0) == 1);
            setNftSender(json.optInt(TextHelper.combine("", ""), 0) == 1);

            // Each entry is decoded recursively through parseGiftMsgContent, which turns it into
            // bytes and re-enters this constructor, so nested messages get the same defaults. The
            // list is set only when at least one entry is present.
            JSONArray eggGiftArray = json.optJSONArray(TextHelper.combine("", ""));
            if (eggGiftArray != null && eggGiftArray.length() > 0) {
                int eggCount = eggGiftArray.length();
                List<GiftMsgContent> eggGiftList = new ArrayList<>(eggCount);
                for (int i = 0; i < eggCount; i++) {
                    GiftMsgContent giftMsgContent = parseGiftMsgContent(eggGiftArray.optJSONObject(i));
                    eggGiftList.add(giftMsgContent);
                }
                this.eggGiftList = eggGiftList;
            }

            // Entries that are not objects, or that lack the checked key, are skipped.
            // giveGoodsList can therefore be shorter than the array, or even empty.
            JSONArray giveGoodsArray = json.optJSONArray(TextHelper.combine("", ""));
            if (giveGoodsArray != null && giveGoodsArray.length() > 0) {
                int eggCount = giveGoodsArray.length();
                List<GiveGoodsItem> giveGoodsItemList = new ArrayList<>(eggCount);
                for (int i = 0; i < eggCount; i++) {
                    JSONObject giveJson = giveGoodsArray.optJSONObject(i);
                    GiveGoodsItem item = null;
                    if (giveJson != null && giveJson.has(TextHelper.combine("", ""))) {
                        item = new GiveGoodsItem();
                        item.count = giveJson.optInt(TextHelper.combine("", ""));
                        item.name = giveJson.optString(TextHelper.combine("", ""));
                    }
                    if (item != null) {
                        giveGoodsItemList.add(item);
                    }
                }
                this.giveGoodsList = giveGoodsItemList;
            }
            // fromJson receives null when the key is absent, and what it returns then becomes
            // mUpGradeGiftInfo.
            mUpGradeGiftInfo = LMUpGradeGiftMsgContentInfo.fromJson(
                    json.optJSONObject(TextHelper.combine("", "")));
        } catch (JSONException e) {
                TextHelper.combine("", "");
                e.getMessage();
        }
    }

    /**
     * Turns a JSON object into a message by serializing it and running the byte[] constructor.
     * getBytes() here uses the platform default charset. jo must be non-null.
     */
    public static GiftMsgContent parseGiftMsgContent(JSONObject jo) {
        return new GiftMsgContent(jo.toString().getBytes());
    }

    /**
     * Builds a readable dump of most fields through the ViewHelper helpers, quoting strings with
     * single quotes and appending ints bare. Lists, giftType and booleans go through
     * StringBuilder.append, so a null list prints as null and eggGiftList prints each nested
     * message's own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendQuoted(sb, sLogo, '\'', "", "");
        ViewHelper.appendQuoted(sb, sMyName, '\'', "", "");
        ViewHelper.appendQuoted(sb, sUid, '\'', "", "");
        ViewHelper.appendQuoted(sb, sGold, '\'', "", "");
        ViewHelper.appendInt(sb, price, "", "");
        ViewHelper.appendQuoted(sb, mGiftUrl, '\'', "", "");
        ViewHelper.appendInt(sb, mLastContribute, "", "");
        ViewHelper.appendInt(sb, mLastContributeV2, "", "");
        ViewHelper.appendQuoted(sb, param1, '\'', "", "");
        ViewHelper.appendQuoted(sb, param2, '\'', "", "");
        ViewHelper.appendQuoted(sb, giftImage, '\'', "", "");
        ViewHelper.appendInt(sb, nType, "", "");
        ViewHelper.appendQuoted(sb, orderStamp, '\'', "", "");
        ViewHelper.appendInt(sb, giftCount, "", "");
        ViewHelper.appendInt(sb, mUserVerifyType, "", "");
        ViewHelper.appendInt(sb, animationType, "", "");
        ViewHelper.appendQuoted(sb, totalDiamond, '\'', "", "");
        ViewHelper.appendQuoted(sb, voteid, '\'', "", "");
        ViewHelper.appendInt(sb, anchorRank, "", "");
        ViewHelper.appendInt(sb, anchorVote, "", "");
        ViewHelper.appendInt(sb, anchorGap, "", "");
        ViewHelper.appendInt(sb, mCountType, "", "");
        ViewHelper.appendInt(sb, mGiftKValue, "", "");
        ViewHelper.appendQuoted(sb, receiverName, '\'', "", "");
        ViewHelper.appendInt(sb, display, "", "");
        ViewHelper.appendInt(sb, mLeftLife, "", "");
        ViewHelper.appendInt(sb, rewardDiamond, "", "");
        ViewHelper.appendQuoted(sb, giftId, '\'', "", "");
        ViewHelper.appendInt(sb, curLife, "", "");
        ViewHelper.appendQuoted(sb, trans, '\'', "", "");
        ViewHelper.appendInt(sb, group_divide_diamond, "", "");
        sb.append(contribution_top3);
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendQuoted(sb, rLogo, '\'', "", "");
        ViewHelper.appendQuoted(sb, rName, '\'', "", "");
        ViewHelper.appendQuoted(sb, rUid, '\'', "", "");
        sb.append(giftType);
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendInt(sb, gradeCount, "", "");
        ViewHelper.appendInt(sb, panelStyle, "", "");
        ViewHelper.appendInt(sb, comboStyle, "", "");
        ViewHelper.appendInt(sb, originPrice, "", "");
        ViewHelper.appendInt(sb, expAdd, "", "");
        ViewHelper.appendInt(sb, lockType, "", "");
        ViewHelper.appendInt(sb, tryCount, "", "");
        ViewHelper.appendQuoted(sb, messageType, '\'', "", "");
        sb.append(bannerType);
        sb.append('\'');
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendQuoted(sb, showSvgaUrl, '\'', "", "");
        ViewHelper.appendQuoted(sb, showSvgaTxtColor, '\'', "", "");
        ViewHelper.appendQuoted(sb, showContent, '\'', "", "");
        ViewHelper.appendQuoted(sb, showLogo, '\'', "", "");
        ViewHelper.appendQuoted(sb, showContentBg, '\'', "", "");
        ViewHelper.appendQuoted(sb, showTxtColor, '\'', "", "");
        ViewHelper.appendQuoted(sb, showHeadBg, '\'', "", "");
        ViewHelper.appendQuoted(sb, magicGiftInfo, '\'', "", "");
        sb.append(isEggRewardGiftMsg);
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendQuoted(sb, eggIconUrl, '\'', "", "");
        sb.append(eggGiftList);
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendInt(sb, eggType, "", "");
        ViewHelper.appendInt(sb, eggCount, "", "");
        ViewHelper.appendQuoted(sb, eggName, '\'', "", "");
        sb.append(isRandomGift);
        sb.append(TextHelper.combine("", ""));
        ViewHelper.appendQuoted(sb, textShadowColor, '\'', "", "");
        ViewHelper.appendInt(sb, newUserSendGiftGuideType, "", "");
        // The final step passes the builder, extra and '}' to androidx.appcompat.widget.c_2.o and
        // returns its result.
        return androidx.appcompat.widget.c_2.o(sb.append(newUserGiftStep)
                .append(TextHelper.combine("", "")).append(getCustomAutograph())
                .append(TextHelper.combine("", "")).append(getCustomHeadType())
                .append(TextHelper.combine("", "")), extra, '}');
    }
}
