/*
 * Walks the manager's dialog queue, removing and dismissing each queued dialog except InputDialog,
 * OptionDialog2 and ColorTipDialog instances and any dialog found in keepList. A null or empty
 * keepList protects nothing beyond those three types.
 */
package app.dialog9;

import app.ui.dialog.SafeDialog;
import app.dialog10.OptionDialog2;
import app.dialog14.ColorTipDialog;
import app.dialog14.InputDialog;

import com.valnelor.video.chat.manager.dialog.DialogManagerImpl;

import java.util.List;
import java.util.ListIterator;

public class DialogDismissTask implements Runnable {
    public final List keepList;
    public final DialogManagerImpl manager;

    public DialogDismissTask(DialogManagerImpl manager, List keepList) {
        this.manager = manager;
        this.keepList = keepList;
    }

    @Override
    public void run() {
        if (manager.dialogQueue.size() != 0) {

            ListIterator<SafeDialog> it = manager.dialogQueue.listIterator();
            while (it.hasNext()) {

                SafeDialog ele = it.next();

                // A null entry fails every instanceof test, so it is removed unless keepList
                // contains null.
                if (!(ele instanceof InputDialog) &&
                        !(ele instanceof OptionDialog2) &&
                        !(ele instanceof ColorTipDialog) &&
                        (this.keepList == null || this.keepList.size() == 0 || !this.keepList.contains(ele))) {
                    // Removing through the iterator rather than through the list keeps the walk
                    // valid while the queue shrinks.
                    it.remove();

                    // Dialogs that are not showing just leave the queue without a dismiss call.
                    if (ele != null && ele.isShowing()) {
                        ele.dismiss();
                    }
                }
            }
        }
    }
}
