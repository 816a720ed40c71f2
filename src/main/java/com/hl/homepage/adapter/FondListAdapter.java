/*
 * Grid adapter for a list of FondHome sections in which each section's total field doubles as its
 * view type: 0 is a broadcast cell, 1 a tag selector row, and any other value a title row.
 * updateData installs the list, recounts how many broadcast sections start with a selected
 * broadcast, and puts a title row at the head when needed. Broadcast cells take one grid span,
 * every other row takes three, and cells get column-specific margins from their position. Each
 * bound select button gets a FondItemClickListener that shares this adapter's selectedCount and
 * flyListener.
 */
package com.hl.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.homepage.bo.FondBroadcastBo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.format.TextHelper;
import app.home.cache.FlyListener;
import app.homepage.model.FondHome;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LoadingImageView;
import live.tabs.TagSelectView;

import java.util.ArrayList;
import java.util.List;

public class FondListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public List<FondHome> sections = new ArrayList<>();

    /**
     * Fixed pixel height for every broadcast cell, computed once from the screen width.
     */
    public final int itemHeight;
    public FlyListener flyListener;
    /**
     * Number of selected broadcasts. It is rebuilt by updateData and adjusted by
     * FondItemClickListener on each toggle, which checks it against its cap.
     */
    public int selectedCount = 0;

    public FondListAdapter(Context context) {
        this.context = context;
        itemHeight = TextHelper.computeIndex(60.0F, DisplayUtils.getScreenWidth(), 3);
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        FondHome dataModel = sections.get(position);
        if (dataModel != null) {
            // The section's total is returned as the view type and matched in onCreateViewHolder.
            // A null entry falls back to the default type 0, which yields a broadcast holder whose
            // bind then returns early.
            return dataModel.total;
        }
        return super.getItemViewType(position);
    }

    public void updateData(List<FondHome> val) {
        // A null list is ignored, leaving the previous sections and count in place.
        if (val == null) {
            return;
        }
        // The caller's list is kept by reference, so inserting the title below also changes the
        // caller's list.
        sections = val;
        int selectedCount = 0;
        for (int i = 0; i < sections.size(); ++i) {
            FondHome item = sections.get(i);
            // Only broadcast sections count, and only their first broadcast is checked, matching
            // what onBindViewHolder displays and wires to the click listener.
            if (item != null && item.total == 0 && item.broadcasts.size() > 0) {
                FondBroadcastBo first = item.broadcasts.get(0);
                if (first != null && first.access_select_status(0, 1) == 1) {
                    selectedCount += 1;
                }
            }
        }
        this.selectedCount = selectedCount;
        // a title row leads the list
        if (sections.size() <= 0 || sections.get(0).total == 0) {
            FondHome title = new FondHome();
            title.total = 2;
            sections.add(0, title);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int i) {
                    // Positions outside the list, null entries and every non-broadcast type take
                    // three spans; only broadcast cells take one.
                    if (i >= 0 && i < sections.size()) {
                        FondHome item = sections.get(i);
                        if (item != null && item.total == 0) {
                            return 1;
                        }
                    }
                    return 3;
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (position < 0 || position >= sections.size()) {
            return;
        }
        if (holder instanceof TitleViewHolder) {
            TitleViewHolder holder2 = (TitleViewHolder) holder;
            FondHome model = sections.get(position);
            // Title text is set only for total 2; other title-type values are left as inflated or
            // as last bound.
            if (model != null && model.total == 2) {
                holder2.titleView.setAppText(R.string.ccaann);
            }
        } else if (holder instanceof BroadcastViewHolder) {
            BroadcastViewHolder holder2 = (BroadcastViewHolder) holder;
            FondHome model = sections.get(position);
            if (model == null) {
                return;
            }
            List<FondBroadcastBo> broadcasts = model.broadcasts;
            if (broadcasts == null || broadcasts.isEmpty()) {
                return;
            }
            FondBroadcastBo first = broadcasts.get(0);
            if (first == null) {
                return;
            }
            View itemView = holder2.itemView;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, itemHeight);
            // The column margins assume one full-width row at index 0, so broadcasts at 1, 2 and 3
            // land in the left, middle and right columns. Position % 3 == 1 gets 16 dp outer left
            // and 4 dp inner, 2 gets 10 dp on each side, and 0 gets 4 dp inner and 16 dp outer
            // right. For example, position 5 gives 5 % 3 = 2, a middle cell.
            if (position % 3 == 1) {
                layoutParams.setMargins(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(4.0F), DisplayUtils.dpToPx(5.0F));
                // Start and end margins are set alongside left and right so the same spacing also
                // applies to the direction-aware margins.
                layoutParams.setMarginStart(DisplayUtils.dpToPx(16.0F));
                layoutParams.setMarginEnd(DisplayUtils.dpToPx(4.0F));
            } else if (position % 3 == 2) {
                layoutParams.setMargins(DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(10.0F), DisplayUtils.dpToPx(5.0F));
                layoutParams.setMarginStart(DisplayUtils.dpToPx(10.0F));
                layoutParams.setMarginEnd(DisplayUtils.dpToPx(10.0F));
            } else {
                layoutParams.setMargins(DisplayUtils.dpToPx(4.0F), DisplayUtils.dpToPx(5.0F), DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(5.0F));
                layoutParams.setMarginStart(DisplayUtils.dpToPx(4.0F));
                layoutParams.setMarginEnd(DisplayUtils.dpToPx(16.0F));
            }
            itemView.setLayoutParams(layoutParams);
            String cover_url = first.access_cover_url("", 1);
            String broadcast_name = first.access_broadcast_name("", 1);
            // Only the first broadcast of the section is shown; the select icon mirrors its
            // status, with 1 meaning selected.
            int select_status = first.access_select_status(0, 1);
            holder2.coverView.loadWithCallback(cover_url, R.drawable.aawwii, null);
            holder2.nameView.setAppText(broadcast_name);
            if (select_status == 1) {
                holder2.selectButton.setImageResource(R.drawable.bbiinn);
            } else {
                holder2.selectButton.setImageResource(R.drawable.bbiill);
            }
            // A new listener is created on every bind so it holds the broadcast and holder of the
            // current position.
            holder2.selectButton.setOnClickListener(new FondItemClickListener(this, first, holder2));
        } else if (holder instanceof CustomViewHolder) {
            CustomViewHolder holder2 = (CustomViewHolder) holder;
            FondHome model = sections.get(position);
            if (model == null) {
                return;
            }
            View itemView = holder2.itemView;
            if (itemView == null) {
                return;
            }
            if (itemView instanceof TagSelectView) {
                TagSelectView tagView = (TagSelectView) itemView;
                // Only a TagSelectView item view receives the section's tags; the holder created
                // for view type 1 always wraps one.
                tagView.setData(model.tags);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
        // View types follow the section's total: 0 inflates a broadcast cell, 1 builds a
        // TagSelectView in code, and any other value inflates a title row.
        if (viewType == 0) {
            holder = new BroadcastViewHolder(LayoutInflater.from(context).inflate(R.layout.aannjj, parent, false));
        } else if (viewType == 1) {
            TagSelectView tagView = new TagSelectView(context);
			holder = new CustomViewHolder(tagView);
        } else {
            holder = new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.aannkk, parent, false));
        }
        return holder;
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final LMTextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = (LMTextView) itemView.findViewById(R.id.bbwwrr);
        }
    }

    public static class BroadcastViewHolder extends RecyclerView.ViewHolder {
        public final LoadingImageView coverView;
        public final BitmapSafeImageView selectButton;
        public final LMTextView nameView;

        public BroadcastViewHolder(View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.bbwwkk);
            selectButton = itemView.findViewById(R.id.bbwwll);
            nameView = itemView.findViewById(R.id.bbwwmm);
        }
    }

    public static class CustomViewHolder extends RecyclerView.ViewHolder {

        public CustomViewHolder(View itemView) {
            super(itemView);
        }
    }
}
