/*
 * Cell panel callbacks for the LiveChatFragment toolbar. isCellVisible decides per cell id whether
 * a cell shows, and for cell 119 it also loads the selected game item's image into it. onCellAdded
 * runs the action for a cell id, such as opening the more menu, the panel dialog or the gift
 * panel, and reports analytics events. For any id but 202, an authorized user goes to the invite
 * flow instead. The ready, moved and cleared callbacks do nothing.
 */
package app.live.room;

import com.highlive.live.R;
import com.valnelor.video.chat.guide.GuideState2;

import app.dialog11.CellPanel;
import app.dialog11.PanelManager;
import app.dialog11.CellPanelContract;
import app.dialog11.LayoutCell;
import app.net.json.Settings2;
import app.invite2.InviteLauncher;
import model4.ItemData;
import app.net3.UserManager;
import app.lordenix.SwitchingListener;
import app.report4.AppUtils;
import app.util2.Analytics;
import app.widget5.SafeImageView;

public class PetMenuListener implements CellPanelContract.Callbacks {

    public final LiveChatFragment presenter;

    public PetMenuListener(LiveChatFragment liveChatFragment) {
        this.presenter = liveChatFragment;
    }

    @Override
    public void onCellReady(int id) {
    }

    @Override
    public void onCellMoved(int fromId, int toId) {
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
        // Ids not listed default to visible, while 201 and 32 are always hidden.
        switch (id) {
            case 212:
                // Cell 212 shows only in tips mode and stays hidden while petPresenter is null.
                if (presenter.petPresenter != null) {
                    return presenter.petPresenter.isTipsMode();
                }
                return false;
            case 201:
                return false;
            case 119:
                LiveRoomFragment3 liveRoomFragment3 = presenter;
                if (liveRoomFragment3.gameCenter == null) {
                    return false;
                }
                ItemData findSelectedItem = liveRoomFragment3.gameCenter.findSelectedItem();
                // Cell 119 needs a game center, a selected item and a countdownController cell; if
                // any is missing it is hidden.
                if (findSelectedItem == null || presenter.countdownController == null) {
                    return false;
                }
                LayoutCell cell = presenter.countdownController.getCell(119);
                if (cell != null) {
                    ((SafeImageView) cell.cellView.findViewById(R.id.ddzzpp)).loadImage(findSelectedItem.imageUrl, 0);
                    return true;
                }
                return false;
            case 32:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onCellAdded(int id) {
        // Example: id 200 with an authorized user launches invite with idToHintText(200) and never
        // opens the more menu; id 202 always reaches the switch.
        if (id != 202 && UserManager.instance.isAuthorized()) {
            InviteLauncher.launchInvite(presenter.hostActivity, presenter.idToHintText(id));
            return;
        }
        switch (id) {
            case 111:
                // Nothing happens while the message input is visible; otherwise a non-empty input
                // dismisses the dialog and reports 1712, an empty one stops the stream.
                if (presenter.isMsgInputVisible()) {
                    return;
                }
                if (!presenter.msgInputFragment.isInputEmpty()) {
                    presenter.dismissDialog();
                    Analytics.report(1712);
                    return;
                } else {
                    presenter.onStreamStop();
                    return;
                }
            case 119:
                presenter.closeGameCenter();
                return;
            case 200:
                // Cases 200, 201, 202 and 207 act only when isEnabledFor(true) holds.
                if (presenter.isEnabledFor(true)) {
                    Analytics.report(5005);
                    presenter.openMoreMenu();
                    return;
                }
                return;
            case 201:
                if (presenter.isEnabledFor(true)) {
                    presenter.showPanelDialog();
                    Analytics.report(161002);
                    return;
                }
                return;
            case 202:
                if (presenter.isEnabledFor(true)) {
                    int i = 1;
                    if (presenter.giftTargetHolder != null) {
                        // The gift target is reset to the current user before the gift panel
                        // opens.
                        presenter.giftTargetHolder.targetUser = presenter.giftTargetHolder.currentUser;
                    }
                    GuideState2 guideState = presenter.guideController;
                    // The first setting starts at 1 and becomes 11 only when the guide is ready
                    // and the gift controller already has a panel.
                    if (guideState != null && guideState.isReady() && presenter.giftController != null && presenter.giftController.panel != null) {
                        i = 11;
                    }
                    LiveChatFragment liveChatFragment = presenter;
                    // AppUtils.mode is static state shared across the app and is set to 1 before
                    // sendGift reads settings.
                    AppUtils.mode = 1;
                    Settings2.Builder builder = new Settings2.Builder();
                    builder.first = i;
                    liveChatFragment.sendGift(null, new Settings2(builder));
                    Analytics.report(1717);
                    Analytics.report(161004);
                    return;
                }
                return;
            case 203:
                if (presenter.bottomPanel3 != null) {
                    ((PanelManager) presenter.bottomPanel3).requestVisibleItems(new SwitchingListener(this, 12));
                }
                Analytics.report(1610);
                return;
            case 204:
                Analytics.report(5006);
                presenter.openPanelChecked();
                if (presenter.gameCenter != null) {
                    presenter.gameCenter.dismissDialog();
                    return;
                }
                return;
            case 207:
                // The game center dialog closes even when isEnabledFor(true) fails and no reset
                // runs.
                if (presenter.gameCenter != null) {
                    presenter.gameCenter.dismissDialog();
                }
                if (presenter.isEnabledFor(true)) {
                    presenter.onReset();
                    Analytics.report(1615);
                    return;
                }
                return;
            case 212:
                presenter.showDefaultDialog(false);
                // The host is paused and the overlay updated only while a panel is open; the
                // default dialog is shown with false either way.
                if (presenter.isPanelOpen()) {
                    presenter.onHostPause();
                    presenter.updateOverlayVisibility();
                }
                Analytics.report(1743);
                if (presenter.gameCenter != null) {
                    presenter.gameCenter.dismissDialog();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
