/*
 * Click handler on the live preparation screen. It first hides the keyboard and tag group and
 * clears title focus, then either requests the storage permissions or starts the share intent. The
 * click is reported with code 103 in both cases.
 */
package app.live.callback;

import android.view.View;

import app.bridge2.PermissionUtils;
import app.live.ui3.LivePrepareFragment;

import java.util.Objects;

public class PermissionClickListener implements View.OnClickListener {
    public final LivePrepareFragment searchFragment;

    public PermissionClickListener(LivePrepareFragment livePrepareFragment) {
        this.searchFragment = livePrepareFragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.searchFragment.hideKeyboard();
        this.searchFragment.hideTagGroup();
        LivePrepareFragment.clearTitleFocus(this.searchFragment);
        LivePrepareFragment livePrepareFragment = this.searchFragment;
        Objects.requireNonNull(livePrepareFragment);
        // If any storage permission is missing, only the request is made here and no share intent
        // is started. Request code 2 identifies this request in the fragment's permission result
        // callback.
        if (PermissionUtils.anyPermissionMissing(PermissionUtils.PERMISSIONS_STORAGE)) {
            livePrepareFragment.requestPermissions(PermissionUtils.PERMISSIONS_STORAGE, 2);
        } else {
            livePrepareFragment.startShareIntent();
        }
        this.searchFragment.reportClick(103);
    }
}
