/*
 * Shows the chest dialog for a ChestManager's current chest item when run, or ends the manager's
 * current entry instead. It ends the entry if the hosting activity is finishing or if the
 * manager's DialogRequest callback is missing or declines. Otherwise it wires the manager's
 * handler and a new ChestEventHandler into a ChestDialog, stores the dialog on the manager, shows
 * it, and then notifies the manager's chestListener through onReject.
 */
package app.gift.anim;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.report4.DialogRequest;

import com.valnelor.video.chat.ChestDialog;
import com.valnelor.video.chat.ChestEventHandler;
import com.valnelor.video.chat.ChestManager;

public class ChestDialogTask implements Runnable {

    public final ChestManager host;

    public ChestDialogTask(ChestManager manager) {
        host = manager;
    }

    @Override
    public void run() {
        ChestManager host = this.host;
        // host.context is cast to Activity, so the manager must be built with an Activity context
        // or this line throws ClassCastException.
        if (((Activity) host.context).isFinishing()) {
            host.finishCurrent();
            return;
        }
        DialogRequest p = host.callback;
        // Both a non-null callback and a true tryAcquire are needed to show anything; either
        // failing takes the else branch and finishes the current entry.
        if (p != null && p.tryAcquire(host)) {
            Context context = host.context;
            ChestManager.ChestItem data = host.currentChest;
            Handler handler = host.uiHandler;
            ChestEventHandler listener = new ChestEventHandler(host);
            ChestDialog dialog = new ChestDialog(context);
            dialog.chestItem = data;
            dialog.handler = handler;
            dialog.listener = listener;
            dialog.showListener = dialog;
            dialog.dismissListener = dialog;
            // Assigned before showDialog, so the manager already holds the dialog while it is on
            // screen.
            host.dialog = dialog;
            dialog.showDialog();
            if (host.chestListener != null) {
                host.chestListener.onReject();
            }

        } else {
            host.finishCurrent();
        }
    }
}
