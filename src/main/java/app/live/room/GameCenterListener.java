/*
 * Maps each game center event to an action on the anchor room fragment: closing the panel
 * callback, opening or selecting a game, showing a styled message, hiding the game center, or
 * opening the guard or host panel. Presenter and callback fields are null-checked before use, but
 * the item data passed in is not.
 */
package app.live.room;

import com.valnelor.video.chat.gamecenter.GameCenterController;
import com.valnelor.video.chat.presenter.guard.IElbeBexPresenter;
import com.valnelor.video.chat.presenter.host.ILiveHostPresenter;

import model4.ItemData;

public class GameCenterListener implements GameCenterController.GameCenterListener {
    public final AnchorRoomFragment owner;

    public GameCenterListener(AnchorRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPlay() {
        // When no panelCallback is set, onPlay does nothing.
        if (owner.panelCallback != null) {
            owner.panelCallback.onClose();
        }
    }

    @Override
    public void onDetail(ItemData data) {
        owner.openGame(data.gameId, null);
    }

    @Override
    public void onAction(ItemData data, String url) {
        // The url is passed as the message and the item title as the second argument. The
        // remaining flags and null arguments are fixed.
        owner.showMessageWithStyle(url, data.title, true, false, false, null, null, null, true, false, null);
    }

    @Override
    public void onShare(ItemData data) {
        owner.showGameCenter(false);
    }

    @Override
    public void onReceive(ItemData data) {
        owner.selectGame(data);
    }

    @Override
    public void onClaim(ItemData data) {
        IElbeBexPresenter presenter = owner.guardPresenter;
        if (presenter != null) {
            // The guard panel is always opened with the fixed code 6 and false. The item data is
            // not used.
            int i = 6;
            presenter.showGuardPanel(i, false);
        }
    }

    @Override
    public void onTap(ItemData data) {
        ILiveHostPresenter iLiveHostPresenter = owner.hostPresenter;
        if (iLiveHostPresenter != null) {
            // The tapped item is ignored, and only the host panel is shown.
            iLiveHostPresenter.showHostPanel();
        }
    }
}
