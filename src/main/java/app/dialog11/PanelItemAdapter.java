/*
 * Recycler adapter that inflates one item layout per row and wraps it in a GiftItemViewHolder
 * bound to the panel's context. Both creation entry points, the base adapter's
 * createItemViewHolder and RecyclerView's onCreateViewHolder, route to onCreateItemHolder. The
 * view type is therefore ignored, and every row uses the same layout.
 */
package app.dialog11;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.common.adapter.BaseRecyclerAdapter;
import com.hl.common.adapter.BaseRecyclerViewHolder;

import live.entry.GiftItemViewHolder;

public class PanelItemAdapter extends BaseRecyclerAdapter {
    public final PanelManager panel;

    public PanelItemAdapter(PanelManager panel, Context context) {
        super(context);
        this.panel = panel;
    }

    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder onCreateItemHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so RecyclerView adds the row itself and the parent only supplies
        // layout params.
        return new GiftItemViewHolder(
            inflater.inflate(R.layout.aawwww, parent, false),
            panel.getContext()
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }
}
