/*
 * A LinearLayoutManager that catches an IndexOutOfBoundsException thrown during child layout and
 * logs the RecyclerView state in its place. It also turns off predictive item animations.
 */
package app.widget5;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codec.TextHelper;
import app.logging.FileLogger;

public class SafeLinearLayoutManager extends LinearLayoutManager {
    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    public SafeLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            
            super.onLayoutChildren(recycler, state);
        }catch (IndexOutOfBoundsException e){
            
            // When this catch runs, the layout pass is abandoned partway and only the state's
            // toString is recorded.
            FileLogger.logMessage(TextHelper.combine("", ""), TextHelper.combine("", "") + state);
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        
        // Returning false means RecyclerView skips the pre-layout pass that predictive animations
        // need, so appearing and disappearing items use simple animations.
        return false;
    }
}
