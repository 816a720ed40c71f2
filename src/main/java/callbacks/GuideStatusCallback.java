package callbacks;

import app.vcall2.VCallMaskManager;
import com.valnelor.video.chat.vcall.guide.gift.VCallGiftMaskView;

/** The gift mask's guide listener; holds the manager whose masks a guide click releases. */
public class GuideStatusCallback implements VCallGiftMaskView.GuideStatusListener {
    public final VCallMaskManager owner;

    public GuideStatusCallback(VCallMaskManager owner) {
        this.owner = owner;
    }
}
