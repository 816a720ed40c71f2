/*
 * RecyclerView that cuts off a settling fling once the list can no longer scroll up.
 */
package app.net3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollStopRecyclerView extends RecyclerView {
    public ScrollStopRecyclerView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ScrollStopRecyclerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    public void onScrolled(int i, int i2) {
        // Stop a fling once the list has reached its top
        if (getScrollState() == 2 && !canScrollVertically(-1)) {
            // State 2 is RecyclerView's settling state. super.onScrolled still runs after
            // stopping, so listeners receive this last delta.
            stopScroll();
        }
        super.onScrolled(i, i2);
    }
}
