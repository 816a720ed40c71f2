/*
 * Guide-tip host that only holds the AnchorRoomFragment it was created with.
 */
package app.live.room;

import app.recommend.GuideTipController;

public class ControllerListener2 implements GuideTipController.GuideHost {
    public final AnchorRoomFragment room;

    public ControllerListener2(AnchorRoomFragment r) {
        room = r;
    }

}
