/*
 * Shows image items with multi-selection capped at maxCount, using the selectedFolders list held
 * by ImageFolderStore. Binding stores each bean's adapter position in bean.mediaType and starts
 * the thumbnail load: ImageLoadTask on the pool under Android Q, the view's own loader otherwise.
 * It shows selection through the check view's enabled state. Taps on the item container go to
 * RecycleItemClickListener, which toggles selection. Taps on the select container go to
 * ImageClickListener with the bound position.
 */
package com.hl.letter.Gallery.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.highlive.live.R;
import com.hl.letter.Gallery.bean.ImageFolderBean;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.gallery2.ImageClickListener;
import app.gallery2.ImageLoadErrorListener;
import app.gallery2.ImageLoadTask;
import app.gallery3.ImageFolderStore;
import app.listener2.MediaUtils;
import app.task5.ThreadPools;
import app.util8.DisplayUtils;
import app.widget5.BitmapSafeImageView;
import app.widget5.LabelImageView;
import keys.KeyJoiner;

import java.util.List;

public class ImageRecycleAdapter extends BaseRecyclerAdapter<ImageFolderBean, RecyclerView.ViewHolder> {
    public List<ImageFolderBean> selected;
    public int maxCount;

    static {
        KeyJoiner.join("", "");
    }

    /**
     * Item size in pixels, 140dp by 165dp, converted once when the class loads.
     */
    public final static int itemWidth = DisplayUtils.dpToPx(140.0F);
    public final static int itemHeight = DisplayUtils.dpToPx(165.0F);

    public ImageRecycleAdapter(Context context, List<ImageFolderBean> list, int maxCount) {

        super(context, list);
        this.maxCount = maxCount;
        selected = ImageFolderStore.getInstance().selectedFolders;


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View items = inflater.inflate(R.layout.bbrraa, viewGroup, false);
        return new ItemHolder(items);
    }

    /**
     * Removes from the selection every bean that appears in the current items and redraws that
     * row. The loop stops early once the selection is empty, and selected beans not found in items
     * stay selected.
     */
    public void clearSelected() {
        for (int i = 0; i < items.size(); i++) {
            if (selected.size() == 0) {
                break;
            }
            if (selected.contains(items.get(i))) {
                selected.remove(items.get(i));
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ItemHolder holder = (ItemHolder) viewHolder;
        final ImageFolderBean bean = items.get(i);
        bean.mediaType = holder.getAdapterPosition();
        holder.thumbView.setTag(bean.folderId);
        final LabelImageView thumbView = holder.thumbView;
        final int adapterPosition = holder.getAdapterPosition();

        if (MediaUtils.isAndroidQ()) {
            ThreadPools.postToPool(new ImageLoadTask(this, bean, thumbView));
        } else {
            // The error listener receives the bean and its bind-time position.
            thumbView.loadWithCallback(bean.coverUri == null ? "" : bean.coverUri.toString(), R.drawable.aawwuu, new ImageLoadErrorListener(this, bean, adapterPosition));

        }
        // The check view is enabled exactly when the bean is in the shared selection.
        if (selected.contains(bean)) {
            holder.checkView.setEnabled(true);
        } else {
            holder.checkView.setEnabled(false);
        }
        // Both listeners are created anew on each bind, so they capture the current bean, holder
        // and position.
        final int pos = holder.getAdapterPosition();
        View.OnClickListener listener = new RecycleItemClickListener(this, bean, holder);
        holder.container.setOnClickListener(listener);
        FrameLayout docs = holder.selectContainer;
        docs.setOnClickListener(new ImageClickListener(this, pos));
    }

    /**
     * ViewHolder
     */
    public static class ItemHolder extends RecyclerView.ViewHolder {

        public LabelImageView thumbView;
        public LMTextView checkView;
        public View container;
        public FrameLayout selectContainer;

        public ItemHolder(View rootView) {
            super(rootView);
            container = rootView.findViewById(R.id.ffeeoo);
            thumbView = rootView.findViewById(R.id.ddqqoo);
            checkView = rootView.findViewById(R.id.iivvzz);
            BitmapSafeImageView thumbView2 =
                    rootView.findViewById(R.id.ddkkyy);
            selectContainer =
                    rootView.findViewById(R.id.aaaarr);
            LMTextView videoDuration = rootView.findViewById(R.id.iiwwjj);
        }


    }

}
