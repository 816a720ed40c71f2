/*
 * Fills a small grid with square avatar images taken from a list of URL strings. The owning row
 * sets imageUrls and itemSize, then calls notifyDataSetChanged. Only the first four positions are
 * drawn. The fourth also shows an overlay view and loads its bitmap through CommonsSDK rather than
 * the view's own loader.
 */
package com.hl.live.discover.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.live.activity.adapter.AbsRecyclerViewAdapter;
import com.hl.live.utils.CommonsSDK;

import app.vcall.ninebeam.VcallUtils;

import app.widget5.ServerImageView;

import image.BitmapLoadListener;

import java.util.ArrayList;
import java.util.List;

public class AvartAdapter extends AbsRecyclerViewAdapter {

    /**
     * The owning row replaces or clears this list; getItemCount treats null as zero items.
     */
    public List<String> imageUrls = new ArrayList<>();
    /**
     * Edge length in pixels, used as both width and height of each cell. The discover row sets it
     * from 40dp before calling notifyDataSetChanged.
     */
    public int itemSize;

    @Override
    public int getItemCount() {
        return null == imageUrls ? 0 : imageUrls.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Cells at index 4 and beyond get no size and no image, so a list of six URLs still shows
        // only four pictures.
        if (position >= 4) {
            return;
        }
        AvatarViewHolder avatarViewHolder = (AvatarViewHolder) holder;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) avatarViewHolder.avatarView.getLayoutParams();
        layoutParams.width = layoutParams.height = itemSize;
        avatarViewHolder.avatarView.setLayoutParams(layoutParams);
        // Index 3 sizes the overlay to the same square and makes it visible over the avatar.
        if (position == 3) {
            ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) avatarViewHolder.overlayView.getLayoutParams();
            layoutParams2.width = layoutParams2.height = itemSize;
            avatarViewHolder.overlayView.setLayoutParams(layoutParams2);
            CommonsSDK.loadBitmap(imageUrls.get(position), new BitmapLoadListener(this, 8, avatarViewHolder.avatarView));
            avatarViewHolder.overlayView.setVisibility(View.VISIBLE);
        } else {
            // Every other cell hides the overlay, so a holder recycled from index 3 does not keep
            // showing it.
            avatarViewHolder.avatarView.loadImage(imageUrls.get(position), R.drawable.ooww);
            avatarViewHolder.overlayView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = VcallUtils.inflateLayout(parent, R.layout.aammpp, parent, false);
        return new AvatarViewHolder(view);
    }

    public static class AvatarViewHolder extends RecyclerView.ViewHolder {

        public ServerImageView avatarView;
        public ServerImageView overlayView;

        public AvatarViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.hhhhyy);
            overlayView = itemView.findViewById(R.id.hhhhzz);

        }

    }

}
