/*
 * Confirm-dialog callback bound to one turntable fragment. Confirming shows the host's loading
 * state and starts a play through the fragment's view model with its room, source and mode.
 * Closing dismisses the presenter's dialog and clears its reference.
 */
package app.dordevex;

import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;
import com.valnelor.video.chat.presenter.GarriTia.GarriTiaPresenter;

import app.dialog7.ConfirmDialog;

public class PresenterCallbackAdapter implements ConfirmDialog.DialogCallback {
    public final DordeVexBaseFragment fragment;

    public PresenterCallbackAdapter(DordeVexBaseFragment hostFragment) {
        fragment = hostFragment;
    }

    @Override
    public void onConfirm() {
        // Both must be set before a play starts; host may still be null, and then only the loading
        // state is skipped.
        if (fragment.presenter == null || fragment.viewModel == null) {
            return;
        }

        if (fragment.host != null) {
            ((DordeVexDialogFragment.HostAdapter) fragment.host).setLoading(true);
        }

        fragment.viewModel.play(
                fragment.roomId,
                fragment.sourceTag,
                fragment.isGiftMode()
        );
    }

    @Override
    public void close() {
        if (fragment.presenter != null) {
            // presenter is cast to GarriTiaPresenter.FragmentListener, so any other PresenterHost
            // type would throw ClassCastException here.
            GarriTiaPresenter.FragmentListener holder = (GarriTiaPresenter.FragmentListener) fragment.presenter;
            GarriTiaPresenter presenter = holder.presenter;
            LMDialogFragmentProxy dialog = presenter.dialog;
            if (dialog != null) {
                dialog.dismiss();
                // Clearing the reference makes a second close a no-op instead of dismissing the
                // same dialog again.
                presenter.dialog = null;
            }
        }
    }
}
