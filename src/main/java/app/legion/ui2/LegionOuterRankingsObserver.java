/*
 * Passes ranking results from LiveData to the fragment. Kind 0 clears rankItems before handing
 * over the result, so that response starts from an empty list. Every other kind keeps the existing
 * items and passes the result straight to the same handler.
 */
package app.legion.ui2;

import androidx.lifecycle.Observer;

import app.core.ActionResult;

import com.hl.legion.fragment.LegionOuterRankingsFragment;

public final class LegionOuterRankingsObserver implements Observer {
    public final int kind;
    public final LegionOuterRankingsFragment fragment;

    public LegionOuterRankingsObserver(LegionOuterRankingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LegionOuterRankingsFragment legionOuterRankingsFragment = this.fragment;
                ActionResult actionResult = (ActionResult) obj;
                // Clearing must come before handleRankResponse, otherwise the new result would be
                // handled on top of the old entries.
                legionOuterRankingsFragment.rankItems.clear();
                legionOuterRankingsFragment.handleRankResponse(actionResult);
                return;
            default:
                LegionOuterRankingsFragment rankingsFragment = this.fragment;
                ActionResult moreResult = (ActionResult) obj;
                String rankTypeKey = LegionOuterRankingsFragment.ARG_RANK_TYPE;
                rankingsFragment.handleRankResponse(moreResult);
        }
    }

}
