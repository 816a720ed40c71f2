/*
 * Home tabs click handler that logs event 309 and, while the host activity is alive, asks for
 * location permissions at runtime on Android 6.0 and up, or on older versions opens a screen
 * chosen by the fragment's lastState.
 */
package app.feed.handlers;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import app.bridge2.PermissionUtils;
import app.config.VersionInfo;
import app.listener2.MediaUtils;
import app.util2.Analytics;
import app.ui7.HomeTabsFragment;
import app.common.util.StringHelper;

public class PermissionClickListener implements View.OnClickListener {

    public final HomeTabsFragment owner;

    public PermissionClickListener(HomeTabsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Analytics.track(309);
        if (!owner.isActivityAlive()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Request code 10 identifies this request in the fragment's permission result
            // callback.
            owner.requestPermissions(PermissionUtils.PERMISSIONS_LOCATION, 10);
        } else {
            String baseName = VersionInfo.BASE_NAME;
            MediaUtils.getPackageName2();
            Intent intent = new Intent();
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(268435456);
            // lastState 2 and 3 choose different decoded actions; other values leave the action
            // unset.
            if (owner.lastState == 2) {
                intent.setAction(StringHelper.convert("", ""));
            } else if (owner.lastState == 3) {
                intent.setAction(StringHelper.convert("", ""));
            }
            owner.startActivity(intent);
        }
    }
}
