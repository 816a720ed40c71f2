/*
 * Declares an empty holder whose only constructor passes a null view to HomeCommonCardHolder.
 */
package com.hl.homepage.view.card;

public class VideoRanKinFeatureCard$VideoFeatureCardHolder extends HomeCommonCard.HomeCommonCardHolder {
    protected VideoRanKinFeatureCard$VideoFeatureCardHolder() {
        super(null);
    }
}
