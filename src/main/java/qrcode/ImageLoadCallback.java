/*
 * Puts a finished QR bitmap on a QrCardHolder's avatar view, posted to the main thread, and only
 * then tells the wrapped callback with code 1.
 */
package qrcode;

import android.graphics.Bitmap;

import app.listener2.Callback;
import app.task5.MainHandler;

public class ImageLoadCallback implements Callback {
    public final QrCardHolder card;
    public final Callback callback;

    public ImageLoadCallback(QrCardHolder card, Callback callback) {
        this.card = card;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, final Object obj) {
        // Any other code, such as 2 from a failed encode, is dropped, and the wrapped callback
        // never fires.
        if (code == 1) {
            if (obj != null && card.avatar != null) {
                MainHandler.post2(new Runnable() {

                    @Override
                    public void run() {
                        card.avatarBitmap = (Bitmap) obj;
                        card.avatar.setImageBitmap(card.avatarBitmap);
                        callback.onResult(1, null);
                    }
                });
            }
        }
    }
}
