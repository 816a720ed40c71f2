/*
 * Decides which video-call panel cells are visible and dispatches cell-added and cell-moved events
 * by cell id to the room fragment. Each known id maps to one fragment action, often guarded by
 * isEnabledFor(true) and paired with an analytics code; unknown ids do nothing.
 */
package app.live.room;

import java.util.Objects;

import app.dialog11.CellPanelContract;
import app.dialog11.PanelManager;
import app.net3.UserManager;
import util.strings.StringDecoder;
import app.util.MessageUtils;
import app.util2.Analytics;
import ui.chat.ChatMenuDialog;

public class VCallKeyHandler implements CellPanelContract.Callbacks {
    public final LiveRoomFragment4 host;

    public VCallKeyHandler(LiveRoomFragment4 fragment) {
        this.host = fragment;
    }

    /**
     * Cell 32 is visible only with a sound monitor whose SDK type is 3, while cells 119, 201 and
     * 202 are hidden and every other id is visible; for example, id 5 returns true.
     */
    @Override
    public boolean isCellVisible(int cellId) {
        if (cellId == 32) {
            return host.soundMonitor != null &&
                (host.soundMonitor.getSDKtype() == 3);
        } else if (cellId == 119) {
            Objects.requireNonNull(host);
            return false;
        }
        return cellId != 201 && cellId != 202;
    }

    /**
     * Each nested inequality peels off one id, which is handled after its block: 32 shows the
     * bottom panel, 111 dismisses a dialog, 119 hides the game center, 207 resets and 212 hides
     * the panel, while 200 to 203 go through the switch.
     */
    @Override
    public void onCellAdded(int cellId) {
        if (cellId != 32) {
            if (cellId != 111) {
                if (cellId != 119) {
                    if (cellId != 207) {
                        if (cellId != 212) {
                            switch (cellId) {
                                case 200:
                                    // As with 201, a disabled fragment makes this a no-op with no
                                    // report.
                                    if (host.isEnabledFor(true)) {
                                        Analytics.report(5005);
                                        host.openGiftPanel();
                                        return;
                                    }
                                    return;
                                case 201:
                                    if (host.isEnabledFor(true)) {
                                        // The stats pass the room id in both id slots, along with
                                        // the current user's online count.
                                        MessageUtils.sendGameResultStats(
                                            4, host.roomId,
                                            "", UserManager.instance.getUser().onlineCount,
                                            host.roomId, 1, "");
                                        Analytics.report(5004);
                                        host.showPanelDialog();
                                        return;
                                    }
                                    return;
                                case 202:
                                    // Cell 202 runs without an enabled check.
                                    host.showVCallGiftDialog(true, null);
                                    Analytics.report(161004);
                                    return;
                                case 203:
                                    // The report for 203 is sent before the alive and enabled
                                    // checks, so it is recorded even when no menu opens.
                                    Analytics.report(5007);
                                    LiveRoomFragment4 fragment = host;
                                    String str = LiveRoomFragment4.TAG;
                                    if (fragment.isActivityAlive() && fragment.isEnabledFor(true)) {
                                        // The menu's callbacks go to an adapter bound to this
                                        // fragment, and the dialog is kept in shareDialog.
                                        fragment.shareDialog = new ChatMenuDialog(new DialogCallbackAdapter(fragment));
                                        fragment.shareDialog.show(fragment.getChildFragmentManager(),
                                            StringDecoder.decode("", ""));
                                        return;
                                    }
                                    return;
                                default:
                                    return;
                            }
                        }
                        // Cell 212 hides the panel first, resets state and redraws the overlay
                        // only when a gift is pending, and sends its report in every case.
                        host.setPanelVisible(false);
                        if (host.isGiftPending()) {
                            host.resetState();
                            host.refreshOverlay();
                        }
                        Analytics.report(1653);
                        return;
                    }
                    // Cell 207 resets and reports only when the fragment is enabled.
                    if (host.isEnabledFor(true)) {
                        host.onReset();
                        Analytics.report(1615);
                        return;
                    }
                    return;
                }
                host.hideGameCenter();
                return;
            }
            host.dismissDialog();
            Analytics.report(161005);
            return;
        }
        host.showBottomPanel();
    }

    /**
     * Cells 5 and 201 stop the stream, 32 releases the bottom panel, 203 dismisses the presenter
     * loader (the cast throws unless it is a PanelManager), 204 hides loading, and other ids do
     * nothing.
     */
    @Override
    public void onCellMoved(int cellId, int position) {
        if (cellId != 5) {
            if (cellId == 32) {
                host.releaseBottomPanel();
                return;
            } else if (cellId != 201) {
                if (cellId != 203) {
                    if (cellId == 204) {
                        host.setLoadingVisible2(false);
                    }
                } else {
                    ((PanelManager) host.presenterLoader).dismiss();
                }
                return;
            }
        }
        host.onStreamStop();
    }

    /**
     * Every cell is reported enabled, so in this handler only isCellVisible filters cells.
     */
    @Override
    public boolean isCellEnabled(int cellId) {
        return true;
    }

    @Override
    public void onCellReady(int cellId) {
    }

    @Override
    public void onCleared() {
    }
}
