/*
 * Implements the avatar bridge callback and holds the avatar activity so that helper listeners can
 * reach it.
 */
package app.weldarex;

import com.valnelor.video.chat.presenter.avatar.AvatarBridge;

public class AvatarSessionListener implements AvatarBridge.Callback {
    public final WeldaRexActivity activity;
    public AvatarSessionListener(WeldaRexActivity activity) {
        this.activity = activity;
    }
}
