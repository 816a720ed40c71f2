/*
 * Hands a generated QR bitmap to a QRCodeImageFrg through its uiHandler, where the bitmap is
 * cached, shown in logoView, and the progress bar is hidden.
 */
package qrcode;

import android.graphics.Bitmap;
import android.view.View;

import app.listener2.Callback;

import com.hl.user.lib_zxing.view.QRCodeImageFrg;

public class QrCodeFragCallback implements Callback {
    public final QRCodeImageFrg fragment;

    public QrCodeFragCallback(QRCodeImageFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, final Object obj) {
        if (code == 1 && obj != null) {
            fragment.uiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Cached before the view check, so the bitmap is kept even when logoView or
                    // progressBar is null at that moment.
                    fragment.cachedBitmap = (Bitmap) obj;
                    if (fragment.logoView == null || fragment.progressBar == null) {
                        return;
                    }
                    fragment.logoView.setImageBitmap(fragment.cachedBitmap);
                    fragment.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }
}
