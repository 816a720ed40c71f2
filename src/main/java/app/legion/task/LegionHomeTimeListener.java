/*
 * On each tick, writes the remaining time, cut to whole seconds and formatted by
 * CountdownTimer.formatHms, into the home view model's countdownTime; finishing does nothing.
 */
package app.legion.task;

import com.hl.legion.viewmodel.LegionHomeFragmentViewModel;

import app.util2.CountdownTimer;

public class LegionHomeTimeListener implements CountdownTimer.TickListener {
    public final LegionHomeFragmentViewModel viewModel;

    public LegionHomeTimeListener(LegionHomeFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onTick(long remainingMs) {
        viewModel.countdownTime.set(CountdownTimer.formatHms(remainingMs / 1000));
    }

    @Override
    public void onFinish() {
    }
}
