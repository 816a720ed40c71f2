package homedialogs;

import android.app.Activity;
import android.content.DialogInterface;

import com.hl.live.utils.CommonsSDK;

/** The upgrade dialog's "upgrade" button: opens the app's page in the app store. */
public class UpgradeClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public UpgradeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity != null) {
            CommonsSDK.openMarket(activity, activity.getPackageName());
        }
    }
}
