/*
 * Handles a tap on a link span in a moment item. It tells the adapter's item click listener about
 * the holder's view and position, then asks the adapter to report the click for the bean.
 */
package app.dynamic.listener;

import android.view.View;

import com.hl.follow.bean.DynamicBean;

import app.widget5.ClickableLinkSpan;

public class ItemActionClickListener implements ClickableLinkSpan.OnLinkClickListener {
    public final MomentAdapter host;
    public final MomentAdapter.ViewHolder holder;
    public final DynamicBean bean;

    public ItemActionClickListener(MomentAdapter host, MomentAdapter.ViewHolder holder, DynamicBean bean) {
        this.host = host;
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View widget) {
        if (host.itemClickListener != null) {
            // The position is read at tap time, so it follows any moves since binding.
            host.itemClickListener.onItemClick(holder.contentView, holder.getAdapterPosition());
        }
        // The report runs even when no item click listener is set.
        host.reportClick(bean);
    }
}
