/*
 * Opens the video list for the country shown on a country head card. It acts only when the card
 * has a head callback and the listener has a country. Taps are throttled with the card's
 * lastClickTime, which is read and written on the card itself, so every listener attached to the
 * same card shares one throttle.
 */
package com.hl.homepage.view.card;

import android.view.View;

import app.feed2.VideoListActivity;
import app.net6.ErrorReporter;

import com.hl.live.utils.CommonsSDK;
import com.hl.user.global.presenter.bo.CountryBo;

/**
 * 国家头部点击
 */
public class GlobalHeadClickListener implements View.OnClickListener {
    private final GlobalHeadCard card;
    private final CountryBo country;

    public GlobalHeadClickListener(GlobalHeadCard card, CountryBo country) {
        this.card = card;
        this.country = country;
    }

    @Override
    public void onClick(View v) {
        // The callback is only checked for null here and is never called.
        GlobalHeadCard.HeadCallback headCallback = card.headCallback;
        if(headCallback != null){
            CountryBo country = this.country;
            if(country != null){
                long lastClickTime = card.lastClickTime;
                String reporterTag = ErrorReporter.TAG;
                // 防止重复点击
                if(!CommonsSDK.isFastClick(lastClickTime)){
                    // The time is stored before the activity starts, so a second quick tap is
                    // already refused by isFastClick.
                    card.lastClickTime = System.currentTimeMillis();
                    VideoListActivity.start(v.getContext(), country);
                }
            }
        }
    }
}
