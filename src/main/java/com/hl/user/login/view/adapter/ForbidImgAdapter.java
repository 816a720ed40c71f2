/*
 * Shows at most three images from a list of paths, each of which opens ContentActivity for its
 * path through a ForbidImgClickListener.
 */
package com.hl.user.login.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;

import java.util.List;

import app.widget5.LabelImageView;

public class ForbidImgAdapter extends RecyclerView.Adapter {
    public List<String> paths;
    public Context context;
    public ForbidImgAdapter(Context context,List<String> paths){
        this.paths = paths;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: five paths give 3 rows and two paths give 2, and paths past
        // index 2 are never bound.
        return paths.size() <= 3 ? paths.size() : 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        imageViewHolder.image.loadImage(paths.get(position),0,null);
        // A new listener per bind captures this position; it reads the path again when clicked.
        imageViewHolder.image.setOnClickListener(new ForbidImgClickListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageViewHolder imageViewHolder = null;
        // The parent supplies layout params while attachToRoot false leaves attaching to the
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_forbid_img, parent, false);
        imageViewHolder = new ImageViewHolder(view);
        return imageViewHolder;
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public LabelImageView image;
        public ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_forbid);
        }
    }
}
