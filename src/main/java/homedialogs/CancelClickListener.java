package homedialogs;

import android.content.DialogInterface;

/** The upgrade dialog's "later" button: closes the dialog. */
public class CancelClickListener implements DialogInterface.OnClickListener {

    public CancelClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
