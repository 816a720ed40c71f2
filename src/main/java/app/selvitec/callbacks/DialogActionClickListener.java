/*
 * Routes a click on the boost dialog by the action code fixed at construction: code 0 closes the
 * dialog, and any other code switches it to its second tab.
 */
package app.selvitec.callbacks;

import android.view.View;

import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int action;
    public final UpLiveSelviTecDialog dialog;

    public DialogActionClickListener(UpLiveSelviTecDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UpLiveSelviTecDialog dialog = this.dialog;
                dialog.closeDialog();
                break;
            // Every non-zero code, such as 1 or -1, takes this branch.
            default:
                UpLiveSelviTecDialog dialog1 = this.dialog;
                dialog1.switchTab(dialog1.secondTab, true);
                break;
        }
    }
}
