package com.valnelor.video.chat.gift_v2.bean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import listing.ListingInfo;
import util.strings.StringDecoder;

/**
 * CustomGiftSelectBean: a custom gift's choices from the server (its items and animation) and what the user picked
 * for it in the gift sheet: the item, its style, the head photo shown on it, an extra and its text.
 */
public class CustomGiftSelectBean {

    /** Which head photos the custom gift shows. */
    public enum HeadPhotoEnum {
        NONE_HEAD(0),
        SINGLE_ANCHOR_HEAD(1),
        SINGLE_MY_HEAD(2),
        DOUBLE_HEAD(3);

        private final int headKey;

        HeadPhotoEnum(int headKey) {
            this.headKey = headKey;
        }

        public int getHeadKey() {
            return headKey;
        }
    }

    /** The head photo choice (headPhoto, which the sheet's head tabs set) with its price. */
    public class Head {
        public int headGold;

        public int getHeadKey() {
            return headPhoto.getHeadKey();
        }

        public int getHeadGold() {
            return headGold;
        }
    }

    /** The gift's effect (its picture and id). */
    public static class Effect {
        public String imageUrl;
        public String effectId;
    }

    public static class GiftInfo {
        public Effect effect = new Effect();
    }

    /** The animation of the custom gift last loaded; empty once the selection is cleared. */
    private static String animationUrl;

    public String giftId;
    public GiftInfo giftInfo = new GiftInfo();
    public ArrayList<ListingInfo> itemList = new ArrayList<>();
    public ListingInfo selectedItem;
    public ListingInfo listing;
    public HeadPhotoEnum headPhoto = HeadPhotoEnum.NONE_HEAD;
    public Head head = new Head();
    public String extraKey;
    public int extraGold;
    public String customText;

    public CustomGiftSelectBean() {
    }

    public CustomGiftSelectBean(JSONObject object) throws JSONException {
        giftId = object.optString(StringDecoder.decode("", ""));
        giftInfo.effect.imageUrl = object.optString(StringDecoder.decode("", ""));
        giftInfo.effect.effectId = object.optString(StringDecoder.decode("", ""));
        animationUrl = object.optString(StringDecoder.decode("", ""));
        head.headGold = object.optInt(StringDecoder.decode("", ""));
        extraKey = object.optString(StringDecoder.decode("", ""));
        extraGold = object.optInt(StringDecoder.decode("", ""));
        JSONArray items = object.optJSONArray(StringDecoder.decode("", ""));
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ListingInfo info = new ListingInfo();
                info.title = item.optString(StringDecoder.decode("", ""));
                info.version = item.optInt(StringDecoder.decode("", ""));
                info.url = item.optString(StringDecoder.decode("", ""));
                info.token = item.optString(StringDecoder.decode("", ""));
                info.items = new ArrayList<>();
                JSONArray details = item.optJSONArray(StringDecoder.decode("", ""));
                if (details != null) {
                    for (int j = 0; j < details.length(); j++) {
                        JSONObject d = details.getJSONObject(j);
                        ListingInfo.ListingDetail detail = new ListingInfo.ListingDetail();
                        detail.name = d.optString(StringDecoder.decode("", ""));
                        detail.label = d.optString(StringDecoder.decode("", ""));
                        detail.index = d.optInt(StringDecoder.decode("", ""));
                        detail.summary = d.optString(StringDecoder.decode("", ""));
                        info.items.add(detail);
                    }
                }
                if (!info.items.isEmpty()) {
                    info.header = info.items.get(0);
                }
                itemList.add(info);
            }
        }
        if (!itemList.isEmpty()) {
            selectedItem = itemList.get(0);
            listing = selectedItem;
        }
    }

    public static String getAnimationUrl() {
        return animationUrl;
    }

    public static void clearSelection() {
        animationUrl = null;
    }

    /** A gift and an item are picked. */
    public boolean isValid() {
        return listing != null && giftInfo != null && giftInfo.effect != null;
    }
}
