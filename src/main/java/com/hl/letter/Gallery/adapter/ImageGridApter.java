/*
 * Grid of images, four per screen width, with optional multi-selection. Selection state lives in a
 * list held by ImageFolderStore rather than in the adapter, and each selected bean's imageCount
 * stores its 1-based order in that list. Binding records each bean's adapter position in
 * bean.mediaType and tags the item view with the bean. The click handler made in
 * onCreateViewHolder reads that tag back to toggle selection and refresh the affected cells. On
 * Android Q, GridThumbLoader decodes thumbnails; otherwise the LoadingImageView loads them itself.
 */
package com.hl.letter.Gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import app.format.TextHelper;
import app.gallery3.ImageFolderStore;
import app.listener2.MediaUtils;
import app.task5.ThreadPools;
import app.widget5.LoadingImageView;
import app.util8.DisplayUtils;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageGridApter extends BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {
    /**
     * A quarter of the screen width, and thumbnails are square: a 1080px-wide screen gives 270 by
     * 270.
     */
    public static final int thumbWidth = DisplayUtils.getScreenWidth() / 4;
    public static final int thumbHeight = thumbWidth;
    public List<ImageFolderBean> selected;
    public boolean isSingleMode;
    public int maxCount;

    public ImageGridApter(Context context, List<ImageFolderBean> list, boolean isSignleMode, int maxCount) {
        super(context, list);
        this.isSingleMode = isSignleMode;
        this.maxCount = maxCount;
        Collections.synchronizedList(new LinkedList<>());
        // Shared list from the store, so selections made here are seen by other code reading the
        // same list.
        selected = ImageFolderStore.getInstance().hiddenFolders;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int i) {
        View items = inflater.inflate(R.layout.bbqqyy, viewGroup, false);
        final GridViewHolder holder = new GridViewHolder(items);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the bean set during binding, so a view that has not been bound yet is
                // ignored.
                if (view.getTag() instanceof ImageFolderBean) {
                    ImageFolderBean tag = (ImageFolderBean) view.getTag();
                    if (selected.contains(tag)) {
                        selected.remove(tag);
                        // After a removal the remaining entries are renumbered in list order:
                        // removing B from [A, B, C] leaves A as 1 and C as 2. Each is redrawn at
                        // the position saved in its mediaType.
                        int i1 = 0;
                        for (ImageFolderBean bean : selected) {
                            bean.imageCount = ++i1;
                            notifyItemChanged(bean.mediaType);
                        }
                        notifyItemChanged(holder.getAdapterPosition());
                    } else {
                        // In single mode, a tap on an unselected cell changes nothing here and
                        // only reaches the listener.
                        if (!isSingleMode) {
                            // At the limit a toast is shown and the listener is not called.
                            if (selected.size() >= maxCount) {
                                TextHelper.showToast(R.string.aappnn, context, 0);
                                return;
                            }
                            selected.add(tag);
                            // The new entry's number is the list size, so it takes the last place.
                            tag.imageCount = selected.size();
                            notifyItemChanged(holder.getAdapterPosition());
                        }

                    }
                    if (itemClickListener != null) {
                        // -1 is passed instead of a position.
                        itemClickListener.onItemClick(view, -1);
                    }
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GridViewHolder holder = (GridViewHolder) viewHolder;
        // Positions outside the list leave the holder as it was.
        if (i >= 0 && i < items.size()) {
            ImageFolderBean bean = items.get(i);
            bean.mediaType = holder.getAdapterPosition();
            holder.thumbView.setTag(bean.coverUri);
            // The placeholder goes in first so a recycled holder does not show its previous image
            // while the new one loads.
            holder.thumbView.setImageResource(R.drawable.aawwuu);
            if (MediaUtils.isAndroidQ()) {
                ThreadPools.postToPool(new GridThumbLoader(this, bean, holder));
            } else {

                // A null URI is turned into an empty string before loading.
                holder.thumbView.loadWithCallback(bean.coverUri == null ? "" : bean.coverUri.toString(), R.drawable.aawwuu, null);
            }

            if (isSingleMode) {
                holder.checkBox.setVisibility(View.GONE);
            } else {
                // The check view's enabled state shows whether the bean is selected.
                holder.checkBox.setEnabled(selected.contains(bean));

            }
            viewHolder.itemView.setTag(bean);
        }
    }

    public static class GridViewHolder extends RecyclerView.ViewHolder {

        public LoadingImageView thumbView;
        public View checkBox;
        public View rootView;

        public GridViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            thumbView = rootView.findViewById(R.id.ddqqoo);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            checkBox = rootView.findViewById(R.id.jjxxcc);

        }
    }


}
