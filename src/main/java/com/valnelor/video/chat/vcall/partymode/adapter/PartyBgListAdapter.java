/*
 * Turns a list of TagInfo party backgrounds into selectable cells. Each item becomes one
 * BgViewHolder, whose cover image loads from the item's name. When the item's color matches a
 * string from StringDecoder, the frame gets a highlight drawable and a visible mark. A tap on the
 * frame hands that item to the BgClickListener given at construction. The items field is read but
 * never assigned here, so the owner must set it and notify the adapter.
 */
package com.valnelor.video.chat.vcall.partymode.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.AppRuntime;
import app.assets.ResourceHelper;
import app.room.model.TagInfo;
import app.widget5.LabelImageView;

import util.strings.StringDecoder;

import com.highlive.live.R;

import java.util.List;

public class PartyBgListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public LayoutInflater inflater;
    public List<TagInfo> items;
    public BgClickListener listener;

    public PartyBgListAdapter(BgClickListener onClick) {
        this.listener = onClick;
        // The inflater is built from the application context that AppRuntime holds, so the adapter
        // needs no Activity to be created.
        this.inflater = LayoutInflater.from(AppRuntime.application.getApplicationContext());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params are resolved.
        return new BgViewHolder(inflater.inflate(R.layout.aaqqyy, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only BgViewHolder rows are created here, so any other holder type is skipped.
        if (!(holder instanceof BgViewHolder)) {
            return;
        }

        BgViewHolder bgViewHolder = (BgViewHolder) holder;
        TagInfo item = items.get(position);

        if (getItemCount() <= position || position < 0) {
            return;
        }

        bgViewHolder.itemView.setTag(position);
        bgViewHolder.coverImage.loadImageWithListener(item.name, R.drawable.bbyyii, null);

        // Both branches set the background and the mark on every bind, because a recycled holder
        // keeps the look of the row it showed before.
        if (StringDecoder.decode("", "").equals(item.color)) {
            bgViewHolder.container.setBackground(ResourceHelper.getInstance().getDrawable(R.drawable.yyzz));
            bgViewHolder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            bgViewHolder.container.setBackground(null);
            bgViewHolder.selectedMark.setVisibility(View.GONE);
        }

        // A new listener is made on each bind and captures this bind's item, so a tap reports the
        // TagInfo currently shown, not one from a recycled position.
        bgViewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before items is assigned.
        return items == null ? 0 : items.size();
    }

    /**
     * Finds the frame, cover image and selection mark once per inflated row, so binds don't search
     * the view tree.
     */
    public static class BgViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public LabelImageView coverImage;
        public LabelImageView selectedMark;

        public BgViewHolder(View itemView) {
            super(itemView);
            this.container = itemView.findViewById(R.id.bbssee);
            this.coverImage = itemView.findViewById(R.id.ddiiaa);
            this.selectedMark = itemView.findViewById(R.id.ddiicc);
        }
    }

    /**
     * Receives the tapped TagInfo; the adapter skips the call when no listener was given.
     */
    public interface BgClickListener {
        void onClick(TagInfo bg);
    }
}
