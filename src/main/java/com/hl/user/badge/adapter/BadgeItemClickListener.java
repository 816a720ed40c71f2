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

import badgedetail.BadgeDetailPopup;
import badgedetail.BadgeDialogDismissListener;
import app.badge.listener.BadgeAdapterListener;
import app.model11.BadgeItem;
import dialog.CommonDialog;
import app.util8.DisplayUtils;

/**
 * 徽章宫格点击后的事件
 */
public class BadgeItemClickListener implements View.OnClickListener
{
    public final BadgeItem item;
    public final BadgeListAdapter adapter;

    public BadgeItemClickListener(BadgeListAdapter adapter, BadgeItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        BadgeListAdapter.BadgeSelectListener listener = adapter.listener;
        if (listener != null) {
            BadgeItem item = this.item;
            BadgeAdapterListener badgeListener = (BadgeAdapterListener) listener;
            if (item != null) {
                // 打开徽章详情弹窗
                MelriRoListFragment fragment = badgeListener.fragment;
                fragment.badgeDetailPopup = new BadgeDetailPopup(fragment.getContext());
                MelriRoListFragment host = badgeListener.fragment;
                BadgeDetailPopup popup = host.badgeDetailPopup;
                popup.host = host;
                popup.badge = item;
                popup.dialog = new CommonDialog(popup.context);
                popup.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View contentView = LayoutInflater.from(popup.context).inflate(R.layout.mmrr, null);
                popup.dialog.setContentView(contentView);
                popup.dialog.setCanceledOnTouchOutside(false);
                popup.dialog.setOnDismissListener(new BadgeDialogDismissListener(popup));
                popup.obtainedMark = contentView.findViewById(R.id.eekkoo);
                popup.closeButton = contentView.findViewById(R.id.aallcc);
                popup.iconView = contentView.findViewById(R.id.llzz);
                popup.frameView = contentView.findViewById(R.id.lltt);
                popup.nameView = contentView.findViewById(R.id.mmee);
                popup.descView = contentView.findViewById(R.id.lluu);
                popup.wearButton = contentView.findViewById(R.id.llvv);
                popup.countdownView = contentView.findViewById(R.id.mmii);
                BadgeItem badge = popup.badge;
                if (badge.obtainState == 0) {
                    popup.iconView.loadImage(badge.iconUrl, R.drawable.ffrr, null);
                    popup.frameView.setImageResource(R.drawable.ffqq);
                    popup.obtainedMark.setVisibility(View.GONE);
                    if (popup.nameView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) popup.nameView.getLayoutParams()).topMargin = DisplayUtils.dp2px(32.0F);
                    }
                } else {
                    popup.iconView.loadImage(badge.obtainedIconUrl, R.drawable.ffrr, null);
                    popup.frameView.setImageResource(R.drawable.ffpp);
                    popup.obtainedMark.setVisibility(View.VISIBLE);
                    if (popup.nameView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                        ((ConstraintLayout.LayoutParams) popup.nameView.getLayoutParams()).topMargin = DisplayUtils.dp2px(24.0F);
                    }
                }
                popup.nameView.setAppText(popup.badge.name);
                popup.descView.setAppText(popup.badge.description);
                if (!TextUtils.isEmpty(popup.badge.countdown)) {
                    popup.countdownView.setVisibility(View.VISIBLE);
                    String text = BadgeListAdapter.formatCountdown(Integer.parseInt(popup.badge.countdown));
                    popup.countdownView.setAppText(text);
                } else {
                    popup.countdownView.setVisibility(View.GONE);
                }
                BadgeItem current = popup.badge;
                if (current.obtainState == 1) {
                    if (current.wearState == 1) {
                        popup.wearButton.setVisibility(View.GONE);
                    } else {
                        popup.wearButton.setVisibility(View.VISIBLE);
                        popup.wearButton.setOnClickListener(popup.clickListener);
                    }
                } else {
                    popup.wearButton.setVisibility(View.GONE);
                }
                popup.closeButton.setOnClickListener(popup.clickListener);
                popup.dialog.show();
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
