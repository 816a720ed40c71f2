/*
 * Shows a grid of picture thumbnails built from name/value pairs, loading each image from the
 * pair's value. Each pair's key is collected into pathList for the preview screen. The cell size
 * is fixed once from the screen width, and every holder sizes its container to that square. When
 * four or more pictures are given, the last cell also shows a delete button. showPreview opens
 * ImagePreviewActivity on the key list at the holder's position.
 */
package com.hl.letter.view.adapter;

import app.handlers.ClickDispatcher;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch.ClickDispatcher3;
import app.ui7.ImagePreviewActivity;
import app.util8.DisplayUtils;
import app.vcall.ninebeam.VcallUtils;
import app.widget5.LabelImageView;

import com.highlive.live.R;
import com.hl.letter.message.rong.MessageJsonUtil;

import java.util.ArrayList;
import java.util.List;

public class PicAdapter extends RecyclerView.Adapter {
    public float itemWidth;
    public Context context;
    public PicSelectListener listener;
    /**
     * Defaults to an empty list, so a null argument gives zero rows.
     */
    public List<MessageJsonUtil.NamePair> items = new ArrayList<>();
    /**
     * Set once in the constructor when four or more pictures are given; only then does
     * onBindViewHolder manage the delete button.
     */
    public boolean hasOverflow = false;
    /**
     * Keys of all items in list order, so a preview index matches the adapter position.
     */
    public ArrayList<String> pathList;

    public PicAdapter(Context context, List<MessageJsonUtil.NamePair> items, PicSelectListener listener) {
        pathList = new ArrayList<>();
        pathList.clear();
        this.context = context;
        this.listener = listener;

        // four square cells per row
        itemWidth = (DisplayUtils.metrics.widthPixels
                - DisplayUtils.dpToPxWithContext(context, 86.0F)) / 4;
        // With a null list the empty default stays, and hasOverflow stays false.
        if (items != null) {
            hasOverflow = items.size() >= 4;
            this.items = items;
        }

        for (int i = 0; i < this.items.size(); i++) {
            pathList.add(this.items.get(i).key);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PicAdapterHolder viewHolder = (PicAdapterHolder) holder;
        MessageJsonUtil.NamePair namePair = items.get(position);
        viewHolder.imageView.loadWithCallback(namePair.value, R.drawable.aawwnn,null);
        // With fewer than four pictures, the delete button's visibility is left as the layout or
        // an earlier bind set it.
        if (!hasOverflow) {
            return;
        }
        // Only the last position shows the delete button; every other position hides it explicitly
        // because holders are recycled.
        if (viewHolder.getAdapterPosition() == items.size() - 1) {
            viewHolder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteButton.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every cell uses the same layout, since the adapter has a single view type.
        View itemView = VcallUtils.inflateLayout(parent, R.layout.aayyhh, parent, false);

        PicAdapterHolder viewHolder = new PicAdapterHolder(itemView);
        return viewHolder;
    }

    public class PicAdapterHolder extends RecyclerView.ViewHolder {
        /** The adapter that made this holder (its delete button's click handler reads the adapter's listener). */
        public final PicAdapter outer = PicAdapter.this;
        public ConstraintLayout container;
        public LabelImageView imageView;
        public FrameLayout deleteButton;
        public final static int DEFAULT_TYPE = 0;
        public PicAdapterHolder(View itemView) {
            super(itemView);

            container = itemView.findViewById(R.id.aaooxx);
            imageView = itemView.findViewById(R.id.ccttnn);
            deleteButton= itemView.findViewById(R.id.ppss);

            imageView.setOnClickListener(new ClickDispatcher3(this,19));
            deleteButton.setOnClickListener(new ClickDispatcher(this,17));
            ViewGroup.LayoutParams params = container.getLayoutParams();
            // itemWidth is a float and the cast drops the fraction. For example, on a 1080 px wide
            // screen where 86 dp is 258 px, (1080 - 258) / 4 = 205.5 gives a 205 px square.
            params.width = params.height = (int) itemWidth;
            container.setLayoutParams(params);
        }

        // the picture's click (ClickDispatcher3 kind 19): the pictures open from this one, as the publish grid's do
        public void showPreview() {
            ImagePreviewActivity.start(context, pathList, getAdapterPosition());
        }
    }

    public interface PicSelectListener {

    }
}
