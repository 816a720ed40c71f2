/*
 * Reacts to the pet dialog's WebView finishing a page. Unless the dialog is dismissed, it makes
 * the content view and WebView backgrounds transparent and pushes the current coin count into the
 * dialog. It also replays a refresh that was queued while the WebView reloaded. Close requests
 * from the base class go to dialog.dismiss.
 */
package dialog.listeners;

import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;

import com.lorbenix.lmdialogcomponent.DialogHolder;

import app.pet.ui.PetDialogFragment;
import app.storage.PageEventListener;

/**
 * PageEventListener for pet dialog WebView.
 */
public class DialogWebClient extends PageEventListener {
    public final PetDialogFragment dialog;

    public DialogWebClient(PetDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Everything below is skipped once the dialog is dismissed, so a closed dialog's views are
        // not touched.
        if (!dialog.dismissed) {
            View dialogView = ((DialogHolder) dialog.getHolder()).getContentView();
            if (dialogView != null) {
                dialogView.setBackgroundColor(Color.TRANSPARENT);
            }
            if (dialog.dialogWebView != null) {
                dialog.dialogWebView.setBackgroundColor(Color.TRANSPARENT);
            }
            // A failing coin update is only logged, so the queued refresh below still gets its
            // chance.
            try {
                if (dialog.currentPetDetail != null) {
                    dialog.updateCoins(dialog.currentPetDetail.coins);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // WebView重载期间有排队的刷新请求时，延迟执行刷新
            if (dialog.pendingRefreshDuringWebViewReload) {
                // The flag is cleared before the null checks, so if pet1Svga or pendingPet1JsonUrl
                // is null the queued refresh is dropped, not kept for later.
                dialog.pendingRefreshDuringWebViewReload = false;
                if (dialog.pet1Svga != null && dialog.pendingPet1JsonUrl != null) {
                    // Runs 800 ms later on the dialog's handler.
                    dialog.handler.postDelayed(dialog.refreshRunnable, 800);
                }
            }
        }
    }

    @Override
    public void dismissDialog() {
        dialog.dismiss();
    }
}
