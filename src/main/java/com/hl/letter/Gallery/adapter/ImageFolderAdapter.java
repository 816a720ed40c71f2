/*
 * Lists image folders, one row per ImageFolderBean, showing the folder path, an image count
 * formatted through a string resource, and a thumbnail. Binding posts a ThumbLoadTask to the
 * thread pool. That task decodes the cover at thumbSize and passes the bitmap to ThumbSetTask on
 * the main thread. Taps on a row's select container go to the shared itemClickListener with the
 * row's current position.
 */
package com.hl.letter.Gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import app.assets.ResourceHelper;
import app.task5.ThreadPools;
import app.util8.DisplayUtils;
import app.widget5.LoadingImageView;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ImageFolderAdapter extends BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {

    /**
     * Square edge in pixels for folder thumbnails, converted from 60dp once when the class loads.
     */
    public static final int thumbSize = DisplayUtils.dpToPx(60.0F);

    public ImageFolderAdapter(Context context, List<ImageFolderBean> list) {
        super(context, list);
        Collections.synchronizedList(new LinkedList<>());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View items = inflater.inflate(R.layout.bbqqww, viewGroup, false);
        return new PhotoFolderViewHolder(items);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        final PhotoFolderViewHolder folderHolder = (PhotoFolderViewHolder) viewHolder;
        final ImageFolderBean bean = items.get(i);
        folderHolder.nameView.setText(bean.folderPath);

        String string = ResourceHelper.getInstance().getString(R.string.ffwwff);
        // imageCount fills the format placeholder of the resource string.
        folderHolder.countView.setText(String.format(string, bean.imageCount));

        // A new decode task is posted on every bind, including rebinds of a recycled holder.
        ThreadPools.postToPool(new ThumbLoadTask(this, bean, folderHolder));
        // The listener is attached only if one was set before binding; a listener set later
        // reaches a row only when it is bound again.
        if (itemClickListener != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at click time, so the reported position still
                    // matches the row if items have shifted since binding.
                    itemClickListener.onItemClick(view, folderHolder.getAdapterPosition());
                }
            };
            ((PhotoFolderViewHolder) viewHolder).selectContainer.setOnClickListener(listener);
        }
    }

    /**
     * ViewHolder
     */
    public static class PhotoFolderViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView countView;
        public LoadingImageView thumbView;
        public FrameLayout selectContainer;

        /**
         * Looks up the row's views once, so binding does not search the layout each time.
         */
        public PhotoFolderViewHolder(View rootView) {
            super(rootView);
            nameView = rootView.findViewById(R.id.iijjnn);
            countView = rootView.findViewById(R.id.iittss);
            thumbView = rootView.findViewById(R.id.ddnnll);
            selectContainer = rootView.findViewById(R.id.aaaarr);


        }
    }


}
