/*
 * A linear layout manager, built only from XML attributes, that reports predictive item animations
 * as supported, so RecyclerView runs a pre-layout pass before change animations.
 */
package app.ui7;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager which enables predictive item animations.
 */
public class PredictiveLinearLayoutManager extends LinearLayoutManager {

    public PredictiveLinearLayoutManager(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return true;
    }
}
