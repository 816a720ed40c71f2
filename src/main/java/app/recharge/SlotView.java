/*
 * A frame view that inflates its own layout and carries two countdown timers and a count as public
 * fields for other code to drive; nothing here starts or reads them.
 */
package app.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.util2.BaseCountdownTimer;

public class SlotView extends FrameLayout {
    /**
     * The first countdown slot, null until another class assigns it.
     */
    public BaseCountdownTimer slotA;
    /** The second countdown, which ZensaZaTimer starts when its own countdown ends and ElbeBexPresenter cancels. */
    public BaseCountdownTimer slotB;
    /**
     * A count kept for callers, starting at 0.
     */
    public int slotCount;

    public SlotView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.aaxxmm, this);
    }

    public SlotView(@NonNull Context context, @Nullable AttributeSet attributeSet, int result) {
        super(context, attributeSet, result);
        LayoutInflater.from(context).inflate(R.layout.aaxxmm, this);
    }
}
