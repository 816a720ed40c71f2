/*
 * Shows the tip popup below an anchor view, centred on it, then stores popupShownKey as true in
 * PrefsStore. The runnable is posted, so it first returns if the host activity is gone, finishing
 * or destroyed.
 */
package app.live.ui5;

import android.view.View;

import app.settings3.PrefsStore;

import app.form.RankAdapter;

import app.format2.UiHelper;

public class ShowPopupRunnable implements Runnable {
    public final RankAdapter fragment;
    public final View anchor;
    public final View parent;

    public ShowPopupRunnable(RankAdapter fragment, View anchor, View parent) {
        this.fragment = fragment;
        this.anchor = anchor;
        this.parent = parent;
    }

    @Override
    public void run() {
        if (fragment.host == null || fragment.host.isFinishing() || fragment.host.isDestroyed()) {
            return;
        }
        // With no anchor, nothing is shown and the flag stays unset.
        if (anchor != null) {
            int btnWidth = anchor.getMeasuredWidth();
            int popWidth = parent.getMeasuredWidth();
            // Shifts left by half the width difference so the centres line up; a 300 px popup
            // under a 100 px button gives -(150 - 50) = -100.
            int offsetX = -(popWidth / 2 - btnWidth / 2);
            int offsetY = 0;
            UiHelper.decodeAll("", "", "", "", "", "");
            try {
                fragment.tipPopup.showAsDropDown(anchor, offsetX, offsetY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PrefsStore.getInstance(fragment.context).putBoolean(PrefsStore.popupShownKey, true);
        }
    }
}
