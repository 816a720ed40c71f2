/*
 * Routes a click on the boost dialog by action code. Code 0 logs a help click, opens a
 * bottom-anchored web dialog when the manager's activity is a FragmentActivity, and reports event
 * 51. Any other code closes the dialog.
 */
package app.selvitec.callbacks;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.boost.ConnectionManager;
import util.strings.StringDecoder;
import app.util8.DisplayUtils;
import com.hl.live.boost.uplive.BoostManager;
import com.hl.live.boost.uplive.UpLiveSelviTecDialog;

public final class H5ClickListener implements View.OnClickListener {
    public final int action;
    public final UpLiveSelviTecDialog dialog;

    public H5ClickListener(UpLiveSelviTecDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                UpLiveSelviTecDialog dialog2 = this.dialog;
                dialog2.reportClick(dialog2.reportParams, UpLiveSelviTecDialog.ClickType.HELP);
                BoostManager manager = dialog2.manager;
                // The web dialog is shown through the support fragment manager, so it needs a
                // FragmentActivity; without one it is skipped, but the event below is still
                // reported.
                if (manager != null && (manager.activity instanceof FragmentActivity)) {
                    ConnectionManager.H5Param.Builder builder = new ConnectionManager.H5Param.Builder();
                    builder.url = StringDecoder.decode("", "");
                    builder.from = BoostManager.prefixText;
                    // Taps outside the web dialog do not close it.
                    builder.canceledOnTouchOutside = false;
                    builder.transparentBackground = true;
                    builder.height = DisplayUtils.dpToPx(450.0f);
                    builder.gravity = ConnectionManager.H5Param.Gravity.BOTTOM;
                    ConnectionManager.H5Param param = new ConnectionManager.H5Param(builder);
                    ConnectionManager.newInstance(param, manager).showDialog(((FragmentActivity) manager.activity).getSupportFragmentManager(), StringDecoder.decode("", ""));
                }
                // The manager is read again here, so event 51 is sent whenever a manager exists,
                // whether or not the web dialog opened.
                BoostManager manager2 = dialog2.manager;
                if (manager2 != null) {
                    manager2.reportEvent(51);
                    return;
                }
                return;
            default:
                UpLiveSelviTecDialog dialog1 = this.dialog;
                dialog1.closeDialog();
                break;
        }
    }
}
