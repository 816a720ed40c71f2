/*
 * Recycler view holder that shows the prebuilt view carried by its LayoutCell item inside a
 * RelativeLayout container.
 */
package live.entry;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerViewHolder;
import app.dialog11.LayoutCell;

public class GiftItemViewHolder extends BaseRecyclerViewHolder<LayoutCell> {
    public RelativeLayout container;

    public GiftItemViewHolder(View view, Context context) {
        super(view, context);
        this.container = ((RelativeLayout) view.findViewById(R.id.bbjjvv));
    }

    @Override
    public void bind(int position) {
        // The container is cleared first, so a reused holder never shows an earlier cell's view,
        // even when the new cell has no view.
        this.container.removeAllViews();
        LayoutCell cell = this.item;
        if (cell == null) {
            return;
        }

        View v = cell.cellView;
        if (v == null) {
            return;
        }

        // A View can have only one parent, and addView throws IllegalStateException for a view
        // that still has one, so the view is detached first.
        ViewParent parent = v.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(v);
        }

        this.container.addView(v);
    }

    @Override
    public void recycle() {
    }
}
