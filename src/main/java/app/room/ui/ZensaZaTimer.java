/*
 * Runs a two-stage countdown on a SlotView. On each tick of the first timer it shows the slot's
 * minutes and seconds, then updates slotCount from the time left. When that timer finishes it
 * zeroes slotCount, swaps the countdown image and starts a second timer on owner.slotB for the
 * given number of seconds. The second timer's ticks refresh the text, and its end hides the slot
 * view and runs the optional onFinish callback.
 */
package app.room.ui;

import android.view.View;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.recharge.SlotView;
import app.util2.BaseCountdownTimer;
import app.widget5.ServerImageView;

import util.strings.StringDecoder;

public class ZensaZaTimer extends BaseCountdownTimer {

    public final SlotView owner;
    public final LMTextView timeView;
    public final ServerImageView giftCountdown;
    public final int seconds;
    public final Runnable onFinish;

    public ZensaZaTimer(SlotView owner, long millisInFuture, long countDownInterval, LMTextView timeView, ServerImageView giftCountdown, int seconds, Runnable onFinish) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
        this.timeView = timeView;
        this.giftCountdown = giftCountdown;
        this.seconds = seconds;
        this.onFinish = onFinish;

    }

    @Override
    public void onFinish3() {
        owner.slotCount = 0;
        this.giftCountdown.loadResourceId(R.drawable.bbrrmm);

        // seconds * 1000 is computed as an int before widening to long; for example, 90 gives
        // 90000 ms with 1000 ms ticks.
        owner.slotB = new BaseCountdownTimer(seconds * 1000, 1000L) {
            @Override
            public void onFinish3() {
                owner.setVisibility(View.GONE);

                if (onFinish != null) {
                    onFinish.run();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 125000 ms left gives j2 = 125, shown as 2 minutes and 5 seconds. The %
                // 60 on minutes drops whole hours, so 3725 s also shows as 2 and 5.
                long j2 = millisUntilFinished / 1000;
                String text = String.format(StringDecoder.a("", ""), (j2 / 60) % 60, j2 % 60);
                timeView.setAppText(text);
            }
        };
        owner.slotB.start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The text is formatted from the slotCount stored by the previous tick, and only then is
        // the new remaining-seconds value written.
        String text = String.format(StringDecoder.a("", ""), (owner.slotCount / 60) % 60, owner.slotCount % 60);
        timeView.setAppText(text);
        owner.slotCount = (int) (millisUntilFinished / 1000L);
    }
}
