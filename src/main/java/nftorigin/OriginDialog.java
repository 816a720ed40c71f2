package nftorigin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * The notice the home page shows once per user for the NFT origin (HomeActivity.showOriginDialogOnce, types 16 and 17).
 * Its button hands the click to the handler it is given.
 */
public class OriginDialog extends AlertDialog {

    /** The notice's look; the home page shows the default one. */
    public enum OriginType {
        DEFAULT
    }

    public final OriginType originType;
    public final DialogInterface.OnClickListener clickHandler;

    public OriginDialog(Activity activity, OriginType originType, DialogInterface.OnClickListener clickHandler) {
        super(activity);
        this.originType = originType;
        this.clickHandler = clickHandler;
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok), clickHandler);
    }
}
