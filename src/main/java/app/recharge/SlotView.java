package app.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.highlive.live.R;

import app.util2.CountdownTimer2;

public class SlotView extends FrameLayout {
    public CountdownTimer2 slotA;
    public CountdownTimer2 slotB;
    public int slotCount;
    /** The second countdown, which ZensaZaTimer starts when its own countdown ends. */
    public CountdownTimer2 countdownTimer;

    public SlotView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(context).inflate(R.layout.aaxxmm, this);
    }

    public SlotView(@NonNull Context context, @Nullable AttributeSet attributeSet, int result) {
        super(context, attributeSet, result);
        LayoutInflater.from(context).inflate(R.layout.aaxxmm, this);
    }
}
