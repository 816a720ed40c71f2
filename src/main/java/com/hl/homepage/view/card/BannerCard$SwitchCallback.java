package com.hl.homepage.view.card;

import android.view.View;

import com.valnelor.tasksystem.banner.TaskSystemBannerData;

import app.banner.BannerView;

/**
 * The banner card's switch listener: BannerView reads the card (this$0) and its banner data (val$a)
 * from it to report the shown item.
 */
public class BannerCard$SwitchCallback implements BannerView.OnBannerSwitchListener {
    public final BannerCard this$0;
    public final TaskSystemBannerData val$a;

    public BannerCard$SwitchCallback(BannerCard card, TaskSystemBannerData bannerData) {
        this.this$0 = card;
        this.val$a = bannerData;
    }

    @Override
    public void onSwitch(View view, int position) {

    }
}
