/*
 * Routes a click by action code: code 0 only reports a notice click with the dialog's report
 * parameters, and any other code switches the dialog to its first tab.
 */
package app.selvitec.callbacks;

import android.view.View;

import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

public final class NoticeClickListener implements View.OnClickListener {
    public final UpLiveSelviTecDialog dialog;
    public final int action;

    public NoticeClickListener(UpLiveSelviTecDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UpLiveSelviTecDialog host = this.dialog;
                host.reportClick(host.reportParams, UpLiveSelviTecDialog.ClickType.NOTICE);
                return;
            default:
                UpLiveSelviTecDialog host2 = this.dialog;
                // Passes false here, where DialogActionClickListener passes true for the second
                // tab.
                host2.switchTab(host2.firstTab, false);
                return;
        }
    }
}
