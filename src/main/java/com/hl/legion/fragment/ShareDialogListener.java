/*
 * Carries the LegionShareDialog that LegionShareFragment.closeShare casts to and dismisses.
 */
package com.hl.legion.fragment;

public class ShareDialogListener implements LegionShareFragment.ShareListener {
    public final LegionShareDialog dialog;

    public ShareDialogListener(LegionShareDialog dialog) {
        this.dialog = dialog;
    }
}
