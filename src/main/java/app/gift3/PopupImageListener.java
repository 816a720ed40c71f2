package app.gift3;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import app.chat6.StateHolder;
import app.ui2.SafePopupWindow;
import app.widget5.SafeImageView;

import com.hl.live.utils.classload.ImageUtils;

/**
 * Callback for an image load that, once the image arrives, shows the popup centered above the
 * anchor view. It shows nothing if the popup is already showing or dismissed, if the config's tag
 * names a different image, if the config is no longer pending, or if the anchor's Activity is
 * finishing or destroyed. A failed load does nothing.
 */
public class PopupImageListener implements ImageUtils.ImageLoadListener {
    public final SafePopupWindow popup;
    public final View anchor;
    public final PopupManager config;
    public final String imageKey;
    public final SafeImageView tipHelper;
    public final String tipText;

    public PopupImageListener(SafePopupWindow popup, View anchor, PopupManager config, String imageKey,
                              SafeImageView tipHelper, String tipText) {
        this.popup = popup;
        this.anchor = anchor;
        this.config = config;
        this.imageKey = imageKey;
        this.tipHelper = tipHelper;
        this.tipText = tipText;
    }

    @Override
    public void onLoadComplete(String imageUri, View view, final Bitmap loadedImage) {
        if (popup != null && anchor != null && !popup.isShowing() && !popup.dismissed) {
            // A non-empty tag that differs from imageKey stops the show; a null config or an empty
            // tag skips this check.
            if (config != null && !TextUtils.isEmpty(config.tag)
                    && !TextUtils.equals(config.tag, imageKey)) {
                return;
            }

            // A null config skips this check as well.
            if (config != null && !config.pending) {
                return;
            }

            if (anchor.getContext() != null) {
                // Parsed as non-Activity OR (not finishing AND not destroyed), so any other
                // context passes, and an Activity must be alive.
                if (!(anchor.getContext() instanceof Activity) || !((Activity) anchor.getContext())
                        .isFinishing() && !((Activity) anchor.getContext()).isDestroyed()) {

                    tipHelper.loadImage(tipText, 0);
                    int[] local = new int[2];
                    anchor.getLocationInWindow(local);
                    int w = anchor.getWidth();
                    // With the anchor at x 100 and width 200 and a popup 120 wide, x is 100 + 80/2
                    // = 140. y is the anchor's top minus the popup height, so the popup's bottom
                    // meets the anchor's top. A failed show is swallowed.
                    try {
                        // Centered horizontally above the anchor
                        popup.showAtLocation(anchor, Gravity.NO_GRAVITY,
                                local[0] + (w - popup.getWidth()) / 2, local[1] - popup.getHeight());
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * A failed load leaves the popup unshown.
     */
    @Override
    public void onLoadFailed(String uri, View view, StateHolder holder) {
    }
}
