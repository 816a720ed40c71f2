/*
 * Head-click handler bound to a presenter and a type. showRankData opens a panel built from the
 * clicked entry's user id and reports analytics event 13 with the host's source level.
 */
package obs.rank;

import com.valnelor.video.chat.presenter.alverel.ObsSceneRankPresenter;
import com.valnelor.video.chat.presenter.alverel.bean.AlveRelInfoData;

import app.dialog.config.ShareParams;
import app.live.room.LiveRoomFragment3;
import app.rank.view.AlveRelViewBase;
import app.util2.Analytics;

public final class AlveRelDataCallback implements AlveRelViewBase.HeadClickListener {

    /**
     * Selects a switch branch; type 0 and every other value run identical steps.
     */
    public final int type;
    public final ObsSceneRankPresenter presenter;

    public AlveRelDataCallback(ObsSceneRankPresenter obsSceneRankPresenter, int type) {
        this.type = type;
        this.presenter = obsSceneRankPresenter;
    }

    public final void showRankData(AlveRelInfoData rankInfoData) {
        switch (type) {
            case 0: {
                // Nothing happens when either the host fragment or the clicked data is null.
                if (presenter.hostFragment != null && rankInfoData != null) {
                    presenter.hostFragment.showPanel(ShareParams.fromUrl(rankInfoData.userId));
                    // Casts hostFragment to LiveRoomFragment3, so the host must be that type or
                    // this throws ClassCastException. The level sent is -1 when syncChatState
                    // returns null; syncChatState is called twice.
                    Analytics.report(13, ((LiveRoomFragment3) presenter.hostFragment).syncChatState() != null ? ((LiveRoomFragment3) presenter.hostFragment).syncChatState().sourceLevel : -1);
                }
                break;
            }
            default: {
                if (presenter.hostFragment != null && rankInfoData != null) {
                    presenter.hostFragment.showPanel(ShareParams.fromUrl(rankInfoData.userId));
                    Analytics.report(13, ((LiveRoomFragment3) presenter.hostFragment).syncChatState() != null ? ((LiveRoomFragment3) presenter.hostFragment).syncChatState().sourceLevel : -1);
                }
                break;
            }
        }
    }
}
