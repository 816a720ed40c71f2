/*
 * Callback for a report request that dismisses its GoldDialog on the main thread when the result
 * code is 1; any other code leaves the dialog open.
 */
package app.gold;

import app.coindialog.GoldDialog;
import app.listener2.Callback;
import app.task5.MainHandler;

public class DismissListener implements Callback {

    public final GoldDialog dialog;

    public DismissListener(GoldDialog goldDialog) {
        this.dialog = goldDialog;
    }

    @Override
    public void onResult(int i, Object obj) {
        if (i == 1) {
            // Dismissal is posted through MainHandler rather than called directly, since the
            // result may arrive off the UI thread.
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            });
        }
    }
}
