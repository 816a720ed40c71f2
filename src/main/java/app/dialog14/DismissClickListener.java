package app.dialog14;

import android.content.DialogInterface;

/**
 * The positive button of the alert that WebPageDialog's cancel button raises: closes the alert and the web page dialog.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    public final WebPageDialog owner;

    public DismissClickListener(WebPageDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.dismiss();
    }
}
