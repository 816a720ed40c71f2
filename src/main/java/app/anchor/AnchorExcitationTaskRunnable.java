/*
 * Applies a task verification result to the fragment. Status 1 stores retryAfter as minLevel,
 * updates the footer, marks progress 1 and shows the success toast. Status 2 shows its own toast
 * and also marks progress 1. Any other status shows the failure toast and marks progress 0. Every
 * non-null result ends with notifyResultChanged.
 */
package app.anchor;

import com.highlive.live.R;
import com.hl.market.fragment.AnchorExcitationFragment;

import app.dispatch.ChatHelper;
import app.util8.ToastCompat;

import api.listing.VerifyRequest;

public class AnchorExcitationTaskRunnable implements Runnable {
    public final AnchorExcitationCallback2 outer;
    public final VerifyRequest.VerifyResult result;

    public AnchorExcitationTaskRunnable(AnchorExcitationCallback2 outer, VerifyRequest.VerifyResult result) {
        this.outer = outer;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result skips everything, including notifyResultChanged.
        if (result == null) return;
        if (result.status == 1) {
            outer.fragment.minLevel = result.retryAfter;
            ChatHelper.appendAndSetText(new StringBuilder(), outer.fragment.minLevel, "",outer.fragment.footerTextView);
            if (outer.fragment.adapter != null) {
                outer.fragment.adapter.updateProgress(result.message, 1, outer.fragment.minLevel);
            }
            ToastCompat.showResToast(outer.fragment.getActivity(), R.string.aannll, 0);
        } else {
            ToastCompat.showResToast(outer.fragment.getActivity(), result.status == 2 ? R.string.aannmm : R.string.aannkk, 0);
            if (outer.fragment.adapter != null) {
                outer.fragment.adapter.updateProgress(result.message, result.status == 2 ? 1 : 0, outer.fragment.minLevel);
            }
        }
        AnchorExcitationFragment.notifyResultChanged(outer.fragment);
    }
}
