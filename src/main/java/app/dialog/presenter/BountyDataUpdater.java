package app.dialog.presenter;

import android.view.View;

import com.hl.game.pk.rendabex.data.RendaBexInfoData;

/**
 * Posted by the PK panel when the bounty's result banner shows: after it, the banner goes and the award banner
 * shows the match's bounty, as it does at once when the bounty has no detail page.
 */
public class BountyDataUpdater implements Runnable {

    public final PkHostView owner;
    public final RendaBexInfoData info;

    public BountyDataUpdater(PkHostView owner, RendaBexInfoData info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void run() {
        owner.resultBanner.setVisibility(View.GONE);
        owner.awardListener.setBountyData(info.userInfo);
    }
}
