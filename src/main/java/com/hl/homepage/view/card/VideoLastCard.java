/*
 * Binds a full-width end row for the feed whose content depends on labelMode: one resource string,
 * a second resource string, or empty text with the textViewRtl layout shown. It follows the same
 * steps as VideoLabelLastCard, without a second layout or a click handler. Views are looked up on
 * each bind, since the holder keeps no references.
 */
package com.hl.homepage.view.card;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.stats3.ReportUtils;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

public class VideoLastCard extends BaseCard {
    public int labelMode = 1;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position, Context context, String dataSource) {
        if (holder == null || holder.itemView == null || context == null) {
            return;
        }

        // Spans every column when the list uses a StaggeredGridLayoutManager.
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams()).setFullSpan(true);
        }

        View rootView = holder.itemView;

        // The data source matching 67 hides the row and stops binding.
        if (ReportUtils.isEqualToInt(dataSource, 67)) {
            rootView.setVisibility(View.GONE);
            return;
        }

        LMTextView textView = rootView.findViewById(R.id.jjggqq);
        LinearLayout textViewRtl = rootView.findViewById(R.id.ccxxss);

        // labelMode 1 shows R.string.iiuucc and mode 2 shows R.string.iibbnn, both with
        // textViewRtl hidden. Mode 0 clears the text and shows textViewRtl. Other values hide the
        // row.
        if (labelMode == 1) {
            rootView.setVisibility(View.VISIBLE);
            textView.setAppText(R.string.iiuucc);
            textViewRtl.setVisibility(View.GONE);
        } else if (labelMode == 2) {
            rootView.setVisibility(View.VISIBLE);
            textView.setAppText(R.string.iibbnn);
            textViewRtl.setVisibility(View.GONE);
            rootView.setVisibility(View.VISIBLE);
        } else if (labelMode == 0) {
            rootView.setVisibility(View.VISIBLE);
            textView.setAppText("");
            textViewRtl.setVisibility(View.VISIBLE);
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position, Context context, String str) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.aattrr, parent, false);
        inflate.setTag(R.id.aaaaoo, this);
        return new VideoLastCardHolder(inflate);
    }

    public static class VideoLastCardHolder extends RecyclerView.ViewHolder {
        public VideoLastCardHolder(View view) {
            super(view);
        }
    }
}
