/*
 * Adapter for the second row of the grouped layout; CellPanel.layoutPending creates it and fills
 * it with priority-2 cells through replaceItems. Both holder factory methods lead to
 * onCreateItemViewHolder, so every item in this row is a GiftItemViewHolder over the same item
 * layout.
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

public class SecondRowAdapter extends BaseRecyclerAdapter {

    /**
     * Owning panel, supplies the context for the view holders.
     */
    public final PanelManager panel;

    public SecondRowAdapter(PanelManager panel, Context context) {
        super(context);
        this.panel = panel;
    }

    @Override
    public BaseRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public BaseRecyclerViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for its layout params but not attached, leaving that to
        // RecyclerView; the holder's context comes from the panel.
        return new GiftItemViewHolder(inflater.inflate(R.layout.aawwww, parent, false), this.panel.getContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

}
