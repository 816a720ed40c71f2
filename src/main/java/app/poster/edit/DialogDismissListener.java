/*
 * Handles the two buttons of the page's sheet dialog. Both buttons close the dialog, and only the
 * negative button then calls updateSocialBinding(true) on the page.
 */
package app.poster.edit;

import app.dialog10.DialogHelper.ActionListener;

import poster.PosterEditActivity;

public class DialogDismissListener implements ActionListener {
    public final PosterEditActivity page;

    public DialogDismissListener(PosterEditActivity page) {
        this.page = page;
    }

    @Override
    public void onPositive() {
        this.page.sheetDialog.dismiss();
    }

    @Override
    public void onNegative() {
        this.page.sheetDialog.dismiss();
        this.page.updateSocialBinding(true);
    }
}
