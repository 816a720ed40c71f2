package originclick;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The click on the home page's NFT origin notice (nftorigin.OriginDialog) for the type it was shown for (16 or 17):
 * no page of its own is known for these types, so the click closes the notice.
 */
public class OriginClickHandler implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int type;

    public OriginClickHandler(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
