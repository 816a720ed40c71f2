package com.hl.legion.fragment;

import androidx.lifecycle.Observer;

/**
 * The power square page's Boolean observers: kind 0 follows LegionManager.dismissEvent (the legion was dismissed),
 * kind 1 the model's reloadEvent; both ask for the page's legion info again.
 */
public final class LegionPowerSquareFlagObserver implements Observer<Boolean> {
    public final int kind;
    public final LegionPowerSquareFragment fragment;

    public LegionPowerSquareFlagObserver(LegionPowerSquareFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Boolean flag) {
        fragment.viewModel.loadData();
    }
}
