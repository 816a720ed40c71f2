/*
 * Passes suggested-list results from LiveData to the fragment. Kind 0 clears items before handing
 * over the result, so that response starts from an empty list. Every other kind keeps the current
 * items and passes the result straight to the same handler.
 */
package app.legion.ui2;

import androidx.lifecycle.Observer;

import app.core.ActionResult;

import com.hl.legion.fragment.LegionOuterSuggestedFragment;

public final class LegionOuterSuggestedObserver implements Observer {
    public final int kind;
    public final LegionOuterSuggestedFragment fragment;

    public LegionOuterSuggestedObserver(LegionOuterSuggestedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                LegionOuterSuggestedFragment legionOuterSuggestedFragment = this.fragment;
                ActionResult result = (ActionResult) obj;
                // Clearing must happen before handleSuggestedResponse, otherwise the new result
                // would be handled on top of the old entries.
                legionOuterSuggestedFragment.items.clear();
                legionOuterSuggestedFragment.handleSuggestedResponse(result);
                return;
            default:
                LegionOuterSuggestedFragment suggestedFragment = this.fragment;
                ActionResult moreResult = (ActionResult) obj;
                String listTypeKey = LegionOuterSuggestedFragment.ARG_LIST_TYPE;
                suggestedFragment.handleSuggestedResponse(moreResult);
        }
    }

}
