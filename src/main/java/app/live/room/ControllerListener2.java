package app.live.room;

import app.recommend.GuideTipController;

public class ControllerListener2 implements GuideTipController.GuideHost {
    public final ChatDialogFragment room;

    public ControllerListener2(ChatDialogFragment r) {
        room = r;
    }

}
