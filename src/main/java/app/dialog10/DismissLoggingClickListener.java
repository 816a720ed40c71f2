/*
 * On a dialog button click, dismisses the clicked dialog, then fills a local ContentValues with
 * the integer 3 under a decoded key.
 */
package app.dialog10;

import android.content.ContentValues;
import android.content.DialogInterface;

import util.strings.StringDecoder;

public class DismissLoggingClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        StringDecoder.decodeString("", "");

        ContentValues values = new ContentValues();
        values.put(StringDecoder.decodeString("", ""),
        Integer.valueOf(3));

    }
}
