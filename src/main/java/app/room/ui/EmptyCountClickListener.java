/*
 * Click handler that shows a string-resource toast when the slot view's count is zero or negative,
 * and does nothing otherwise.
 */
package app.room.ui;

import android.view.View;

import com.highlive.live.R;

import app.AppRuntime;
import app.recharge.SlotView;
import app.util8.ToastCompat;

public class EmptyCountClickListener implements View.OnClickListener {

    public final SlotView gift;

    public EmptyCountClickListener(SlotView gift) {
        this.gift = gift;
    }

    @Override
    public void onClick(View v) {
        if (gift.slotCount <= 0) {
            ToastCompat.showResToast(AppRuntime.application, R.string.ccmmll, 0);
        }
    }
}
