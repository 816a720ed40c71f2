package com.hl.common.listener;

import android.graphics.Bitmap;

/** Told when the QR share card (with the user's face) has been drawn. */
public interface QRCardUserFaceLoadLis {

    enum QRCardType {
        NORMAL, SQUEAR, OBLATE
    }

    // The same event under the three names its users give it: the card holder calls onCardLoaded,
    // listeners implement onUserFaceLoaded or onFaceLoaded.
    default void onCardLoaded(Bitmap bitmap) {
        onUserFaceLoaded(bitmap);
    }

    default void onUserFaceLoaded(Bitmap bitmap) {
        onFaceLoaded(bitmap);
    }

    default void onFaceLoaded(Bitmap bitmap) {
    }
}
