/*
 * Click handler that closes a dialog and then reports a confirmation: it dismisses the dialog
 * first and afterwards calls the callback with code 1 and no content. When the dialog field is
 * null, the whole click is ignored, including the callback.
 */
package app.dialog10;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import app.listener2.Callback;
import util.strings.StringDecoder;

public class ConfirmClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final boolean reportStats;
    public final int value;
    public final Callback callback;

    public ConfirmClickListener2(Dialog dialog, boolean stat, int value, Callback listener) {
        this.dialog = dialog;
        this.reportStats = stat;
        this.value = value;
        this.callback = listener;
    }

    @Override
    public void onClick(View v) {
        if(dialog != null){
            dialog.dismiss();

            if(!reportStats){
                StringDecoder.decode("", "");
                ContentValues values = new ContentValues();
                values.put(StringDecoder.decode("", ""), value);
                values.put(StringDecoder.decode("", ""), 1);
            }

            // The callback is optional. Because it runs after dismiss, it always sees a dialog
            // that has already been told to close.
            if(callback != null){
                callback.onResult(1, null);
            }
        }
    }
}
