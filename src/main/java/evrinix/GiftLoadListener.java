/*
 * Receives render events for a GiftDisplayTask and drives the host's gift view through the host
 * handler. On start the view is made visible. On end the pending 101 message is cancelled, success
 * is reported with the gift's extraCode, and the view is hidden and its gift cleared.
 */
package evrinix;

import app.gift.anim.LookupUtil;
import gift.player.IntTriple;
import app.gift2.RenderState;

public class GiftLoadListener implements RenderState.RenderCallback {
    public final GiftDisplayTask owner;

    public GiftLoadListener(GiftDisplayTask owner) {
        this.owner = owner;
    }

    @Override
    public void onStart(RenderState state) {
        GiftLog.debug(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""));
        owner.host.handler.post(new VisibilityTask(owner.host, true));
    }

    @Override
    public void onProgress(RenderState state, int progress, int max) {

    }

    @Override
    public void onEnd(RenderState state) {
        owner.host.handler.removeMessages(101);
        owner.host.dispatchResult(ChargeLauncherListener.Builder.DEFAULT, owner.gift, new IntTriple(0, -1, -1, owner.gift.extraCode));
        GiftLog.debug(LookupUtil.lookup("", ""), LookupUtil.lookup("", ""));
        owner.host.handler.post(new VisibilityTask(owner.host, false));
        if (owner.host.giftView != null) {
            // Posted after the visibility task on the same handler, so the view becomes invisible
            // before its gift data is reset.
            owner.host.handler.post(new HideGiftTask(owner.host));
        }
    }
}
