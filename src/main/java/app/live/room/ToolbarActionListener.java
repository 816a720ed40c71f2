/*
 * Cell panel callbacks for the GameRoomFragment toolbar: every cell is enabled and visible, and
 * moving a cell from id 5 stops the stream while moving from 108 refreshes the layout. Adding a
 * cell runs its action. Cell 31 is the most involved: when the action is blocked, a toast is
 * chosen from the game item, room mode and denyReason. When a hint is pending instead, a stats
 * event is reported and a hint matching seatState is applied.
 */
package app.live.room;

import com.highlive.live.R;
import com.hl.live.utils.CommonsSDK;

import analytics.StatsReporter;
import app.AppRuntime;
import app.dialog11.CellPanelContract;
import app.format.TextHelper;
import app.invite2.InviteLauncher;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util2.Analytics;
import app.util8.ToastCompat;

public class ToolbarActionListener implements CellPanelContract.Callbacks {

    public final GameRoomFragment fragment;

    public ToolbarActionListener(GameRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCellReady(int id) {
    }

    @Override
    public void onCellMoved(int fromId, int toId) {
        if (fromId == 5) {
            fragment.onStreamStop();
        } else if (fromId == 108) {
            fragment.refreshLayout();
        }
    }

    @Override
    public void onCleared() {

    }

    @Override
    public boolean isCellEnabled(int id) {
        return true;
    }

    @Override
    public boolean isCellVisible(int id) {
        return true;
    }

    @Override
    public void onCellAdded(int id) {
        // Any id but 202 sends an authorized user to invite first, so for such a user cells 5, 10
        // and 31 are skipped.
        if (id != 202 && UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(fragment.hostActivity, fragment.idToHintText(id));
        } else {
            switch (id) {
                case 5:
                    // Nothing happens while the message input is visible; a non-empty input
                    // dismisses the dialog and reports 1712, an empty one stops the stream.
                    if (fragment.isMsgInputVisible()) {
                        return;
                    }
                    if (!fragment.msgInputFragment.isInputEmpty()) {
                        fragment.dismissDialog();
                        Analytics.report(1712);
                        return;
                    } else {
                        fragment.onStreamStop();
                        return;
                    }
                case 10:
                    fragment.onReset();
                    Analytics.report(1615);
                    return;
                case 31:
                    Analytics.report(1715);
                    if (UserManager.instance.isAuthorized()) {
                        InviteLauncher.launchInvite(fragment.hostActivity, StringDecoder.decode("", ""));
                        return;
                    }
                    boolean shouldShowBlockedToast = false;
                    // When CommonsSDK.y() is true, its toast replaces every room-based message and
                    // no report or hint follows.
                    if (CommonsSDK.y()) {
                        ToastCompat.showResToast(AppRuntime.application, R.string.aallhh, 3000);
                    } else if (fragment.gameItem != null) {
                        // Checks run in order: access_ispvt(0, 1) returning 1 beats roomMode 1,
                        // which beats denyReason.
                        if (fragment.gameItem.rawJson.access_ispvt(0, 1) == 1) {
                            ToastCompat.showResToast(fragment.hostActivity, R.string.ffqqvv, 3000);
                        } else if (fragment.roomMode == 1) {
                            // In room mode 1, a pending hint suppresses the toast and switches to
                            // the report and hint path below.
                            if (!fragment.hintPending) {
                                ToastCompat.showResToast(fragment.hostActivity, R.string.eeaagg, 3000);
                            } else {
                                shouldShowBlockedToast = true;
                            }
                        } else if (fragment.denyReason == 1) {
                            ToastCompat.showResToast(fragment.hostActivity, R.string.eeaapp, 3000);
                        } else if (fragment.denyReason == 2) {
                            ToastCompat.showResToast(fragment.hostActivity, R.string.eeaaoo, 3000);
                        } else if (fragment.denyReason == 3) {
                            ToastCompat.showResToast(fragment.hostActivity, R.string.eeaaff, 3000);
                        } else if (fragment.denyReason == 4) {
                            ToastCompat.showResToast(fragment.hostActivity, R.string.iirrjj, 3000);
                        } else {
                            ToastCompat.showResToast(fragment.hostActivity, R.string.eeaaff, 3000);
                        }
                    }
                    if (shouldShowBlockedToast) {
                        StatsReporter statsReporter = StatsReporter.fromName(StringDecoder.decode("", ""));
                        String userIdKey = StringDecoder.decode("", "");
                        String userId = UserManager.instance.getUserId();
                        // A null user id or room id is written as an empty string, so each key
                        // always gets a value.
                        statsReporter.put(userIdKey, userId == null ? "" : userId);
                        statsReporter.put(StringDecoder.decode("", ""), fragment.roomId != null ? fragment.roomId : "");
                        String buildKey = com.android.billingclient.api.c_2.k(UserManager.instance.getUser().onlineCount, statsReporter.values, StringDecoder.decode("", ""), "", "");
                        // The final key is built by nesting putIntWithKey calls over
                        // statsReporter.values, innermost first, around buildKey; prepare() runs
                        // once all entries are in.
                        statsReporter.put(TextHelper.putIntWithKey(1, statsReporter.values, TextHelper.putIntWithKey(12, statsReporter.values, TextHelper.putIntWithKey(2, statsReporter.values, TextHelper.putIntWithKey(1, statsReporter.values, buildKey, "", ""), "", ""), "", ""), "", ""), StringDecoder.decode("", ""));
                        statsReporter.prepare();
                        // IDLE, APPLIED and INVITED map to their own hints, both ACCEPTED states
                        // share HINT_ACCEPTED, and any other state applies no hint.
                        switch (fragment.seatState) {
                            case IDLE:
                                fragment.applyHint(GameRoomFragment.HintState.HINT_IDLE);
                                break;
                            case APPLIED:
                                fragment.applyHint(GameRoomFragment.HintState.HINT_APPLIED);
                                break;
                            case ACCEPTED:
                            case ACCEPTED_INVITE:
                                fragment.applyHint(GameRoomFragment.HintState.HINT_ACCEPTED);
                                break;
                            case INVITED:
                                fragment.applyHint(GameRoomFragment.HintState.HINT_INVITED);
                                break;
                            default:
                                break;
                        }
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
