package app.dialog7;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.dispatch5.TaskRunnable;
import app.gift6.DispatchRunnable;

import com.app.livesdk.databinding.LayoutTurnplateViewBinding;
import com.highlive.live.R;

/**
 * The lucky turnplate of GarriTiaFragment (layout_turnplate_view). A draw hands it the steps of each spin
 * (stopRollIds, ScreenResultObserver); it rolls the turnplate view through them one after another: at the end of a roll
 * the next spin starts (DispatchRunnable 1), after the last one the spinning stops (TaskRunnable 15).
 */
public class GarriTiaLayout extends FrameLayout {
    public static final int initialIndex = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LayoutTurnplateViewBinding binding;
    public int currentIndex = initialIndex;
    public int[] stopRollIds = new int[0];

    public GarriTiaLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GarriTiaLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_turnplate_view, this, true);
    }

    /** Rolls the turnplate the steps of spin index; several spins in a draw roll quicker. */
    public final void spinTo(int index, boolean multi) {
        binding.turnplateView.startRoll(stopRollIds[index], multi);
    }

    /** The turnplate view's listener call at the end of a roll (it stands at pos). */
    public void onRollEnd(int pos) {
        if (currentIndex + 1 < stopRollIds.length) {
            handler.postDelayed(new DispatchRunnable(this, 1), 300);
        } else {
            handler.postDelayed(new TaskRunnable(this, 15), 300);
        }
    }

    /** The draw is over: back to the first spin, no rolls left. */
    public final void stopSpinning() {
        handler.removeCallbacksAndMessages(null);
        currentIndex = initialIndex;
        stopRollIds = new int[0];
    }

    /**
     * The load state of the turnplate's remote wheel picture (app.binding.BackgroundImageCallback sets it: 1 loaded,
     * 2 failed); the turnplate shows once the picture is settled.
     */
    public final class RemoteResState {
        public int wheelState;

        public void applyIfReady() {
            if (wheelState != 0) {
                setVisibility(VISIBLE);
            }
        }
    }
}
