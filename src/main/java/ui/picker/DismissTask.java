/*
 * Final step of PickerPopup.dismiss, posted to the root view: it detaches popupView and clears
 * shown and dismissing, so the popup can be shown and dismissed again.
 */
package ui.picker;

import java.util.Objects;

public class DismissTask implements Runnable {
    public final PickerPopup owner;
    public DismissTask(PickerPopup owner) { this.owner = owner; }
    @Override
    public void run() {
        this.owner.rootView.removeView(owner.popupView);
        this.owner.shown = false;
        this.owner.dismissing = false;
        Objects.requireNonNull(this.owner);
    }
}
