package com.valnelor.video.chat.gift;

import android.graphics.Rect;

import java.util.List;

import app.welretra.Label;

import com.hl.live.utils.CommonsSDK;

/**
 * EvriNixItemBean: one gift to show in the room: who sent it to whom, what, how many (combo), its resources
 * and how it is played (effect type, animation, state of its play on the overlay's slots).
 */
public class EvriNixItemBean {

    /** How a video gift is animated. */
    public enum VideoAnimType {
        V2
    }

    /** An extra value carried by the gift (the text drawn into its animation). */
    public static class Extra {
        public Object value;

        public Extra() {
        }

        public Extra(Object value) {
            this.value = value;
        }
    }

    public String animName;
    public String category;
    public String comboInfo;
    public String comboKey;
    public String countText;
    public String customAutograph;
    public String customImage;
    public String decorationUrl;
    public String dedupKey;
    public String displayName;
    public String effectUrl;
    public String eggHeadBg;
    public String eggIconUrl;
    public String extraData;
    public String extraInfo;
    public String extraJson;
    public String extraText;
    public String firstImageUrl;
    public String giftIcon;
    public String giftId;
    public String giftImage;
    public String giftKey;
    public String giftName;
    public String gold;
    public String hostId;
    public String iconUrl;
    public String imageFrameUrl;
    public String imageUrl;
    public String labelColor;
    public String labelIconUrl;
    public String labelText;
    public String messageType;
    public String name;
    public String namingName;
    public String namingUid;
    public String namingUrl;
    public String param1;
    public String param2;
    public String receiverAvatar;
    public String receiverId;
    public String receiverLogo;
    public String receiverName;
    public String resourceId;
    public String secondImageUrl;
    public String senderAvatar;
    public String senderId;
    public String senderLogo;
    public String senderName;
    public String shadowColor;
    public String showContent;
    public String showContentBg;
    public String showHeadBg;
    public String showKey;
    public String showLogo;
    public String showSvgaTxtColor;
    public String showSvgaUrl;
    public String showTxtColor;
    public String source;
    public String subImage;
    public String textShadowColor;
    public String title;
    public String effectId;
    public String effectResource;
    public String effectPreview;
    public String tipText;
    public int bannerType;
    public int combo;
    public int comboCount;
    public int count;
    public int cupidType;
    public int customHeadType;
    public int displayStyle;
    public int displayType;
    public int effectType;
    public int eggType;
    public int expAdd;
    public int extraCode;
    public int fallbackCode;
    public int featureCode;
    public int giftCount;
    public int giftPrice;
    public int giftStyleType;
    public int goldCount;
    public int goldValue;
    public int gradeCount;
    public int highFiveFromFlag;
    public int level;
    public int lockType;
    public int newUserSendGiftGuideType;
    public int originalPrice;
    public int playState;
    public int price;
    public int priority;
    public int retryCount;
    public int senderLevel;
    public int sendType;
    public int showMode;
    public int shownCombo;
    public int startCombo;
    public int state;
    public int status;
    public int subType;
    public int textStyle;
    public int totalCount;
    public int tryCount;
    public int updateFlag;
    public int verifyType;
    public int slot;
    public int gravity;
    public int duration;
    public int playCount;
    public boolean hiveAvatar;
    public boolean hostGift;
    public boolean isDiceGift;
    public boolean isGiftEffect;
    public boolean isHighFive;
    public boolean isMine;
    public boolean isNaming;
    public boolean isNftSender;
    public boolean local;
    public boolean replayable;
    public boolean textGift;
    public boolean loop;
    public CommonsSDK.GiftType giftType = CommonsSDK.GiftType.COMMON;
    public int[] gradeCounts;
    public int[] levelThresholds;
    public List<Label> labels;
    public List<Label> eggGiftList;
    public Rect targetRect;
    public Object msgContent;
    public Object extraObject;
    public Extra extra;
    public VideoAnimType videoAnimType;

    public EvriNixItemBean() {
    }

