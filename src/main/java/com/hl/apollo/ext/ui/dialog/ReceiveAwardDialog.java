/*
 * Shows a reward dialog built from a Response2. createDialog sets the window width and layout.
 * onCreate2 fills the title, description, confirm text and a row of reward items. onClick closes
 * the dialog and then tells confirmListener which of two views was tapped. awardInfo comes from
 * the constructor and must not be null, because onCreate2 reads its fields without a check.
 * confirmListener is assigned by the caller after construction and may stay null.
 */
package com.hl.apollo.ext.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogProxy;

import app.widget4.CenteredLayout;
import app.widget4.RewardLayout;

import app.strings.StringLookup;

import app.data.RankedItem;
import app.data.Response2;

import app.format.TextHelper;

import app.util8.DisplayUtils;

import java.util.List;

import listener.TaskDialogListener;

/**
 * 达标奖励Dialog
 */
public class ReceiveAwardDialog extends LMDialogProxy implements View.OnClickListener {
    public Response2 awardInfo;
    public TaskDialogListener confirmListener; // 按钮点击回调

    public ReceiveAwardDialog(Context context, Response2 awardInfo) {
        super(context);
        this.awardInfo = awardInfo;
    }

    @Override
    public BaseDialog createDialog(Context context) {

        // Width stays WRAP_CONTENT in portrait, and also whenever the context is not an Activity,
        // because real screen metrics are read only through an Activity's window manager.
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (context instanceof Activity) {
            final DisplayMetrics metrics = new DisplayMetrics();
            Activity activity = (Activity) context;
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);


            int orientation = context.getResources().getConfiguration().orientation;
            boolean isPortrait = (orientation == Configuration.ORIENTATION_PORTRAIT);
            if (!isPortrait) {  // 竖屏宽度自适应，横屏则固定最大值
                // Landscape width keeps a 36dp margin on each side but never goes past 300dp. For
                // example, if 36dp is 108px and 300dp is 900px, a 2000px wide screen gives
                // min(2000 - 216, 900) = 900.
                int fixedWidth = Math.min(metrics.widthPixels - DisplayUtils.dpToPx(36.0F) * 2, DisplayUtils.dpToPx(300.0F));
                width = fixedWidth;
            }
        }

        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringLookup.get("", "");
        builder.setLayout(R.layout.uuuu, width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps do not close the dialog, so it ends only through the two
        // click handlers or a dismiss from its owner.
        builder.setCancelable(false);
        return builder.build();
    }

    @Override
    public void onCreate2() {
        RewardLayout halfRewardLayout = (RewardLayout) findViewById2(R.id.ggwwaa);
        TextView titleView = (TextView) findViewById2(R.id.iiaaii);
        TextView descView = (TextView) findViewById2(R.id.aappzz);
        TextView imageView = (TextView) findViewById2(R.id.ggqqcc);

        // Both views send their clicks to onClick, which tells them apart by id.
        findViewById2(R.id.aalldd).setOnClickListener(this);
        findViewById2(R.id.ggqqcc).setOnClickListener(this);

        if (awardInfo.items == null || awardInfo.items.size() <= 0) {
            halfRewardLayout.setVisibility(View.GONE);
        } else {
            List<RankedItem> awardList = awardInfo.items;
            // 只添加布局剩余可容纳数量的奖励
            int count = halfRewardLayout.maxItemCount - halfRewardLayout.getChildCount();
            if (awardList.size() <= count) {
                count = awardList.size();
            }
            for (int i = 0; i < count; i++) {
                RankedItem item = awardList.get(i);
                View itemView = halfRewardLayout.inflater.inflate(R.layout.bbaayy, null);
                TextView countView = (TextView) itemView.findViewById(R.id.ggvvpp);
                CenteredLayout iconView = (CenteredLayout) itemView.findViewById(R.id.ggvvss);
                TextView nameView = (TextView) itemView.findViewById(R.id.ggvvww);
                if (item.score > 0) {
                    TextHelper.setTextFromBuilder(new StringBuilder().append(StringLookup.get("", "")), item.score, countView);
                } else {
                    // INVISIBLE rather than GONE keeps the space the count takes in the item
                    // layout when the score is zero or negative.
                    countView.setVisibility(View.INVISIBLE);
                }
                // A null or empty label becomes an empty string.
                nameView.setText(TextUtils.isEmpty(item.label) ? "" : item.label);
                iconView.imageView.loadImage(item.code, -1, null, false);
                halfRewardLayout.addView(itemView);
            }
        }
        if (awardInfo.title != null) {
            titleView.setText(awardInfo.title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (awardInfo.description != null) {
            descView.setText(awardInfo.description);
        } else {
            descView.setVisibility(View.GONE);
        }

        // The view under this id is a TextView that also takes the confirm click, and imageUrl is
        // used as its text.
        if (awardInfo.imageUrl != null) {
            imageView.setText(awardInfo.imageUrl);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.aalldd) {
            // The dialog closes before the listener runs, and the callback is skipped when no
            // listener was set.
            dismiss();
            if (null != confirmListener) {
                confirmListener.dismiss();
            }
        } else if (v.getId() == R.id.ggqqcc) {
            dismiss();
            if (null != confirmListener) {
                // ok() is the confirm path, while the other id leads to dismiss() on the listener.
                confirmListener.ok();
            }
        }
    }
}
