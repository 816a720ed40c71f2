/*
 * Handles a popup dismissal in one of two ways chosen by kind. Kind 0 treats target as a
 * GiftPopupHolder and clears its popup reference. Any other kind treats target as a
 * PetDialogFragment: it resets the background view if present, posts a DispatchRunnable with code
 * 11 after 500 ms and clears pendingPopup.
 */
package gift.player;

import android.view.View;
import android.widget.PopupWindow;

import app.pendant.DispatchRunnable;
import app.pet.ui.PetDialogFragment;

import com.highlive.live.R;

public final class DismissListener implements PopupWindow.OnDismissListener {
  public final Object target;
  public final int kind;

  public DismissListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onDismiss() {
    switch (kind) {
      case 0:
        ((GiftOverlay.GiftPopupHolder) target).popup = null;
        break;
      default:
        PetDialogFragment f = (PetDialogFragment) target;
        View anchor = f.backgroundView;
        if (anchor != null) {
          anchor.setBackgroundResource(R.drawable.eeaamm);
        }
        f.handler.postDelayed(new DispatchRunnable(f, 11), 500L);
        f.pendingPopup = null;
        break;
    }
  }
}
