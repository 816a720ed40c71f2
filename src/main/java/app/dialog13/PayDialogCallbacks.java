/*
 * Bridges RechargeFlow events to a PayDialogFragment. Pages and web pages produced by the flow are
 * shown inside the dialog, loading state toggles the dialog's content view, and canContinue
 * reports the dialog's fullHeight flag.
 */
package app.dialog13;

import android.view.View;

import app.live.room2.RechargeFlow;
import app.live.ui3.WebPageFragment;

public class PayDialogCallbacks implements RechargeFlow.FlowCallback{
    public final PayDialogFragment dialog;

    public PayDialogCallbacks(PayDialogFragment dialog){
        this.dialog = dialog;
    }

    @Override
    public void onPayPageReady(PayBaseFragment fragment) {
        // Each ready page gets a fresh PageCallbacks pointing back here before it is swapped into
        // the dialog.
        fragment.callback = new PageCallbacks(this);
        // add to dialog ui
        PayDialogFragment.showFragment(this.dialog, fragment);
    }

    @Override
    public boolean canContinue(){
        return this.dialog.fullHeight;
    }

    @Override
    public void setLoading(boolean isLoading){
        // contentView stays null until the fragment's onCreateContent assigns it, so loading
        // events that arrive earlier are ignored.
        if(dialog.contentView != null){
            dialog.contentView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onShowDialog(WebPageFragment webPageFragment) {
        // add to dialog ui
        PayDialogFragment.showFragment(this.dialog, webPageFragment);
    }
}
