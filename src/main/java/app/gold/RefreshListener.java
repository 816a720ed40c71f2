/*
 * Callback that stores a successful ItemSummary result in the GoldDialog's info and then refreshes
 * the dialog on the main thread if it is still showing.
 */
package app.gold;

import app.coindialog.GoldDialog;
import app.data2.ItemSummary;
import app.listener2.Callback;
import app.task5.MainHandler;

public class RefreshListener implements Callback {

    public final GoldDialog dialog;

    public RefreshListener(GoldDialog goldDialog) {
        this.dialog = goldDialog;
    }

    @Override
    public void onResult(int i, Object obj) {
        if (i == 1 && (obj instanceof ItemSummary)) {
            // info is assigned on the callback's thread before posting, so it is updated even when
            // the dialog has closed and the refresh is skipped.
            dialog.info = (ItemSummary) obj;
            MainHandler.post2(new Runnable() {
                @Override
                public void run() {
                    if(!dialog.isShowing()){
                        return;
                    }
                    dialog.refresh(true);
                }
            });
        }
    }

}
