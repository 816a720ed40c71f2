package com.lorbenix.lmdialogcomponent;

/**
 * Told when the dialog an {@link LMDialogFragment} hosts is closed: the fragment is removed, unless its proxy is an
 * {@link LMDialogFragmentStateProxy}, whose fragment stays added so that the dialog can be shown again.
 */
public final class FragmentStateListener implements LMDialogImpl.OnDismissCallback {

    public final LMDialogFragment fragment;
    public final boolean stateProxy;

    public FragmentStateListener(LMDialogFragment fragment, boolean stateProxy) {
        this.fragment = fragment;
        this.stateProxy = stateProxy;
    }

    @Override
    public void onDismiss(BaseDialog dialog) {
        if (!stateProxy) {
            fragment.removeFragment(true);
        }
    }
}
