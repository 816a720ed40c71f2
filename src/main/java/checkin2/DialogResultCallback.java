/*
 * Callback contract that reports a dialog together with two boolean outcome flags.
 */
package checkin2;

import android.content.DialogInterface;

public interface DialogResultCallback {
    void onDialogResult(DialogInterface dialogInterface, boolean firstFlag, boolean secondFlag);
}
