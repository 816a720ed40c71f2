/*
 * Handles taps on a banner through the controller's listener, cast to GiftPanelListener. Special
 * game items open their game page. Other items open the gift panel preselected on the item's tab
 * and locked gift.
 */
package jallera;

import android.view.View;

import com.hl.livesdk.GiftSelectedInfo;

import liveroom.GiftPanelListener;
import app.net.json.Settings2;

public class GiftClickListener implements View.OnClickListener {
    public final BannerItem item;
    public final BannerController controller;
    public GiftClickListener(BannerController c, BannerItem bi) {
        this.controller = c;
        this.item = bi;
    }
    @Override
    public void onClick(View v) {
        GiftSelectedInfo giftSelectedInfo;
        // With no listener set, the tap is ignored.
        if (controller.listener != null) {
            // 分发广播项目
            BannerController.BannerListener listener = controller.listener;
            BannerItem item = this.item;
            GiftPanelListener panel = (GiftPanelListener) listener;
            if (item.special) {
                panel.outer.openGamePage(item.gameUrl, 1921);
            } else {
                GiftSelectedInfo.GiftSelectedType t = GiftSelectedInfo.GiftSelectedType.GIFT;
                // tabId is a string, and Integer.parseInt throws NumberFormatException on null or
                // non-numeric text: "3" gives 3, while null or "abc" leaves -1.
                int tabid = -1;
                try {
                    tabid = Integer.parseInt((item.tabId));
                } catch (NumberFormatException e) {
                }
                giftSelectedInfo = new GiftSelectedInfo(t, tabid, item.lockGiftId);
                Settings2.Builder builder = new Settings2.Builder();
                builder.first = 4;
                Settings2 em = new Settings2(builder);
                panel.outer.openGiftPanel(giftSelectedInfo, em);
            }
        }
    }
}
