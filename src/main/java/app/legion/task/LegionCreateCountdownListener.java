/*
 * Each tick rewrites the create screen's countdownText from the ddhhrr template, filled with the
 * stored day count and the remaining time in hours, minutes and seconds; finishing changes
 * nothing.
 */
package app.legion.task;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionCreateOrModifyViewModel;

import app.assets.ResourceHelper;
import app.format.TextHelper;
import util.strings.StringDecoder;
import app.util2.CountdownTimer;

public class LegionCreateCountdownListener implements CountdownTimer.TickListener {
    public final LegionCreateOrModifyViewModel viewModel;
    /**
     * Fixed at construction, so every tick shows the same day value while only the time part
     * counts down.
     */
    public final long durationDays;

    public LegionCreateCountdownListener(LegionCreateOrModifyViewModel viewModel, long durationDays) {
        this.viewModel = viewModel;
        this.durationDays = durationDays;
    }

     /**
      * Milliseconds are cut to whole seconds before formatting, so 61999 ms is formatted as 61
      * seconds.
      */
     @Override
        public void onTick(long remainingMs) {
            viewModel.countdownText.set(ResourceHelper.getInstance()
                    .getFormattedString(R.string.ddhhrr, StringDecoder.decode("", ""),
                            TextHelper.appendLongAndString(new StringBuilder(), durationDays, ""),
                            CountdownTimer.formatHms(remainingMs / 1000)));
        }

    @Override
    public void onFinish() {
    }
}
