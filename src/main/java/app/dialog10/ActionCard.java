/*
 * Wraps a BaseDialog so that code expecting an Android DialogInterface can close it; cancel and
 * dismiss both forward straight to the wrapped dialog.
 */
package app.dialog10;

import android.content.DialogInterface;

import com.lorbenix.lmdialogcomponent.BaseDialog;

public class ActionCard implements DialogInterface {

    public final BaseDialog dialog;

    public ActionCard(BaseDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }
}
