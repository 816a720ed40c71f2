/*
 * Wraps a SeekBar and a TickMarkView inflated from a layout. The bar is held at one of five
 * progress positions (1, 6, 11, 16, 21), one per step. User drags reach onProgressChanged, which
 * snaps the bar to the nearest step and passes the step index to the tick view and to an optional
 * CursorListener. setCursorIndex moves the bar to a step from code.
 */
package app.live.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

public class StepSeekBarView extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
    public interface CursorListener {
        void onCursorChanged(int cursorIndex);
    }

    public TickMarkView tickView;
    public SeekBar seekBar;

    public CursorListener listener;

    public StepSeekBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public int getCursorIndex() {
        return tickView.getCursorIndex();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Snap the progress to the nearest of five steps
        int cursor = 0;
        // For progress 7 the step is 1 and the bar is set to 6. That setProgress call re-enters
        // this method with 6, which falls in the same band, so the same step is picked again.
        if (progress >= 0 && progress < 4) {
            cursor = 0;
            seekBar.setProgress(1);
        }

        if (progress >= 4 && progress < 9) {
            cursor = 1;
            seekBar.setProgress(6);
        }
        if (progress >= 9 && progress < 14) {
            cursor = 2;
            seekBar.setProgress(11);
        }
        if (progress >= 14 && progress < 19) {
            cursor = 3;
            seekBar.setProgress(16);
        }
        // Every value of 19 or more maps to the last step.
        if (progress >= 19) {
            cursor = 4;
            seekBar.setProgress(21);
        }

        // The listener, if set, is told on every call, including the nested call that setProgress
        // triggers.
        tickView.setCursorIndex(cursor);

        if (listener != null) {
            listener.onCursorChanged(cursor);
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Indexes below 0 use the first step and indexes above 4 use the last, but the tick view gets
     * the raw index. A progress change then runs onProgressChanged, which resets the tick view to
     * the snapped step and notifies the listener.
     */
    public void setCursorIndex(int index) {
        tickView.setCursorIndex(index);
        if (index <= 0) {
            seekBar.setProgress(1);
        }
        if (index == 1) {
            seekBar.setProgress(6);
        }
        if (index == 2) {
            seekBar.setProgress(11);
        }
        if (index == 3) {
            seekBar.setProgress(16);
        }
        if (index >= 4) {
            seekBar.setProgress(21);
        }
    }

    public void setListener(CursorListener listener) {
        this.listener = listener;
    }

    public StepSeekBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated without a parent and then added below with centered, full-width parameters.
        ViewGroup view = (ViewGroup) FrameLayout.inflate(context, R.layout.bbaann, null);

        tickView = view.findViewById(R.id.ffffbb);
        seekBar = view.findViewById(R.id.hhffdd);
        seekBar.setOnSeekBarChangeListener(this);
        // Progress 1 matches step 0, which is the tick view's initial cursor.
        seekBar.setProgress(1);

        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);
    }
}
