/*
 * Toggles one bean's membership in the adapter's selection when its item is tapped, keeps the
 * selection numbers contiguous and updates the check view directly. A tap that would exceed
 * maxCount shows a toast and stops; every other tap goes on to the adapter's listener with
 * position -1.
 */
package com.hl.letter.Gallery.adapter;

import android.view.View;

import com.highlive.live.R;
import com.hl.letter.Gallery.bean.ImageFolderBean;

import app.format.TextHelper;

public class RecycleItemClickListener implements View.OnClickListener {

    public final ImageRecycleAdapter adapter;
    public final ImageFolderBean bean;
    public final ImageRecycleAdapter.ItemHolder holder;

    public RecycleItemClickListener(ImageRecycleAdapter imageRecycleAdapter, ImageFolderBean bean, ImageRecycleAdapter.ItemHolder holder) {
        this.adapter = imageRecycleAdapter;
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (adapter.selected.contains(bean)) {
            adapter.selected.remove(bean);
            // Renumbers the remaining entries 1 to n in list order and redraws each at its stored
            // mediaType position.
            int i1 = 0;
            for (ImageFolderBean bean : adapter.selected) {
                bean.imageCount = ++i1;
                adapter.notifyItemChanged(bean.mediaType);
            }
            holder.checkView.setEnabled(false);

        } else {
            if (adapter.selected.size() < adapter.maxCount) {
                adapter.selected.add(bean);
                // The newly added bean takes the last number, equal to the new list size.
                bean.imageCount = adapter.selected.size();
                holder.checkView.setEnabled(true);
            } else {
                TextHelper.showToast(R.string.aappnn, adapter.context, 0);
                return;
            }
        }

        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(view, -1);
        }
    }
}
