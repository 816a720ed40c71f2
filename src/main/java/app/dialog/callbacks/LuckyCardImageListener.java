/*
 * On a loaded card image, replaces any open lucky card dialog with a new one and shows it. The new
 * dialog uses the bitmap as its background, the controller's userInfo as card data and a
 * LuckyCardCallback as its listener. The controller then keeps the new dialog and requests pay
 * dialog 115 with a LuckyCardShowCallback. Nothing happens if the controller reports itself
 * invalid, and load failures are ignored.
 */
package app.dialog.callbacks;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.ad.model.AdInfo;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.pay.lucky.LuckyCardDialog;
import com.valnelor.video.chat.first.FirstRechargeGiftController;
import com.valnelor.video.chat.first.LuckyCardCallback;
import app.chat6.StateHolder;

public class LuckyCardImageListener implements ImageUtils.ImageLoadListener {
    public final FirstRechargeGiftController controller;

    public LuckyCardImageListener(FirstRechargeGiftController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadFailed(String uri, View view, StateHolder failReason) {
    }

    @Override
    public void onLoadComplete(String uri, View view, Bitmap loadedImage) {
        FirstRechargeGiftController controller = this.controller;
        BitmapDrawable background = new BitmapDrawable(loadedImage);
        if (!controller.isInvalid()) {
            // The old dialog is dismissed and cleared before the new one is built, so this path
            // never leaves two lucky card dialogs referenced by the controller.
            if (controller.luckyCardDialog != null) {
                controller.luckyCardDialog.dismiss();
                controller.luckyCardDialog = null;
            }
            Activity activity = controller.activity;
            AdInfo info = controller.userInfo;
            LuckyCardCallback listener = new LuckyCardCallback(controller);
            LuckyCardDialog dialog = new LuckyCardDialog(activity);
            dialog.background = background;
            dialog.cardData = info;
            dialog.listener = listener;
            dialog.show();
            // Stored before showPayDialog is called, so a LuckyCardShowCallback that reads
            // controller.luckyCardDialog finds the new dialog.
            controller.luckyCardDialog = dialog;
            controller.showPayDialog(115, new LuckyCardShowCallback(controller));
        }
    }
}
