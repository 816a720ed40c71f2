/*
 * RecyclerView adapter for the media tiles of the publish screen. items mixes three kinds of
 * entry, told apart by runtime type: an Integer becomes the add tile, a VideoInfo becomes a video
 * tile, and anything else becomes an image tile and is cast to PicInfo. The listener is cast to
 * PicRemoveListener, whose activity field leads to the PublishDynamicActivity. Tile taps open a
 * video dialog, open an image preview or start the image picker, and delete buttons call
 * removeImage with a flag that tells images from videos.
 */
package com.hl.dynamic.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.publish.PublishDynamicActivity;

import com.highlive.live.R;
import com.hl.follow.bean.PicInfo;
import com.hl.follow.bean.VideoInfo;

import app.widget5.LoadingImageView;
import app.stats3.ReportUtils;
import app.ui7.ImagePreviewActivity;
import videodialog.VideoDialog;

import java.util.ArrayList;
import java.util.List;

import dynamicui.DismissCallback;
import dynamicui.PicRemoveListener;

public class DynamicPublishImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Entries that are neither Integer nor VideoInfo must be PicInfo, or binding throws
     * ClassCastException.
     */
    public List<Object> items = new ArrayList<>();
    /**
     * When null, every click handler below does nothing; otherwise it must be a PicRemoveListener.
     */
    public ImageActionListener listener;

    /**
     * It declares no methods; the adapter only stores it and casts it.
     */
    public interface ImageActionListener {
    }

    public DynamicPublishImageAdapter(ImageActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items .size() ;
    }

    @Override
    public int getItemViewType(int position) {
        Object path  = items.get(position);
        if(path instanceof Integer){
            return 0;
        }else if (path instanceof VideoInfo){
            return 2;
        }
        return 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof VideoViewHolder){
            VideoViewHolder vHodler = (VideoViewHolder)holder;
            VideoInfo videoInfo = (VideoInfo) items.get(position);
            // Loads the cover URL with a placeholder drawable and no callback.
            vHodler.cover.loadWithCallback(videoInfo.getCover_url(), R.drawable.aaccgg, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        VideoInfo video = (VideoInfo)items.get(position);
                        PicRemoveListener picListener = (PicRemoveListener) listener;
                        if (!ReportUtils.isRapidClick()) {
                            // The same dialog instance is stored in both progressDialog and
                            // videoDialog of the activity, and it is built with the video's local
                            // path.
                            picListener.activity.progressDialog = picListener.activity.videoDialog = new VideoDialog(picListener.activity, R.style.iivv, video.getLocalPath());
                            VideoDialog dialog = picListener.activity.videoDialog;
                            // The listener is wrapped in a DismissCallback and attached before
                            // show.
                            dialog.dismissCallback = new DismissCallback(picListener);
                            dialog.show();
                        }
                    }
                }
            });
            vHodler.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        ((PicRemoveListener)listener).removeImage(position,false);
                    }
                }
            });
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder hodler = (ImageViewHolder) holder;
            PicInfo picInfo = (PicInfo)items.get(position);
            hodler.image.loadWithCallback(picInfo.getPic_url(), R.drawable.aaccgg, null);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        PicRemoveListener picListener = (PicRemoveListener) listener;
                        // The position is checked against activity.pics, the list handed to the
                        // preview, rather than against items. A tap on a tile whose position is
                        // beyond the size of pics does nothing.
                        if (!ReportUtils.isRapidClick() && position < picListener.activity.pics.size()) {
                            PublishDynamicActivity activity = picListener.activity;
                            ImagePreviewActivity.start(activity, activity.pics, position);
                        }
                    }
                }
            });
            hodler.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        ((PicRemoveListener)listener).removeImage(position,true);
                    }
                }
            });
        } else if (holder instanceof AddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener!=null){
                        PicRemoveListener picListener = (PicRemoveListener) listener;
                        if (!ReportUtils.isRapidClick()) {
                            PublishDynamicActivity activity = picListener.activity;
                            activity.pickImages();
                        }
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == 0){
            // Inflating with a null parent means the layout's own root layout params are not
            // applied inside the RecyclerView.
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.aammqq, null);
            return  new AddViewHolder(root);
        }else if(viewType == 2){
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.aammtt, null);
            return new VideoViewHolder(root);
        }
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.aammrr, null);
        return new ImageViewHolder(root);
    }
    public static class AddViewHolder extends RecyclerView.ViewHolder {
        public AddViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public LoadingImageView image;
        public View deleteView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            // Image and video holders look up the same two view ids in their layouts.
            image = (LoadingImageView) itemView.findViewById(R.id.ddeepp);
            deleteView = itemView.findViewById(R.id.jjuuzz);
        }
    }
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        public LoadingImageView cover;
        public View deleteView;
        public VideoViewHolder(View itemView) {
            super(itemView);
            cover = (LoadingImageView) itemView.findViewById(R.id.ddeepp);
            deleteView = itemView.findViewById(R.id.jjuuzz);
        }
    }

}
