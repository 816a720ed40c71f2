package app.live.callback;

import app.live.ui3.LivePrepareFragment;
import com.valnelor.video.chat.privatepaylive.PayLiveState;

/**
 * Callback from the pay-live state that updates the filter button.
 */
public class UpdateListener implements PayLiveState.UpdateCallback {
    public final LivePrepareFragment owner;

    public UpdateListener(LivePrepareFragment owner) {
        this.owner = owner;
    }

    @Override
    public void update() {
        owner.updateFilterButton();
    }
}
