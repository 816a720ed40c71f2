/*
 * Binds the last row of a staggered feed. The row spans all columns, and labelMode picks which of
 * its text and layout views are visible, with a click dispatcher on the loading text.
 * createViewHolder inflates the layout and tags it with this card. bindItem then looks the views
 * up directly on each bind, since the holder keeps no references.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.dispatch.ClickDispatcher3;
import app.stats3.ReportUtils;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class VideoLabelLastCard extends BaseCard {
    /**
     * Public and read on each bind; starts at 1.
     */
    public int labelMode = 1;
    public View.OnClickListener clickListener;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Context context, String dataSource) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        // Full span makes this row take the whole width of a StaggeredGridLayoutManager instead of
        // one column.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }

        View rootView = holder.itemView;

        // For the data source matching 67, the row is hidden and nothing else is bound.
        if (ReportUtils.isEqualToInt(dataSource, 67)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        LMTextView textView = rootView.findViewById(R.id.jjggqq);
        LinearLayout textViewRtl = rootView.findViewById(R.id.ccxxss);
        LinearLayout textViewLtr = rootView.findViewById(R.id.eerrtt);
        TextView lastLoadingTextView = rootView.findViewById(R.id.iimmbb);
        // A new ClickDispatcher3 holding this card and the value 16 is attached on each bind.
        lastLoadingTextView.setOnClickListener(new ClickDispatcher3(this, 16));

        // labelMode 1 gives empty text with textViewLtr shown. Mode 2 shows R.string.iibbnn with
        // both layouts hidden. Mode 0 gives empty text with textViewRtl shown. Any other value
        // hides the whole row.
        if (labelMode == 1) {
            rootView.setVisibility(View.VISIBLE);
            textView.setAppText("");
            textViewRtl.setVisibility(View.GONE);
            textViewLtr.setVisibility(View.VISIBLE);
        } else if (labelMode == 2) {
            rootView.setVisibility(View.VISIBLE);
            textView.setAppText(R.string.iibbnn);
            textViewRtl.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
            textViewLtr.setVisibility(View.GONE);
        } else if (labelMode == 0) {
            rootView.setVisibility(View.VISIBLE);
            textView.setAppText("");
            textViewRtl.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
            textViewLtr.setVisibility(View.GONE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context, String str) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.aattuu, parent, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new VideoLastCardHolder(inflate);
    }

    public static class VideoLastCardHolder extends RecyclerView.ViewHolder {
        public VideoLastCardHolder(View view) {
            super(view);
        }
    }
}
