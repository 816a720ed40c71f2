/*
 * Keeps the decorate screen's subtitle, the model's remainingSeconds field and a callback in step
 * with each countdown tick. When the countdown ends, CommonUtils replaces the subtitle with the
 * qqss string.
 */
package app.legion.task;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionDecorateViewModel;
import com.hl.legionmodel.LegionDecorateModel;

import app.dispatch3.CommonUtils;
import app.legion.LegionDialog;
import app.preview.gl.AppHelper;
import app.util2.CountdownTimer;

/**
 * Listener class for updating decoration countdown timer
 */
public class LegionDecorateCountdownListener implements CountdownTimer.TickListener {

    public final LegionDecorateViewModel decorateViewModel;
    public final LegionDecorateModel decorateModel;
    public final LegionDialog.ValueCallback2 callback;

    public LegionDecorateCountdownListener(LegionDecorateViewModel viewModel, LegionDecorateModel model,
                                         LegionDialog.ValueCallback2 callback) {
        this.decorateViewModel = viewModel;
        this.decorateModel = model;
        this.callback = callback;
    }

        @Override
        public void onTick(long remainingMs) {
            decorateViewModel.subtitleText.set(AppHelper.formatTimeLabel(remainingMs / 1000));
            // Stored as whole seconds in an int, so 90500 ms stores 90.
            decorateModel.remainingSeconds = (int) (remainingMs / 1000);

            // The callback receives the raw milliseconds, with null as the first argument, on
            // every tick.
            callback.onSelected(null, remainingMs);
        }

    @Override
    public void onFinish() {
        CommonUtils.setCurrentPrize(R.string.qqss, decorateViewModel.subtitleText);
    }
}
