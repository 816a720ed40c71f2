/*
 * Turns a chest-open result into a dismissal of the dialog, passing an empty ChestOpenResult
 * unless the code is 1 and the payload is a ChestOpenResult.
 */
package app.gift.anim;

import com.valnelor.video.chat.ChestDialog;

import app.chest.ChestOpenRequest.ChestOpenResult;
import app.listener2.Callback;

public class ChestCallback implements Callback {

    public final ChestDialog dialog;

    public ChestCallback(ChestDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onResult(int code, Object obj) {
        ChestOpenResult result = new ChestOpenResult();
        if (code == 1) {
            if (obj instanceof ChestOpenResult) {
                result = (ChestOpenResult)obj;
            }
        }
        // Posted to the dialog's handler so the dismissal runs on that handler's thread.
        dialog.handler.post(new ChestDismissTask(dialog, result));

    }
}
