/*
 * Shows background-music tracks in a RecyclerView, reading the player's pendingTracks list by
 * reference, so the adapter and player share one list. Each row's look and click handler depend on
 * the track's type. Type 0 shows the progress area with the ddggpp icon and a play listener that
 * is handed a loaded animation. Type 1 hides the progress area and uses BgmClickListener. Type 2
 * shows it with the ddggrr icon and EmptyClickListener.
 */
package com.hl.shortvideo.view.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.List;

import app.audio2.AudioPlayer;

import app.widget5.BitmapSafeImageView;

import model.gift2.GiftItem;

public class BgmAdapter extends RecyclerView.Adapter {

    public Handler handler;
    public List<GiftItem> items;
    public AudioPlayer musicSource;
    public Context context;
    public AudioPlayer.TrackListener listener;

    public BgmAdapter(Context ctx, Handler handler, AudioPlayer musicSource, AudioPlayer.TrackListener listener) {
        context = ctx;
        this.handler = handler;
        this.musicSource = musicSource;
        this.listener = listener;
        items = musicSource.pendingTracks;
    }

    @Override
    public int getItemCount() {
        // items is the pendingTracks list held at construction and must not be null.
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Each row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        GiftItem giftItem = items.get(position);
        holder.title.setAppText(giftItem.name);
        holder.subtitle.setAppText("");
        // For a type other than 0, 1 or 2, a recycled holder keeps the visibility, icon and click
        // listener from its previous row.
        switch (giftItem.type) {
            case 0:
                // Loaded on each bind and passed to the click listener rather than started here.
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.ddjj);
                holder.progressView.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ddggpp);
                holder.container.setOnClickListener(new BgmPlayClickListener(this, holder, giftItem, animation, position));
                break;
            case 1:
                holder.progressView.setVisibility(View.GONE);
                holder.container.setOnClickListener(new BgmClickListener(this, giftItem));
                break;
            case 2:
                holder.progressView.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.ddggrr);
                holder.container.setOnClickListener(new EmptyClickListener(this));
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root's XML layout params are not applied to the
        // row.
        View v = LayoutInflater.from(context).inflate(R.layout.aalltt, null);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;
        public ViewGroup progressView;
        public BitmapSafeImageView icon;
        public LMTextView title;
        public LMTextView subtitle;

        public ViewHolder(View v) {
            super(v);
            container = (ViewGroup) v.findViewById(R.id.ddxxxx);
            progressView = (ViewGroup) v.findViewById(R.id.ddyykk);
            title = (LMTextView) v.findViewById(R.id.jjhhcc);
            subtitle = (LMTextView) v.findViewById(R.id.jjffff);
            icon = (BitmapSafeImageView) v.findViewById(R.id.ccvvss);
        }
    }
}
