/*
 * Responds to a team PK decision by building a page address from the outer control's team data and
 * opening it in an H5 dialog. It first skips when a dialog is already showing, then requires the
 * context to be a live foreground BaseActivity. The created dialog is stored in outer.dialog,
 * which is the state the first check reads, and it gets an ExitListener bound to the same control.
 */
package com.hl.game.pk.rendabex_team;

import app.dialog.presenter.H5Helper;
import app.dialog.presenter.LogUtil;

import app.logging.FileLogger;

import base.BaseActivity;

import app.dispatch3.CommonUtils;

import app.net6.AppConfig;

import util.strings.StringDecoder;

public class ConfirmListener implements TeamPKView.TeamPKListener {

    /**
     * The control whose roomId, teamInfo, context, currentUserId and dialog fields are read, and
     * whose dialog field is written.
     */
    public final TeamPKBaseControl outer;

    public ConfirmListener(TeamPKBaseControl outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(boolean isAgreed) {
        // Prevents stacking a second dialog while one is still visible.
        if (outer.dialog != null && outer.dialog.isShowing()) {
            StringDecoder.decode("", "");
            return;
        }

        String roomName = outer.teamInfo.name;
        String roomId = outer.roomId;
        // Assumes at least one team with at least one member; an empty array throws
        // ArrayIndexOutOfBoundsException.
        String creator = outer.teamInfo.teams[0].members[0].playerName;
        // isAgreed picks team 0's name, otherwise team 1's; teams therefore needs two entries when
        // false.
        String currentTeam = isAgreed ? outer.teamInfo.teams[0].teamName : outer.teamInfo.teams[1].teamName;
        // Always team 0's name, independent of isAgreed.
        String oppoTeam = outer.teamInfo.teams[0].teamName;
        // Compares the current user id with the app id ignoring case; currentUserId must be
        // non-null or this throws.
        String pkYet = StringDecoder.decode(outer.currentUserId.equalsIgnoreCase(AppConfig.AppStore.getId()) ? "" : "", "");

        // Page address carrying the team PK details
        String url = CommonUtils.appendKeyedString("", "",
                new StringBuilder().append(H5Helper.shadowTitle)
                        .append(StringDecoder.decode("", "")).append(creator)
                        .append(StringDecoder.decode("", "")).append(roomId)
                        .append(StringDecoder.decode("", "")).append(roomName)
                        .append(StringDecoder.decode("", "")).append(currentTeam)
                        .append(StringDecoder.decode("", "")).append(oppoTeam), pkYet);

        // Checked before the cast below so a non-activity context is logged instead of causing
        // ClassCastException.
        if (!(outer.context instanceof BaseActivity)) {
            FileLogger.logMessage(LogUtil.logTag, StringDecoder.decode("", "") + outer.context);
            return;
        }

        BaseActivity activity = (BaseActivity) outer.context;
        // Showing a fragment dialog on a finishing, destroyed or backgrounded activity can throw
        // IllegalStateException, so the call is abandoned.
        if (activity.isFinishing() || activity.isDestroyed() || activity.inBackground) {
            StringDecoder.decode("", "");
            return;
        }

        // Saving the dialog on the control lets the guard at the top see it on later calls.
        outer.dialog = H5Helper.openH5Dialog(url, new ExitListener(outer));
        outer.dialog.show2(activity.getSupportFragmentManager(), StringDecoder.decode("", ""));
    }

}
