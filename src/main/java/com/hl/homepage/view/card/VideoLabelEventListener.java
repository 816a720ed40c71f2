/*
 * Relays capture updates from a VideoLabelCard to the card's action callback: result code 1
 * carries an ImageInfo2 that is passed on, and any other code is ignored.
 */
package com.hl.homepage.view.card;

import app.widget5.FrescoImageView;

import app.homecard.CardActionCallback;

import app.listener2.Callback;

public class VideoLabelEventListener implements Callback {
    // ✅ 1. 显式声明 final 字段，保证外部类实例不可变
    public final VideoLabelCard card;

    // ✅ 2. 构造器直接初始化 final 字段
    public VideoLabelEventListener(VideoLabelCard card) {
        this.card = card;
    }
    @Override
    public void onResult(int resultCode, Object resultData) {

        // 1 是 capture 更新的 code
        if(1 == resultCode){
            // The cast expects code 1 to come with an ImageInfo2; any other object type throws
            // ClassCastException here.
            FrescoImageView.ImageInfo2 imageinfo2 = (FrescoImageView.ImageInfo2)resultData;
            CardActionCallback callback = card.actionCallback;
            // A null callback drops the update.
            if(callback != null){
                callback.onCaptureUpdated(imageinfo2);
            }
        }

    }
}
