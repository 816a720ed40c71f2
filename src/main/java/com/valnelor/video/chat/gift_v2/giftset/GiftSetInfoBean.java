package com.valnelor.video.chat.gift_v2.giftset;

import java.util.ArrayList;
import java.util.List;

/**
 * A gift set as the server describes it (app.gift5.GiftSetRequest fills it): the set and the gifts in it,
 * shown by SendGiftSetDialog (app.ad.model.DispatchRunnable reads it as setId / gifts).
 */
public class GiftSetInfoBean {
    public int id;
    public String name;
    public String description;
    public String iconUrl;
    public ArrayList<GiftSetItemBean> items = new ArrayList<>();
    // the set's count text for the dialog's title and cost, and the time the set was handed out
    public String countText;
    public long timestamp;

    // the set's id as the countdown poller keys it
    public String getSetId() {
        return String.valueOf(id);
    }

    public List<GiftSetItemBean> getGifts() {
        return items;
    }
}
