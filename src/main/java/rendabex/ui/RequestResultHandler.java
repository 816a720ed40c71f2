/*
 * Listens to connection events for a PK panel: when gifts are reported, it rebuilds the gift
 * target and sends a gift through the host fragment with settings parsed from the event's strings.
 */
package rendabex.ui;

import android.text.TextUtils;

import app.boost.ConnectionManager;
import app.live.room.AnchorRoomFragment;
import app.net.json.Settings2;

public class RequestResultHandler implements ConnectionManager.ConnectionListener {

    public final PkPanelController presenter;

    public RequestResultHandler(PkPanelController presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSendGifts(String data, String error, String extra) {
        // Nothing is sent while no PK host is attached.
        if (presenter.pkHost != null) {
            presenter.giftTarget = presenter.buildGiftTarget(false);
            Settings2 settings;
            try {
                Settings2.Builder builder = new Settings2.Builder();
                // Empty strings count as 0: extra goes to the first field and data to the second,
                // with error set as the third.
                builder.first = TextUtils.isEmpty(extra) ? 0 : Integer.parseInt(extra);
                builder.setThird(error);
                builder.second = TextUtils.isEmpty(data) ? 0 : Integer.parseInt(data);
                settings = new Settings2(builder);
            } catch (NumberFormatException ignored) {
                settings = Settings2.Builder.create();
            }
            ((AnchorRoomFragment)presenter.pkHost).sendGift(null, settings);
        }
    }

    @Override
    public void onClose() {
    }

}
