/*
 * Receives the outcome of a reward request for an AnchorExcitationFragment and moves all handling
 * onto the fragment's uiHandler. On success the result is passed to
 * AnchorExcitationResultRunnable. On failure the card named by action is refreshed and a toast is
 * shown.
 */
package app.anchor;

import com.highlive.live.R;
import com.hl.market.fragment.AnchorExcitationFragment;

import api.listing.CounterRequest;

import app.common.callback.SuccessListener;
import app.util8.ToastCompat;

public class AnchorExcitationCallback implements SuccessListener {
    public final AnchorExcitationFragment fragment;
    /**
     * Which card started the request: 1 is the top card and 2 is the bottom one. Any other value
     * refreshes neither card.
     */
    public final int action;

    public AnchorExcitationCallback(AnchorExcitationFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public void onSuccess(Object obj) {
        CounterRequest.CounterResult result = (CounterRequest.CounterResult) obj;
        String s = AnchorExcitationFragment.ARG_ANCHOR_ID;
        fragment.uiHandler.post(new AnchorExcitationResultRunnable(this, result));
    }

    @Override
    public void onFailure() {
        String s = AnchorExcitationFragment.ARG_ANCHOR_ID;
        fragment.uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (action == 1) {
                    fragment.refreshTopCard();
                } else if (action == 2) {
                    fragment.refreshBottomCard();
                }
                ToastCompat.showResToast(fragment.getActivity(), R.string.aannkk, 0);
            }
        });
    }
}
