/*
 * Dialog listener that sets the match activity's isPaused flag while the dialog is shown and
 * clears it on dismiss; the other callbacks do nothing. MatchWebViewClient checks that flag before
 * it opens another user dialog.
 */
package handlers;

import app.net3.RoomInfo;

import gamematch.MatchGameActivity;

import com.hl.user.dialog.AnchorBaseDialog;

public class DialogCallback implements AnchorBaseDialog.DialogListener {

    public final MatchGameActivity activity;

    public DialogCallback(MatchGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.isPaused = false;
    }

    @Override
    public void onShow() {
        activity.isPaused = true;
    }

    @Override
    public void onEnterRoom(RoomInfo roomInfo) {
    }

    @Override
    public void onFollowClick() {

    }

    @Override
    public void onMessageClick() {

    }

    @Override
    public void onReportClick(String name, boolean showReport) {

    }

}
