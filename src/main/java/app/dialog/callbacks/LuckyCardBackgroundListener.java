/*
 * When a background bitmap finishes loading, switches the controller's open lucky card dialog into
 * its result layout. The bitmap becomes the dialog background, the title is shown, the share and
 * header views are hidden, and the confirm area's bottom margin is set to 31 dp. The messageText
 * and rewardText views are each passed to p_2.d together with a string resource. Load failures are
 * ignored.
 */
package app.dialog.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.FrameLayout;

import com.highlive.live.R;
import com.hl.live.utils.classload.ImageUtils;
import com.hl.pay.lucky.LuckyCardDialog;
import com.valnelor.video.chat.first.FirstRechargeGiftController;
import app.util8.DisplayUtils;
import app.chat6.StateHolder;

public class LuckyCardBackgroundListener implements ImageUtils.ImageLoadListener {
    public final FirstRechargeGiftController controller;

    public LuckyCardBackgroundListener(FirstRechargeGiftController controller) {
        this.controller = controller;
    }

    @Override
    public void onLoadFailed(String uri, View view, StateHolder failReason) {
    }

    @Override
    public void onLoadComplete(String uri, View view, Bitmap loadedImage) {
        FirstRechargeGiftController controller = this.controller;
        // Nothing changes when no lucky card dialog exists, or when that dialog is cancelable or
        // has no rootLayout; showingResult is set to true only on this path.
        if (controller.luckyCardDialog != null) {
            BitmapDrawable drawable = new BitmapDrawable(loadedImage);
            LuckyCardDialog dialog = controller.luckyCardDialog;
            // The background is stored in the dialog's field as well as applied to rootLayout.
            if (!dialog.cancelable && dialog.rootLayout != null) {
                dialog.showingResult = true;
                dialog.background = drawable;
                dialog.rootLayout.setBackground(drawable);
                dialog.titleText.setVisibility(View.VISIBLE);
                androidx.browser.trusted.p_2.d(R.string.eellee, dialog.messageText);
                dialog.shareLayout.setVisibility(View.GONE);
                dialog.headerImage.setVisibility(View.GONE);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) dialog.confirmLayout.getLayoutParams();
                params.bottomMargin = DisplayUtils.dpToPx(31.0f);
                dialog.confirmLayout.setLayoutParams(params);
                androidx.browser.trusted.p_2.d(R.string.eelldd, dialog.rewardText);
            }
        }
    }
}
