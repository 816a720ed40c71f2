package app.pendant;

import com.valnelor.video.chat.presenter.treasurependant.TreasurePendantPresenter;

/**
 * What TreasurePendantPresenter.grabTreasures hands its grab request: the presenter and the key the grabbed
 * treasures are kept under; once the grab succeeds, TreasurePendantRequest drops that key from the presenter's messages.
 */
public class PendantCallback {
    public final TreasurePendantPresenter presenter;
    public final String key;

    public PendantCallback(TreasurePendantPresenter presenter, String key) {
        this.presenter = presenter;
        this.key = key;
    }
}
