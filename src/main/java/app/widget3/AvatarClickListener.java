package app.widget3;

import android.view.View;

import app.util2.CountdownTimer;

/**
 * The countdown listener of {@link LiveRoomCountdownView}: while a private room's countdown runs, its count text shows
 * the time left; when it runs out the text shows zero and the view lets go of the timer.
 */
public class AvatarClickListener implements CountdownTimer.TickListener {
    public final LiveRoomCountdownView owner;

    public AvatarClickListener(LiveRoomCountdownView owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        owner.countText.setText(CountdownTimer.format(millisUntilFinished / 1000L));
        owner.countText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        owner.countText.setText(CountdownTimer.format(0L));
        owner.countDownTimer = null;
    }
}
