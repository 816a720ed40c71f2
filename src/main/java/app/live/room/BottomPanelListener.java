/*
 * Carries a LiveRoomFragment3 for the first-recharge controller callback; both final fields are
 * set to the same instance.
 */
package app.live.room;

import com.valnelor.video.chat.first.FirstRechargeBaseController;

public class BottomPanelListener implements FirstRechargeBaseController.OnRenvaTia {

    public final LiveRoomFragment3 fragment;
    public final LiveRoomFragment3 host;

    public BottomPanelListener(LiveRoomFragment3 fragment) {

        this.fragment = fragment;
        this.host = fragment;
    }
}
