/*
 * Panel visibility callback for AnchorRoomFragment that acts only when the panel hides. It hides
 * hintView if present, then through ChatHelper submits a true flag under PrefsStore.KEY_VISIBILITY
 * for the current user to the client preferences. Showing the panel changes nothing.
 */
package app.live.room;

import android.view.View;

import app.chat.send.PanelVisibilityCallback;
import app.settings3.PrefsStore;
import app.dispatch.ChatHelper;
import app.format.TextHelper;
import app.format2.UiHelper;
import app.net3.UserManager;

public class VisibilityListener implements PanelVisibilityCallback {

    public final AnchorRoomFragment fragment;

    public VisibilityListener(AnchorRoomFragment anchorRoomFragment) {
        this.fragment = anchorRoomFragment;
    }

    @Override
    public void onVisibilityChanged(boolean z) {
        if (!z) {
            if (fragment.hintView != null) {
                fragment.hintView.setVisibility(View.GONE);
            }
            String userId = UserManager.instance.getUserId();
            PrefsStore prefs = UiHelper.getClient();
            ChatHelper.appendAndSubmitFlag(TextHelper.newBuilder(userId), PrefsStore.KEY_VISIBILITY, prefs, true);
        }
    }
}
