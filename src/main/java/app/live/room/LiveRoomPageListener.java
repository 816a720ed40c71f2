/*
 * Reacts to guide steps for a live room fragment and ignores page, visibility and selection
 * events. Each shown step asks the recommend presenter, if present, to check and show. Cancelling
 * refreshes the room data with both flags set.
 */
package app.live.room;

import app.ad.model.AdInfo;
import app.gift.guide.EmptyGuideCallback;
import com.valnelor.video.chat.presenter.recommend.ILiveRecommendPresenter;
import app.net3.UserManager;

public class LiveRoomPageListener extends EmptyGuideCallback {
    public final LiveRoomFragment room;

    public LiveRoomPageListener(LiveRoomFragment room) {
        this.room = room;
    }

    @Override
    public void onPageChanged(int position) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }

    @Override
    public void onItemSelected(int position, boolean selected) {
    }

    @Override
    public void onShowStep(final int state) {
        ILiveRecommendPresenter recommendPresenter = this.room.recommendPresenter;
        if (recommendPresenter != null) {
            recommendPresenter.checkAndShow();
        }
        // Step 4 also applies the ad info held in the user config to the room, but only when it is
        // set.
        if (state == 4) {
            AdInfo ad = UserManager.instance.getConfig().state;
            if (ad != null) {
                LiveRoomFragment.applyRoomInfo(this.room, true, ad, 0, 2);
            }
        }
    }

    @Override
    public void onCancel() {
        room.refreshRoomData(true, true);
    }
}
