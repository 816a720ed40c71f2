/*
 * Shows a one-at-a-time message tip above a tapped reward item. On click it checks that the
 * adapter's context is a live BaseActivity and the item has tip text, dismisses any tip the
 * adapter still holds, and stores a new MessagePopup in the adapter's shared dialogHolder field.
 * It then measures the popup content and shows the popup just above the item, aligned left, right
 * or centre according to the item's position.
 */
package com.hl.user.task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.hl.user.checkin.presenter.info.RewardItem;

import base.BaseActivity;
import checkin2.MessagePopup;
import app.util8.DisplayUtils;

public class RewardTipClickListener implements View.OnClickListener
{
    /**
     * The adapter supplies the context and owns the dialogHolder field, which every listener of
     * this adapter reads and replaces.
     */
    public final CheckInAdapterForAR adapter;
    public final RewardItem item;
    public final CheckInAdapterForAR.RewardViewHolder holder;
    public final int position;

    public RewardTipClickListener(CheckInAdapterForAR adapter,
                                  RewardItem item,
                                  CheckInAdapterForAR.RewardViewHolder holder,
                                  int position)
    {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        Context context = adapter.context;
        // Bail out unless the context is a BaseActivity that is neither finishing nor destroyed,
        // since showing a popup on a dead activity's window can fail.
        boolean isOK = (context != null) &&
                (context instanceof BaseActivity) &&
                !((BaseActivity)context).isFinishing() &&
                !((BaseActivity)adapter.context).isDestroyed();
        if (!isOK) {
            return;
        }
        // With no tip text nothing is shown and any popup already open is left as it is.
        if (TextUtils.isEmpty(item.extra)) {
            return;
        }
        // Dismissing and clearing the previous popup before creating a new one keeps only one tip
        // on screen per adapter.
        if (adapter.dialogHolder != null)
        {
            if (adapter.dialogHolder.popupWindow != null)
            adapter.dialogHolder.popupWindow.dismiss();
            adapter.dialogHolder = null;
        }
		int[] location = new int[2];
        final int height = holder.itemView.getHeight();
        // The anchor's screen position is used below to derive the right-aligned horizontal
        // offset.
        holder.itemView.getLocationOnScreen(location);
        adapter.dialogHolder = new MessagePopup(adapter.context, item.extra);
        MessagePopup popup = adapter.dialogHolder;
        View anchor = holder.itemView;
        PopupWindow window = popup.popupWindow;
        // If the popup has no window, dialogHolder still points at the new popup but nothing is
        // shown.
        if (window != null)
        {
            // measure the tip first so it can be shown right above the item
            View content = popup.contentView;
            int width = window.getWidth();
            // A WRAP_CONTENT window width is measured without constraint; any fixed width is
            // measured as an exact size.
            int widthMode = width == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
            int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(width), widthMode);
            int popupHeight = popup.popupWindow.getHeight();
            int heightMode = popupHeight == ViewGroup.LayoutParams.WRAP_CONTENT
                    ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
            content.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(popupHeight), heightMode));
            int measuredHeight = popup.contentView.getMeasuredHeight();
            // For example, a tip 300 px wide on an item at screen x 40 gives an offset of 260 px
            // before the 25 dp adjustment.
            int offsetX = popup.contentView.getMeasuredWidth() - location[0];
            if (position == 0)
            {
                popup.messageLayout.setGravity(Gravity.START);
                // showAsDropDown places the popup under the anchor, so moving it up by the tip
                // height plus the item height puts its bottom at the item's top; with an item 120
                // px tall and a tip 80 px tall the offset is -200.
                popup.popupWindow.showAsDropDown(anchor, 0, -(measuredHeight + height));
            }
            else if (position == 2)
            {
                popup.messageLayout.setGravity(Gravity.END);
                popup.popupWindow.showAsDropDown(anchor, offsetX - DisplayUtils.dpToPx(25.0F), -(measuredHeight + height));
            }
            else
            {
                popup.messageLayout.setGravity(Gravity.CENTER);
                // Items other than the first and third are centred, with the tip shifted 50 dp to
                // the left.
                popup.popupWindow.showAsDropDown(anchor, -DisplayUtils.dpToPx(50.0F), -(measuredHeight + height));
            }
        }
    }
}
