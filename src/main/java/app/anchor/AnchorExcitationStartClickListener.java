/*
 * Click handler that calls AnchorExcitationFragment.requestReward with action 1. The reward
 * callbacks read that action to refresh the top card.
 */
package app.anchor;

import android.view.View;

import com.hl.market.fragment.AnchorExcitationFragment;

public class AnchorExcitationStartClickListener implements View.OnClickListener {
    public final AnchorExcitationFragment fragment;

    public AnchorExcitationStartClickListener(AnchorExcitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AnchorExcitationFragment.requestReward(fragment, 1);
    }
}
