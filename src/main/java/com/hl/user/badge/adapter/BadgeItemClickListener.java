/*
 * Opens a detail dialog for one badge cell when it is tapped. onClick reaches the hosting fragment
 * through the adapter's listener, builds a new ConfirmDialog on it, fills the dialog's views from
 * the BadgeItem according to whether the badge is obtained and worn, then shows it full-screen.
 * The dialog's buttons share the popup's own click listener, and dismissal is reported back to the
 * fragment.
 */
package com.hl.user.badge.adapter;

import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.highlive.live.R;
import com.hl.user.badge.fragment.MelriRoListFragment;

import dialog2.ConfirmDialog;
import dialog2.DismissListener;
import app.badge.listener.BadgeAdapterListener;
import app.model11.BadgeItem;
import dialog.CommonDialog;
import app.util8.DisplayUtils;

/**
 * 徽章宫格点击后的事件
 */
public class BadgeItemClickListener implements View.OnClickListener
{
    /**
     * The badge this cell was bound to; the dialog reads it directly, so a countdown the adapter
     * is decrementing on it is seen at its current value when tapped.
     */
    public final BadgeItem item;
    public final BadgeListAdapter adapter;

    public BadgeItemClickListener(BadgeListAdapter adapter, BadgeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the adapter has a listener; it is cast to BadgeAdapterListener,
        // whose fragment hosts the dialog.
        BadgeListAdapter.BadgeSelectListener listener = adapter.listener;
        if (listener != null) {
            BadgeItem item = this.item;
            BadgeAdapterListener badgeListener = (BadgeAdapterListener) listener;
            if (item != null) {
                // 打开徽章详情弹窗
                MelriRoListFragment fragment = badgeListener.fragment;
                // A fresh ConfirmDialog replaces the fragment's previous presenter on each tap,
                // and the fragment becomes its dismiss listener.
                fragment.presenter = new ConfirmDialog(fragment.getContext());
                MelriRoListFragment host = badgeListener.fragment;
                ConfirmDialog popup = host.presenter;
                popup.dismissListener = host;
                popup.info = item;
                popup.dialog = new CommonDialog(popup.context);
                popup.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View contentView = LayoutInflater.from(popup.context).inflate(R.layout.mmrr, null);
                popup.dialog.setContentView(contentView);
                // Touches outside do not close the dialog, and its dismissal is routed through a
                // DismissListener wrapping the popup.
                popup.dialog.setCanceledOnTouchOutside(false);
                popup.dialog.setOnDismissListener(new DismissListener(popup));
                popup.contentView = contentView.findViewById(R.id.eekkoo);
                popup.cancelButton = contentView.findViewById(R.id.aallcc);
                popup.rightButton = contentView.findViewById(R.id.llzz);
                popup.leftButton = contentView.findViewById(R.id.lltt);
                popup.titleView = contentView.findViewById(R.id.mmee);
                popup.messageView = contentView.findViewById(R.id.lluu);
                popup.confirmButton = contentView.findViewById(R.id.llvv);
                popup.subtitleView = contentView.findViewById(R.id.mmii);
                BadgeItem badge = popup.info;
                // Only obtainState 0 shows the unobtained icon, hides contentView and sets a 32dp
                // title margin; every other state uses the obtained icon, shows contentView and
                // sets 24dp.
                if (badge.obtainState == 0) {
                    popup.rightButton.loadImage(badge.iconUrl, R.drawable.ffrr, null);
                    popup.leftButton.setImageResource(R.drawable.ffqq);
                    popup.contentView.setVisibility(View.GONE);
                    if (popup.titleView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) popup.titleView.getLayoutParams()).topMargin = DisplayUtils.dpToPx(32.0F);
                    }
                } else {
                    popup.rightButton.loadImage(badge.obtainedIconUrl, R.drawable.ffrr, null);
                    popup.leftButton.setImageResource(R.drawable.ffpp);
                    popup.contentView.setVisibility(View.VISIBLE);
                    if (popup.titleView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) popup.titleView.getLayoutParams()).topMargin = DisplayUtils.dpToPx(24.0F);
                    }
                }
                popup.titleView.setAppText(popup.info.name);
                popup.messageView.setAppText(popup.info.description);
                // The countdown string is parsed as whole seconds and formatted as in the list
                // cell; an empty one hides the subtitle.
                if (!TextUtils.isEmpty(popup.info.countdown)) {
                    popup.subtitleView.setVisibility(View.VISIBLE);
                    String text = BadgeListAdapter.formatCountdown(Integer.parseInt(popup.info.countdown));
                    popup.subtitleView.setAppText(text);
                } else {
                    popup.subtitleView.setVisibility(View.GONE);
                }
                BadgeItem current = popup.info;
                // The confirm button appears only for an obtained badge that is not being worn
                // (obtainState 1, wearState not 1); the cancel button is wired in every case.
                if (current.obtainState == 1) {
                    if (current.wearState == 1) {
                        popup.confirmButton.setVisibility(View.GONE);
                    } else {
                        popup.confirmButton.setVisibility(View.VISIBLE);
                        popup.confirmButton.setOnClickListener(popup.clickListener);
                    }
                } else {
                    popup.confirmButton.setVisibility(View.GONE);
                }
                popup.cancelButton.setOnClickListener(popup.clickListener);
                popup.dialog.show();
                // Window settings are applied after show(): centred, background replaced by an
                // empty BitmapDrawable, sized to match the parent in both directions and given the
                // dialog animation style.
                Window window = popup.dialog.getWindow();
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawable(new BitmapDrawable());
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.windowAnimations = R.style.aaeeqq;
                window.setGravity(Gravity.CENTER);
                window.setAttributes(attributes);
            }
        }
    }
}
