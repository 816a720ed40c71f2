/*
 * Forwards image results from a widget callback to the owning card's action callback. Only result
 * code 1 is handled: its payload is cast to FrescoImageView.ImageInfo2 and passed to
 * onCaptureUpdated when the card has an actionCallback. Every other code is ignored.
 */
package com.hl.homepage.view.card;

import app.homecard.CardActionCallback;
import app.listener2.Callback;
import app.widget5.FrescoImageView;

public class VideoFeatureCardCallback implements Callback {

    public final VideoFeatureCard card;

    public VideoFeatureCardCallback(VideoFeatureCard tempCard) {
        card = tempCard;
    }

    @Override
    public void onResult(int code, Object object) {
        CardActionCallback actionCallback;
        switch (code) {
            case 1:
                // The cast throws ClassCastException if code 1 arrives with another payload type.
                FrescoImageView.ImageInfo2 imageInfo = (FrescoImageView.ImageInfo2) object;
                actionCallback = card.actionCallback;
                if (actionCallback != null) {
                    actionCallback.onCaptureUpdated(imageInfo);
                }
                return;
        }
    }
}
