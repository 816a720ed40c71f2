/*
 * Applies a reward result to AnchorExcitationFragment on the UI thread. When total is 1, the
 * fragment's counters are overwritten from the result, the footer text and adapter progress are
 * updated, and a success toast is shown. Any other total shows the failure toast. Both paths then
 * refresh the card chosen by the callback's action and call notifyResultChanged.
 */
package app.anchor;

import com.highlive.live.R;
import com.hl.market.fragment.AnchorExcitationFragment;

import app.dispatch.ChatHelper;
import app.lang.KeyCombiner;
import app.util8.ToastCompat;

import api.listing.CounterRequest;

public class AnchorExcitationResultRunnable implements Runnable {

    public final AnchorExcitationCallback outer;
    public final CounterRequest.CounterResult result;

    public AnchorExcitationResultRunnable(AnchorExcitationCallback outer, CounterRequest.CounterResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result returns early, which also skips the card refresh and notifyResultChanged.
        if (result == null) return;
        if (result.total == 1) {
            outer.fragment.totalSeconds = result.today;
            outer.fragment.totalGifts = result.yesterday;
            outer.fragment.minLevel = result.week;
            ChatHelper.appendAndSetText(new StringBuilder(), outer.fragment.minLevel, "",outer.fragment.footerTextView);
            if (outer.fragment.adapter != null) {
                outer.fragment.adapter.updateProgress(KeyCombiner.combine("", ""), 0, outer.fragment.minLevel);
            }
            ToastCompat.showResToast(outer.fragment.getActivity(), R.string.aannll, 0);
        } else {
            ToastCompat.showResToast(outer.fragment.getActivity(), R.string.aannkk, 0);
        }
        if (outer.action == 1) {
            outer.fragment.refreshTopCard();
        } else if (outer.action == 2) {
            outer.fragment.refreshBottomCard();
        }
        AnchorExcitationFragment.notifyResultChanged(outer.fragment);
    }
}
