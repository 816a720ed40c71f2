/*
 * Dismiss listener that refreshes the betting fragment's balance, through the static
 * BettingFragment.refreshBalance helper, each time its dialog closes.
 */
package app.common.callback;

import android.content.DialogInterface;

import app.follow.BettingFragment;

public class OnDismissCloseHandler implements DialogInterface.OnDismissListener {
    public final BettingFragment fragment;

    public OnDismissCloseHandler(BettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        BettingFragment.refreshBalance(fragment);
    }
}