    /** A copy of another gift (its fields, lists shared). */
    public EvriNixItemBean(EvriNixItemBean other) {
        this.animName = other.animName;
        this.category = other.category;
        this.comboInfo = other.comboInfo;
        this.comboKey = other.comboKey;
        this.countText = other.countText;
        this.customAutograph = other.customAutograph;
        this.customImage = other.customImage;
        this.decorationUrl = other.decorationUrl;
        this.dedupKey = other.dedupKey;
        this.displayName = other.displayName;
        this.effectUrl = other.effectUrl;
        this.eggHeadBg = other.eggHeadBg;
        this.eggIconUrl = other.eggIconUrl;
        this.extraData = other.extraData;
        this.extraInfo = other.extraInfo;
        this.extraJson = other.extraJson;
        this.extraText = other.extraText;
        this.firstImageUrl = other.firstImageUrl;
        this.giftIcon = other.giftIcon;
        this.giftId = other.giftId;
        this.giftImage = other.giftImage;
        this.giftKey = other.giftKey;
        this.giftName = other.giftName;
        this.gold = other.gold;
        this.hostId = other.hostId;
        this.iconUrl = other.iconUrl;
        this.imageFrameUrl = other.imageFrameUrl;
        this.imageUrl = other.imageUrl;
        this.labelColor = other.labelColor;
        this.labelIconUrl = other.labelIconUrl;
        this.labelText = other.labelText;
        this.messageType = other.messageType;
        this.name = other.name;
        this.namingName = other.namingName;
        this.namingUid = other.namingUid;
        this.namingUrl = other.namingUrl;
        this.param1 = other.param1;
        this.param2 = other.param2;
        this.receiverAvatar = other.receiverAvatar;
        this.receiverId = other.receiverId;
        this.receiverLogo = other.receiverLogo;
        this.receiverName = other.receiverName;
        this.resourceId = other.resourceId;
        this.secondImageUrl = other.secondImageUrl;
        this.senderAvatar = other.senderAvatar;
        this.senderId = other.senderId;
        this.senderLogo = other.senderLogo;
        this.senderName = other.senderName;
        this.shadowColor = other.shadowColor;
        this.showContent = other.showContent;
        this.showContentBg = other.showContentBg;
        this.showHeadBg = other.showHeadBg;
        this.showKey = other.showKey;
        this.showLogo = other.showLogo;
        this.showSvgaTxtColor = other.showSvgaTxtColor;
        this.showSvgaUrl = other.showSvgaUrl;
        this.showTxtColor = other.showTxtColor;
        this.source = other.source;
        this.subImage = other.subImage;
        this.textShadowColor = other.textShadowColor;
        this.title = other.title;
        this.bannerType = other.bannerType;
        this.combo = other.combo;
        this.comboCount = other.comboCount;
        this.count = other.count;
        this.cupidType = other.cupidType;
        this.customHeadType = other.customHeadType;
        this.displayStyle = other.displayStyle;
        this.displayType = other.displayType;
        this.effectType = other.effectType;
        this.eggType = other.eggType;
        this.expAdd = other.expAdd;
        this.extraCode = other.extraCode;
        this.fallbackCode = other.fallbackCode;
        this.featureCode = other.featureCode;
        this.giftCount = other.giftCount;
        this.giftPrice = other.giftPrice;
        this.giftStyleType = other.giftStyleType;
        this.goldCount = other.goldCount;
        this.goldValue = other.goldValue;
        this.gradeCount = other.gradeCount;
        this.highFiveFromFlag = other.highFiveFromFlag;
        this.level = other.level;
        this.lockType = other.lockType;
        this.newUserSendGiftGuideType = other.newUserSendGiftGuideType;
        this.originalPrice = other.originalPrice;
        this.playState = other.playState;
        this.price = other.price;
        this.priority = other.priority;
        this.retryCount = other.retryCount;
        this.senderLevel = other.senderLevel;
        this.sendType = other.sendType;
        this.showMode = other.showMode;
        this.shownCombo = other.shownCombo;
        this.startCombo = other.startCombo;
        this.state = other.state;
        this.status = other.status;
        this.subType = other.subType;
        this.textStyle = other.textStyle;
        this.totalCount = other.totalCount;
        this.tryCount = other.tryCount;
        this.updateFlag = other.updateFlag;
        this.verifyType = other.verifyType;
        this.slot = other.slot;
        this.hiveAvatar = other.hiveAvatar;
        this.hostGift = other.hostGift;
        this.isDiceGift = other.isDiceGift;
        this.isGiftEffect = other.isGiftEffect;
        this.isHighFive = other.isHighFive;
        this.isMine = other.isMine;
        this.isNaming = other.isNaming;
        this.isNftSender = other.isNftSender;
        this.local = other.local;
        this.replayable = other.replayable;
        this.textGift = other.textGift;
        this.giftType = other.giftType;
        this.gradeCounts = other.gradeCounts;
        this.levelThresholds = other.levelThresholds;
        this.labels = other.labels;
        this.eggGiftList = other.eggGiftList;
        this.msgContent = other.msgContent;
        this.extraObject = other.extraObject;
        this.extra = other.extra;
        this.videoAnimType = other.videoAnimType;
        this.targetRect = other.targetRect == null ? null : new Rect(other.targetRect);
    }

