/*
 * Handles the result of a profile action menu. A code of 1 carries an Integer choice: 1 runs a
 * menu action on the activity, 2 opens a report dialog for the viewed user, and 3 changes that
 * user's block state. The activity and a flag are fixed at construction, and the flag picks which
 * way choice 3 goes.
 */
package app.feed.handlers;

import android.content.ContentValues;

import androidx.fragment.app.FragmentManager;

import app.AppRuntime;
import events.EventDispatcher;
import app.launch.LiveListFragment;
import app.listener2.Callback;
import app.media.thumb.ReportDialog;
import app.net3.RoomInfo;
import util.strings.StringDecoder;
import app.ui7.UserProfileLauncher;
import app.util8.ToastCompat;

import com.highlive.live.R;

import live.room.ContributeApi;

public class ActionMenuListener implements Callback {
    public final UserProfileLauncher activity;
    /**
     * When true, choice 3 removes the user from the blocked set. When false, it adds them and
     * posts a tag event.
     */
    public final boolean reportable;

    public ActionMenuListener(UserProfileLauncher userProfileLauncher, boolean reportable) {
        this.activity = userProfileLauncher;
        this.reportable = reportable;
    }

    @Override // app.listener2.Callback
    public void onResult(int code, Object result) {
        // Other codes are ignored. The result is cast and unboxed only for code 1, so for that
        // code it must be a non-null Integer.
        if (code == 1) {
            int intValue = ((Integer) result).intValue();
            if (intValue == 1) {
                // Skips the action once the activity is finishing or destroyed, so nothing is
                // started on a screen that is going away.
                if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                    StringDecoder.a("", "");
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(StringDecoder.a("", ""), 1);
                    this.activity.performMenuAction(false, false, 1);
                }
            } else if (intValue == 2) {
                UserProfileLauncher userProfileLauncher = this.activity;
                // Each choice 2 builds a new dialog and stores it in the activity's field,
                // replacing any earlier one.
                userProfileLauncher.reportDialog = new ReportDialog(userProfileLauncher);
                ReportDialog reportDialog = this.activity.reportDialog;
                RoomInfo roomInfo = this.activity.userInfo;
                reportDialog.setReportData(roomInfo, "", roomInfo.getUid(), ContributeApi.REPORT_TYPE.OTHERPAGE.getValue(), "", this.activity.extraInfo, 0, "");
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                // The dialog is not shown if the activity refuses dialogs, has no fragment
                // manager, or has already saved its state. It stays assigned to the activity
                // either way.
                if (this.activity.canShowDialog() && supportFragmentManager != null && !supportFragmentManager.isStateSaved()) {
                    this.activity.reportDialog.show2(supportFragmentManager, ReportDialog.class.getName());
                }
            } else if (intValue != 3) {
            } else {
                // Unblock path: it returns early, so no tag event is posted for an unblock.
                if (this.reportable) {
                    this.activity.blockedIds.remove(this.activity.userInfo.getUid());
                    UserProfileLauncher.updateBlockViews(this.activity);
                    ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.ffooss, 0);
                    return;
                }
                // Block path: the uid is added, the block views refresh, a toast shows, and a
                // LiveListFragment.TagEvent carrying true and the uid goes out through the event
                // dispatcher.
                this.activity.blockedIds.add(this.activity.userInfo.getUid());
                UserProfileLauncher.updateBlockViews(this.activity);
                ToastCompat.showResToast(AppRuntime.application.getApplicationContext(), R.string.aattss, 0);
                EventDispatcher.getInstance().post(new LiveListFragment.TagEvent(true, this.activity.userInfo.getUid()));
            }
        }
    }
}
