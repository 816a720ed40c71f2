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
    public void onClose() {
        if (owner.panelCallback != null) {
            owner.panelCallback.onClose();
        }
    }

    @Override
    public void onGameClick(ItemData data) {
        owner.openGame(data.gameId, null);
    }

    @Override
    public void onWebGameClick(ItemData data, String url) {
        owner.openWebPage(url, data.title, true, false, false, null, null, null, true, false, null);
    }

    @Override
    public void onHide(ItemData data) {
        owner.showGameCenter(false);
    }

    @Override
    public void onGameSelected(ItemData data) {
        owner.selectGame(data);
    }

    @Override
    public void onGuardClick(ItemData data) {
        IElbeBexPresenter presenter = owner.guardPresenter;
        if (presenter != null) {
            int i = 6;
            presenter.showGuardPanel(i, false);
        }
    }

    @Override
    public void onHostClick(ItemData data) {
        ILiveHostPresenter iLiveHostPresenter = owner.hostPresenter;
        if (iLiveHostPresenter != null) {
            iLiveHostPresenter.showHostPanel();
        }
    }
}
