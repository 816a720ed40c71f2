/*
 * Declares a diamond-gift message content that is a GiftMsgContent under its own MessageTag value.
 * It adds no fields and overrides nothing. Each of its five constructors passes its arguments
 * unchanged, in declared order, to the matching GiftMsgContent constructor, so encoding, parceling
 * and field handling are inherited.
 */
package com.tallavik.immsgmodel;

import android.os.Parcel;

import io.rong.imlib.MessageTag;

@MessageTag(value = "app:diamondgiftmsgcontent", flag = 3)
public class GiftDiamondMsgContent extends GiftMsgContent {

    /**
     * Variant that takes source and sourceType alongside the display strings; source sits before
     * animationType here, in the same position as in the super call.
     */
    public GiftDiamondMsgContent(String giftId,
                                 String giftName,
                                 String giftImage,
                                 String animationUrl,
                                 String giftIcon,
                                 String showContent,
                                 int source,
                                 int animationType,
                                 String showLogo,
                                 int sourceType,
                                 String showContentBg) {
        super(giftId, giftName, giftImage, animationUrl, giftIcon, showContent, source, animationType, showLogo, sourceType, showContentBg);
    }

    /**
     * Variant without source or sourceType that adds viewType, sendGiftCnt, uid, levelType,
     * nickName and faceUrl after the display strings.
     */
    public GiftDiamondMsgContent(String giftId,
                                 String giftName,
                                 String giftImage,
                                 String animationUrl,
                                 String giftIcon,
                                 String showContent,
                                 int animationType,
                                 String showLogo,
                                 String showContentBg,
                                 int viewType,
                                 int sendGiftCnt,
                                 int uid,
                                 int levelType,
                                 String nickName,
                                 String faceUrl) {
        super(giftId, giftName, giftImage, animationUrl, giftIcon, showContent, animationType, showLogo, showContentBg, viewType, sendGiftCnt, uid, levelType, nickName, faceUrl);
    }

    /**
     * Same as the previous constructor, with toUid and toLevelWealthy appended after faceUrl.
     */
    public GiftDiamondMsgContent(String giftId,
                                 String giftName,
                                 String giftImage,
                                 String animationUrl,
                                 String giftIcon,
                                 String showContent,
                                 int animationType,
                                 String showLogo,
                                 String showContentBg,
                                 int viewType,
                                 int sendGiftCnt,
                                 int uid,
                                 int levelType,
                                 String nickName,
                                 String faceUrl,
                                 int toUid,
                                 int toLevelWealthy) {
        super(giftId, giftName, giftImage, animationUrl, giftIcon, showContent, animationType, showLogo,
                showContentBg, viewType, sendGiftCnt, uid, levelType, nickName, faceUrl, toUid, toLevelWealthy);
    }

    /**
     * Restores content from encoded bytes entirely through GiftMsgContent(byte[]).
     */
    public GiftDiamondMsgContent(byte[] data) {
        super(data);
    }

    /**
     * Restores content from a Parcel through GiftMsgContent(Parcel); no CREATOR is declared in
     * this class.
     */
    public GiftDiamondMsgContent(Parcel in) {
        super(in);
    }
}
