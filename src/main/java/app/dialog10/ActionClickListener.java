/*
 * Click handler that opens a chat through ZalnoTroManager with argument 1, but only when its
 * context is a live Activity, and then dismisses the given dialog.
 */
package app.dialog10;

import android.app.Activity;
import android.content.Context;
import android.app.Dialog;
import android.view.View;

import app.ui.dialog.SafeDialog;
import app.zalnotro.ZalnoTroManager;

public class ActionClickListener implements View.OnClickListener {

    public final Context context;
    public final Dialog dialog;

    public ActionClickListener(Context context, Dialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // A plain Context or a finishing Activity skips the chat call, but the dismiss below still
        // runs in every case.
        if (context instanceof Activity
                && SafeDialog.isActivityAlive((Activity)context)) {
            ZalnoTroManager.INSTANCE.openChat(context, 1);
        }
        dialog.dismiss();
    }
}