    /** Makes the bean the overlay's empty holder for a slot (1, 2, or 200 for the one playing): state -1, no gift, as the overlay's queue reads it. */
    public void setSlot(int slot) {
        this.slot = slot;
        this.state = -1;
    }

    /** More than one of the gift sent at once. */
    public boolean isBatch() {
        return count > 1;
    }

    /** Sent as a combo (several in a row): its animation plays once for each. */
    public boolean isCombo() {
        return comboCount > 1;
    }

    /** The effect type that the overlay hands to its special gift player. */
    public static final int SPECIAL_EFFECT_TYPE = 8100;

    /** A gift played by the special gift player rather than as a banner. */
    public boolean isSpecial() {
        return effectType == SPECIAL_EFFECT_TYPE;
    }

    /** Empties the bean for the next gift (state -1: no gift); the slot stays. */
    public void reset() {
        animName = null;
        category = null;
        comboInfo = null;
        comboKey = null;
        countText = null;
        customAutograph = null;
        customImage = null;
        decorationUrl = null;
        dedupKey = null;
        displayName = null;
        effectUrl = null;
        eggHeadBg = null;
        eggIconUrl = null;
        extraData = null;
        extraInfo = null;
        extraJson = null;
        extraText = null;
        firstImageUrl = null;
        giftIcon = null;
        giftId = null;
        giftImage = null;
        giftKey = null;
        giftName = null;
        gold = null;
        hostId = null;
        iconUrl = null;
        imageFrameUrl = null;
        imageUrl = null;
        labelColor = null;
        labelIconUrl = null;
        labelText = null;
        messageType = null;
        name = null;
        namingName = null;
        namingUid = null;
        namingUrl = null;
        param1 = null;
        param2 = null;
        receiverAvatar = null;
        receiverId = null;
        receiverLogo = null;
        receiverName = null;
        resourceId = null;
        secondImageUrl = null;
        senderAvatar = null;
        senderId = null;
        senderLogo = null;
        senderName = null;
        shadowColor = null;
        showContent = null;
        showContentBg = null;
        showHeadBg = null;
        showKey = null;
        showLogo = null;
        showSvgaTxtColor = null;
        showSvgaUrl = null;
        showTxtColor = null;
        source = null;
        subImage = null;
        textShadowColor = null;
        title = null;
        bannerType = 0;
        combo = 0;
        comboCount = 0;
        count = 0;
        cupidType = 0;
        customHeadType = 0;
        displayStyle = 0;
        displayType = 0;
        effectType = 0;
        eggType = 0;
        expAdd = 0;
        extraCode = 0;
        fallbackCode = 0;
        featureCode = 0;
        giftCount = 0;
        giftPrice = 0;
        giftStyleType = 0;
        goldCount = 0;
        goldValue = 0;
        gradeCount = 0;
        highFiveFromFlag = 0;
        level = 0;
        lockType = 0;
        newUserSendGiftGuideType = 0;
        originalPrice = 0;
        playState = 0;
        price = 0;
        priority = 0;
        retryCount = 0;
        senderLevel = 0;
        sendType = 0;
        showMode = 0;
        shownCombo = 0;
        startCombo = 0;
        state = -1;
        status = 0;
        subType = 0;
        textStyle = 0;
        totalCount = 0;
        tryCount = 0;
        updateFlag = 0;
        verifyType = 0;
        hiveAvatar = false;
        hostGift = false;
        isDiceGift = false;
        isGiftEffect = false;
        isHighFive = false;
        isMine = false;
        isNaming = false;
        isNftSender = false;
        local = false;
        replayable = false;
        textGift = false;
        giftType = CommonsSDK.GiftType.COMMON;
        gradeCounts = null;
        levelThresholds = null;
        labels = null;
        eggGiftList = null;
        targetRect = null;
        msgContent = null;
        extraObject = null;
        extra = null;
        videoAnimType = null;
    }

    @Override
    public String toString() {
        return "EvriNixItemBean{giftId=" + giftId + ", effectType=" + effectType + ", senderId=" + senderId
                + ", receiverId=" + receiverId + ", count=" + count + ", combo=" + combo + ", shownCombo=" + shownCombo
                + ", state=" + state + ", slot=" + slot + ", resourceId=" + resourceId + "}";
    }
}
