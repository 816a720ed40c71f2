/*
 * Implements the normal audience fragment's callback interface by keeping the audience dialog
 * given at construction; it adds no behavior.
 */
package live.audience;

import com.hl.live.activity.audience.view.LiveAudienceDialog;
import com.hl.live.activity.audience.view.fragment.NormalAudienceFragment;

public class NormalAudienceCallback implements NormalAudienceFragment.NormalAudienceCallback {

    public final LiveAudienceDialog dialog;


    public NormalAudienceCallback(LiveAudienceDialog dialog) {
        this.dialog = dialog;

    }
}
