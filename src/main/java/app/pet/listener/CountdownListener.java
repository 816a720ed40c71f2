/*
 * Drives the confirm dialog's countdown: each tick shows the remaining whole seconds, and expiry
 * is handled like a cancel, storing a decline and the checkbox state before dismissing.
 */
package app.pet.listener;

import app.util2.CountdownTimer;

import util.strings.StringDecoder;

import game.pk.request.FollowController;
import game.pk.request.PKControllerHolder;

public class CountdownListener implements CountdownTimer.TickListener {

    public final RendaBexConfirmDialog dialog;

    public CountdownListener(RendaBexConfirmDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
        if (millisUntilFinished >= 10000)
        {
            // Integer division truncates, so 12,800 ms shows 12.
            dialog.subtitleView.setText(StringDecoder.decode("","") + millisUntilFinished / 1000);
        }
        else
        {
            // Below ten seconds the value has one digit, so 9,999 ms shows 9.
            dialog.subtitleView.setText(StringDecoder.decode("","") + millisUntilFinished / 1000);
        }
    }

    @Override
    public void onFinish()
    {
        RendaBexConfirmDialog.Callback callback = dialog.callback;
        if (callback != null)
        {
            Boolean checked = dialog.isChecked();
            FollowController controller = ((PKControllerHolder) callback).controller;
            // Timing out counts as not confirmed, the same as CancelClickListener.
            controller.confirmed = false;
            controller.checked = checked;
        }
        dialog.dismiss();
    }
}
