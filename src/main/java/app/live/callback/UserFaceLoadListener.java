/*
 * Stores the bitmap handed over when the user face finishes loading in the QR card fragment's
 * qrBitmap, replacing any earlier value.
 */
package app.live.callback;

import android.graphics.Bitmap;

import com.hl.common.listener.QRCardUserFaceLoadLis;

import app.live.ui3.QrCardFragment;

public class UserFaceLoadListener implements QRCardUserFaceLoadLis {
    public final QrCardFragment host;
    public UserFaceLoadListener(QrCardFragment f){this.host=f;}

    @Override
    public void onUserFaceLoaded(Bitmap b) {
        host.qrBitmap = b;
    }
}
