/*
 * Dismisses its dialog on every tap and reports nothing back to any caller; the dialog must be
 * non-null. value and the reportStats flag only matter in the branch taken when reportStats is
 * false.
 */
package app.dialog10;

import android.app.Dialog;
import android.content.ContentValues;
import android.view.View;

import util.strings.StringDecoder;

public class StatClickListener implements View.OnClickListener {

    public final Dialog dialog;
    public final boolean reportStats;
    public final int value;

    public StatClickListener(Dialog dialog, boolean stat, int value) {
        this.dialog = dialog;
        this.reportStats = stat;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        if(!reportStats){
            StringDecoder.decode("", "");
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode("", ""), value);
            values.put(StringDecoder.decode("", ""), 0);
        }
    }
}
