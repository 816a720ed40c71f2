/*
 * On every tick, fills the home view model's countdownText with the ddffpp template around the
 * remaining time, formatted from whole seconds; at the end the last text stays in place.
 */
package app.legion.task;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionHomeFragmentViewModel;

import app.assets.ResourceHelper;
import app.util2.CountdownTimer;

public class LegionHomeCountdownListener implements CountdownTimer.TickListener {
    public final LegionHomeFragmentViewModel viewModel;

    public LegionHomeCountdownListener(LegionHomeFragmentViewModel viewModel) {
        this.viewModel = viewModel;
    }

        @Override
        public void onTick(long remainingMs) {
            viewModel.countdownText.set(ResourceHelper.getInstance().getFormattedString
                    (R.string.ddffpp, CountdownTimer.formatHms(remainingMs / 1000)));
        }

    @Override
    public void onFinish() {
    }
}
