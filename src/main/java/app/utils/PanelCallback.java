/*
 * Drives a GuideTipController from guide events: a shown step schedules the tip unless one is
 * already showing, and an error removes any pending showTipTask from the controller's handler.
 */
package app.utils;

import app.gift.guide.EmptyGuideCallback;
import app.recommend.GuideTipController;

public class PanelCallback extends EmptyGuideCallback {
    public final GuideTipController host;

    public PanelCallback(GuideTipController controller) {
        this.host = controller;
    }

    @Override
    public void onShowStep(int i) {
        if (!host.tipShowing) {
            host.scheduleTip();
        }
    }

    @Override
    public void onError(int i) {
        host.handler.removeCallbacks(host.showTipTask);
    }
}
