/*
 * Implements the VIP audience fragment's callback interface, only holding the audience dialog
 * passed to the constructor, with no behavior added.
 */
package live.audience;

import com.hl.live.activity.audience.view.LiveAudienceDialog;
import com.hl.live.activity.audience.view.fragment.VipAudienceFragment;

public class VipAudienceCallback implements VipAudienceFragment.VipAudienceCallback {

    public final LiveAudienceDialog dialog;


    public VipAudienceCallback(LiveAudienceDialog dialog) {
        this.dialog = dialog;

    }
}
