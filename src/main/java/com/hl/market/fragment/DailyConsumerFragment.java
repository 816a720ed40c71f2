/*
 * Shows the daily consumer reward list, a countdown and a claim button for one activity.
 * onViewCreated sends a listing request with the activity id and user id to a callback that fills
 * the item container. refreshCountState then counts rewards that are claimable and updates the tab
 * badge. When the countdown ends, every receive button is disabled. onDestroy cancels the
 * countdown and drops the loading dialog.
 */
package com.hl.market.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.anchor.DailyConsumerCallback2;

import app.cardfeed.CountDownView;
import app.cardfeed.ReceiveRewardView;
import app.cardfeed.SelectableLineItem;

import app.common.callback.ObjectResultCallback;

import app.follow.ActivityTabFragment;
import app.follow.entity.CategoryInfo;

import app.lang.KeyCombiner;

import app.launch.WebActivity;

import app.widget5.LoadingImageView;

import api.listing.ListingRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.net3.UserManager;

public class DailyConsumerFragment extends ActivityFragmentBase implements View.OnClickListener, ReceiveRewardView.ReceiveListener, CountDownView.CountDownListener {

    public static final int DEFAULT_TYPE = 0;

    public LoadingImageView claimButton;
    public LinearLayout itemContainer;
    public CountDownView countDownView;
    /**
     * Compared with each reward's position value to decide whether that reward's time has been
     * reached.
     */
    public long serverTime;
    public SelectableLineItem titleBar;
    public LMTextView tipView;
    public ProgressDialog loadingDialog;
    public String activityId = KeyCombiner.combine("", "");

    /**
     * A reward counts as ready when it has data, is not marked as received, and its position is at
     * or below serverTime. For example, with serverTime 1000, a reward at 1200 is not ready and
     * one at 900 is ready.
     */
    public static void refreshCountState(DailyConsumerFragment fragment) {
        int readyCount = 0;
        if (fragment.itemContainer != null && fragment.itemContainer.getChildCount() > 0) {
            int count = fragment.itemContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = fragment.itemContainer.getChildAt(i);
                // Children that are not reward rows are skipped, and so are rows without data.
                if (childView == null || !(childView instanceof ReceiveRewardView)) {
                    continue;
                }
                boolean done = false;
                CategoryInfo rewardInfo = ((ReceiveRewardView) childView).getData();
                if (rewardInfo != null) {
                    //判断是否领取过
                    done |= rewardInfo.expanded;

                    //时间没有到达
                    done |= fragment.serverTime < rewardInfo.position;
                    if (!done) {
                        readyCount++;
                    }
                }
            }
            // The badge is updated only when the container has children, so an empty list leaves
            // the previous badge state unchanged.
            if (fragment.listener != null) {
                boolean shouldShow = readyCount > 0;
                ((ActivityTabFragment)fragment.listener).updateTabState(shouldShow, fragment.pageSource);
            }
        }
    }

    @Override
    public void onFinish() {
        // Posting to the UI handler moves the view changes onto the main thread. The isAdded check
        // drops the work if the fragment has been detached meanwhile.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) {
                    return;
                }
                if (itemContainer != null && itemContainer.getChildCount() > 0) {
                    int count = itemContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View childView = itemContainer.getChildAt(i);
                        if (childView == null || !(childView instanceof ReceiveRewardView)) {
                            continue;
                        }
                        ((ReceiveRewardView) childView).setReceiveButtonEnabled(false);
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (!isAdded()) {
            return;
        }
        int id = v.getId();
        // Only the claim button is handled. Its tag, when it is a non-empty string, is opened in
        // WebActivity, and anything the launch throws is ignored.
        if (id == R.id.aauuoo) {
            if (v.getTag() != null && v.getTag() instanceof String) {
                try {
                    String sourceTag = (String) v.getTag();
                    if (TextUtils.isEmpty(sourceTag)) {
                        return;
                    }
                    WebActivity.startWithHeader(getContext(), sourceTag, false);
                } catch (Exception e) {

                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the root's layout params come from the container this view
        // is later added to.
        View contentView = inflater.inflate(R.layout.aaddzz, null);
        claimButton = contentView.findViewById(R.id.aauuoo);
        claimButton.setOnClickListener(this);
        itemContainer = contentView.findViewById(R.id.aauukk);
        countDownView = contentView.findViewById(R.id.aauunn);
        countDownView.setCountDownListener(this);

        titleBar = contentView.findViewById(R.id.hhyyjj);
        tipView = contentView.findViewById(R.id.ccffll);
        loadingDialog = new ProgressDialog(getContext());
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled and the dialog dismissed so neither outlives the fragment.
        // Nulling them lets later null checks skip them.
        if (countDownView != null) {
            countDownView.cancel();
            countDownView = null;
        }
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The default activity id is replaced only when the arguments carry the key.
            if (arguments.containsKey(KeyCombiner.combine("", ""))) {
                activityId = arguments.getString(KeyCombiner.combine("", ""));
            }
        }
        titleBar.titleView.setAppText(KeyCombiner.combine("", ""));
        titleBar.titleView.setSelected(true);
        titleBar.setTopLineVisibility(View.GONE);
        titleBar.setBottomLineVisibility(View.GONE);
        String activityId = this.activityId;
        HttpManager.getInstance().send(new ListingRequest(new ObjectResultCallback(new DailyConsumerCallback2(this)), activityId, UserManager.instance.getUserId()));
    }

    @Override
    public void onTick(long time) {
    }

}
