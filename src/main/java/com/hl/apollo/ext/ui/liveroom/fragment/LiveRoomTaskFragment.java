/*
 * Shows task rewards as a dialog fragment. createDialog builds a full-width, undimmed, cancelable
 * dialog and passes this object as its view binder, so bindView fills the views from awardInfo
 * once the layout exists. Tapping the confirm view closes the panel, hands awardInfo.meta and the
 * ChatPageView to ActionDispatcher, and reports the click for taskInfo. If awardInfo is null,
 * bindView leaves every view as laid out and never attaches the click listener.
 */
package com.hl.apollo.ext.ui.liveroom.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.highlive.live.R;
import com.lorbenix.lmdialogcomponent.BaseDialog;
import com.lorbenix.lmdialogcomponent.LMDialogFragmentProxy;

import app.widget4.HalfRewardLayout;

import app.widget5.SafeImageView;

import app.strings.StringLookup;

import app.data.Prompt;
import app.data.RankedItem;
import app.data.Response2;

import app.format.TextHelper;

import action.ActionDispatcher;

import chatpage.ChatPageView;

import java.util.List;

public class LiveRoomTaskFragment extends LMDialogFragmentProxy
        implements View.OnClickListener, BaseDialog.ViewBinder {

    public HalfRewardLayout rewardListView;
    public TextView titleView, subtitleView, confirmView;
    public Response2 awardInfo;
    public Prompt taskInfo;
    public ChatPageView confirmListener;

    static {
        StringLookup.get("", "");
    }

    public LiveRoomTaskFragment(Response2 awardInfo, Prompt taskInfo, ChatPageView confirmListener) {
        this.awardInfo = awardInfo;
        this.taskInfo = taskInfo;
        this.confirmListener = confirmListener;
    }

    @Override
    public BaseDialog createDialog(Context context) {
        int dialogLayoutId = R.layout.aaffgg;
        BaseDialog.DialogBuilder builder = new BaseDialog.DialogBuilder<>(context);
        builder.tag = StringLookup.get("", "");
        builder.setLayout(dialogLayoutId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        BaseDialog.DialogParams params = new BaseDialog.DialogParams(builder, 2);
        // bindView is called back through this binder, and that is how the view fields above get
        // set.
        params.viewBinder = this;
        // Zero dim leaves the content behind the dialog at full brightness.
        params.dimAmount = 0.0F;
        params.setCancelable(true);
        return params.build();
    }

    @Override
    public void bindView(BaseDialog dialog, View rootView) {
        titleView = rootView.findViewById(R.id.hhuuww);
        subtitleView = rootView.findViewById(R.id.hhuudd);
        rewardListView = rootView.findViewById(R.id.hhuuvv);
        confirmView = rootView.findViewById(R.id.hhuuuu);

        if (awardInfo != null) {
            if (awardInfo.items == null || awardInfo.items.size() <= 0) {
                rewardListView.setVisibility(View.GONE);
            } else {
                List<RankedItem> awardList = awardInfo.items;
                // 只添加布局剩余可容纳数量的奖励
                int count = rewardListView.maxItemCount - rewardListView.getChildCount();
                if (awardList.size() <= count) {
                    count = awardList.size();
                }
                for (int i = 0; i < count; i++) {
                    RankedItem item = awardList.get(i);
                    View itemView = rewardListView.inflater.inflate(R.layout.aaxxuu, null);
                    SafeImageView iconView = (SafeImageView) itemView.findViewById(R.id.ccnnhh);
                    TextView countView = (TextView) itemView.findViewById(R.id.ccnngg);
                    if (item.score > 0) {
                        TextHelper.setTextFromBuilder(new StringBuilder().append(StringLookup.get("", "")), item.score, countView);
                    } else {
                        // INVISIBLE keeps the count's space for items whose score is zero or
                        // negative.
                        countView.setVisibility(View.INVISIBLE);
                    }
                    iconView.loadImage(item.code, -1);
                    rewardListView.addView(itemView);
                }
            }
            if (awardInfo.title != null) {
                titleView.setText(awardInfo.title);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (awardInfo.description != null) {
                subtitleView.setText(awardInfo.description);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            // A missing imageUrl hides the confirm view, though the click listener below is still
            // attached to it.
            if (awardInfo.imageUrl != null) {
                confirmView.setText(awardInfo.imageUrl);
            } else {
                confirmView.setVisibility(View.GONE);
            }
            // The listener is attached only inside the non-null check, so onClick can read
            // awardInfo.meta without a check of its own.
            confirmView.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.hhuuuu) {
            // The panel closes first, then the action runs, then the click is reported. taskInfo
            // is passed on as is, even if null.
            dismiss();
            ActionDispatcher.dispatch(awardInfo.meta, confirmListener);
            Prompt.reportClick(taskInfo);
        }
    }
}
