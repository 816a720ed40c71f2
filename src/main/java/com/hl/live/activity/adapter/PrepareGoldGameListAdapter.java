/*
 * Shows gold game covers as icon-and-title cells. A tap on a cell marks it as the prepare
 * fragment's selected game. It then scrolls the fragment's game list by the offset the fragment's
 * scroll helper reports for that position. The click handler is set once per holder but reads the
 * adapter's listener and the holder's position only when the tap happens, so both may change after
 * the holder is created.
 */
package com.hl.live.activity.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import app.vcall.ninebeam.VcallUtils;

import app.live.ui3.LivePrepareFragment;

import app.widget5.LabelImageView;

import app.live.callback.GoldGameAdapterListener;

import cover.CoverInfo;

import java.util.List;

public class PrepareGoldGameListAdapter extends RecyclerView.Adapter {
    /**
     * Null until set; getItemCount then returns zero.
     */
    public List<CoverInfo> items;

    /**
     * This interface has no methods; the click handler requires the object here to be a
     * GoldGameAdapterListener, whose fragment field it uses.
     */
    public OnGameSelectListener listener;

    /**
     * An inner, non-static class, so the click handler can reach the adapter's current listener
     * through outerAdapter().
     */
    public class GoldGameViewHolder extends RecyclerView.ViewHolder {

        public final LabelImageView icon;
        public final TextView titleView;

        public GoldGameViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.ccggbb);
            titleView = view.findViewById(R.id.ccaajj);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnGameSelectListener listener = outerAdapter().listener;
                    if (listener != null) {
                        // The holder's position at tap time, not at bind time, so taps stay
                        // correct after items move.
                        int adapterPosition = getAdapterPosition();
                        // The cast throws for any other listener implementation.
                        GoldGameAdapterListener gameListener = (GoldGameAdapterListener) listener;
                        LivePrepareFragment fragment = gameListener.fragment;
                        // Nothing happens unless the fragment has its scroll helper and list view
                        // and reports itself active.
                        if (fragment.scrollHelper != null && fragment.gameListView != null && fragment.isActive()) {
                            LivePrepareFragment target = gameListener.fragment;
                            target.selectedPosition = adapterPosition;
                            int offset = target.scrollHelper.getScrollOffset(adapterPosition);
                            // Scrolls horizontally only: the offset is the x distance and y is 0.
                            gameListener.fragment.gameListView.smoothScrollBy(offset, 0);
                        }
                    }
                }
            });
        }

        final PrepareGoldGameListAdapter outerAdapter() {
            return PrepareGoldGameListAdapter.this;
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = VcallUtils.inflateLayout(parent, R.layout.bbttkk, parent, false);
        GoldGameViewHolder holder = new GoldGameViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        GoldGameViewHolder holder = (GoldGameViewHolder) viewHolder;
        CoverInfo item = items.get(position);
        LabelImageView iv = holder.icon;
        // Loads the cover's icon URL, with a fixed drawable as placeholder.
        iv.loadWithCallback(item.iconUrl, R.drawable.aawwkk, null);
        holder.titleView.setText(item.title);

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
    

    public interface OnGameSelectListener {
    }
}
