/*
 * Bundles a GarriTiaPresenter, a session key and a SendGiftTargetInfo into one H5 callback object.
 * All three fields are public and final, so they are fixed once the constructor sets them.
 */
package app.fenlavan;

import com.hl.game.garritia.fragment.GarriTiaH5Fragment;
import com.valnelor.video.chat.gift.SendGiftTargetInfo;
import com.valnelor.video.chat.presenter.GarriTia.GarriTiaPresenter;

public class FenroNorPendingGift implements GarriTiaH5Fragment.H5Callback {
    public final GarriTiaPresenter presenter;
    public final String sessionKey;
    public final SendGiftTargetInfo target;

    public FenroNorPendingGift(GarriTiaPresenter presenter, String sessionKey, SendGiftTargetInfo target) {
        this.presenter = presenter;
        this.sessionKey = sessionKey;
        this.target = target;
    }
}
