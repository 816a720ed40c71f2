/*
 * Shows an anchor's two reward cards (time-based and gift-based) and a three-column task grid, all
 * loaded for one anchor and activity. onViewCreated binds the views, hides the content behind a
 * progress bar and sends a config request. Its callback fills the counters and calls
 * refreshTopCard and refreshBottomCard. requestReward disables a card's button and sends a claim
 * request for that card type. notifyResultChanged tells the tab host whether this page needs a
 * badge.
 */
package com.hl.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anchor.AnchorExcitationCallback;
import app.anchor.AnchorExcitationDataCallback;
import app.anchor.AnchorExcitationEndClickListener;
import app.anchor.AnchorExcitationStartClickListener;
import app.anchor.AnchorExcitationTaskClickListener;

import app.cardfeed.DividerDecoration;
import app.cardfeed.TaskAdapter2;

import app.common.callback.BaseResultCallback;
import app.common.callback.SearchResultCallback;

import app.dispatch.ChatHelper;

import app.follow.ActivityTabFragment;
import app.follow.entity.KeyValue;
import app.follow.entity.ShareInfo;

import app.lang.KeyCombiner;

import app.util8.DisplayUtils;

import app.widget5.LoadingImageView;

import api.listing.AppConfigRequest;
import api.listing.CounterRequest;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import java.util.ArrayList;
import java.util.List;

public class AnchorExcitationFragment extends ActivityFragmentBase {
    public String anchorId;
    public String activityId;
    public ViewGroup contentLayout;
    public LoadingImageView inputView;
    public LMTextView titleView;
    public LMTextView subtitleView;

    public LoadingImageView topAvatar;
    public LMTextView topNameView;
    public LoadingImageView topHeadImage;
    public LMTextView topCountView;
    public Button topButton;
    public LMTextView bottomTitleView;
    public LMTextView bottomNameView;
    public LoadingImageView bottomHeadImage;
    public LMTextView bottomCountView;
    public Button bottomButton;
    public LMTextView footerView;
    public LoadingImageView footerImage;
    public LMTextView footerTextView;

    public ArrayList<ShareInfo> rewardItems;

    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    public String avatarUrl;
    public String unitText;

    public int minLevel;

    /**
     * This is the divisor for the top card's average. At zero, the average is forced to 0 rather
     * than dividing.
     */
    public int sessionCount;

    public int totalSeconds;

    public int totalGifts;

    public int pendingCount;

    public TaskAdapter2 adapter;

    /**
     * This is the divisor for the bottom card's average. At zero, the average is forced to 0.
     */
    public int giftCount;

    public List<KeyValue> rankList;

    public static final String ARG_ANCHOR_ID = KeyCombiner.combine("", "");

    public static final String ARG_ACTIVITY_ID = KeyCombiner.combine("", "");

    /**
     * Shows whole minutes by integer division. For example, totalSeconds 600 with sessionCount 4
     * displays 10 and 0, and an average of 150.
     */
    public final void refreshTopCard() {
        topAvatar.setResourceId(R.drawable.aallww);
        topNameView.setAppText(totalSeconds / 60 + KeyCombiner.combine("", "") + sessionCount / 60);
        topHeadImage.loadWithCallback(avatarUrl, 0, null);
        int avg = sessionCount == 0 ? 0 : totalSeconds / sessionCount;
        ChatHelper.appendStringAndSetText(new StringBuilder().append(avg).append(" "), unitText, topCountView);
        updateButtonState(avg, topButton);
    }

    /**
     * Only a positive average enables the claim button. Zero or negative disables it and switches
     * it to the disabled text color.
     */
    public final void updateButtonState(int avg, Button topButton) {
        if (avg <= 0) {
            topButton.setEnabled(false);
            topButton.setTextColor(-5263441);
        } else {
            topButton.setEnabled(true);
            topButton.setTextColor(-1);
        }
    }

    /**
     * Works like the top card. For example, totalGifts 90 with giftCount 3 gives an average of 30
     * and an enabled button.
     */
    public final void refreshBottomCard() {
        bottomNameView.setAppText(new StringBuilder().append(totalGifts).append("").append("").append(giftCount).toString());
        bottomHeadImage.loadWithCallback(avatarUrl, 0, null);
        int avg = giftCount == 0 ? 0 : totalGifts / giftCount;
        ChatHelper.appendStringAndSetText(new StringBuilder().append(avg).append(" "), unitText, bottomCountView);
        updateButtonState(avg, bottomButton);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates only when no content view is held yet, so a returning view reuses the same
        // hierarchy and its bound widgets.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.aadduu, container, false);
        }
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Without arguments, the ids stay null and are still sent in the request below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            anchorId = bundle.getString(ARG_ANCHOR_ID);
            activityId = bundle.getString(ARG_ACTIVITY_ID);
        }
        contentLayout = view.findViewById(R.id.aappvv);
        inputView = view.findViewById(R.id.ccgg);
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        titleView = view.findViewById(R.id.ccee);
        subtitleView = view.findViewById(R.id.ccdd);

        // Both cards reuse the same child ids, so every lookup is scoped to its own card container
        // to find the right widget.
        ViewGroup topView = view.findViewById(R.id.cccc);
        topAvatar = topView.findViewById(R.id.eeggww);
        topNameView = topView.findViewById(R.id.eehhaa);
        topHeadImage = topView.findViewById(R.id.ggwwnn);
        topCountView = topView.findViewById(R.id.ggwwtt);
        topButton = topView.findViewById(R.id.aarrtt);

        bottomTitleView = view.findViewById(R.id.ccaa);
        ViewGroup bottomView = view.findViewById(R.id.bbzz);
        bottomNameView = bottomView.findViewById(R.id.eehhaa);
        bottomHeadImage = bottomView.findViewById(R.id.ggwwnn);
        bottomCountView = bottomView.findViewById(R.id.ggwwtt);
        bottomButton = bottomView.findViewById(R.id.aarrtt);

        footerView = view.findViewById(R.id.ffnnnn);
        footerImage = view.findViewById(R.id.aarruu);
        footerTextView = view.findViewById(R.id.aarrvv);

        recyclerView = view.findViewById(R.id.ccbb);
        progressBar = view.findViewById(R.id.ccff);
        // The content stays hidden behind the progress bar until the data callback changes the
        // visibility.
        contentLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        topButton.setOnClickListener(new AnchorExcitationStartClickListener(this));
        bottomButton.setOnClickListener(new AnchorExcitationEndClickListener(this));

        adapter = new TaskAdapter2(getActivity(), new AnchorExcitationTaskClickListener(this));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Draws one-pixel-density dividers, converted from 1dp, between the three grid columns.
        recyclerView.addItemDecoration(new DividerDecoration(getActivity(), DisplayUtils.dpToPx(1.0F), -1865165869, 0x3));
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);

        progressBar.setVisibility(View.VISIBLE);
        AppConfigRequest request = new AppConfigRequest(anchorId, activityId, new BaseResultCallback(new AnchorExcitationDataCallback(this)));
        HttpManager.getInstance().send(request);
    }


    /**
     * Repeats the zero-guarded averages from the two card refreshes. The badge is shown if either
     * average is positive or an eligible reward exists. The listener must be an
     * ActivityTabFragment, because it is cast before use.
     */
    public static void notifyResultChanged(AnchorExcitationFragment fragment) {
        int avg = fragment.sessionCount == 0 ? 0 : fragment.totalSeconds / fragment.sessionCount;
        int avgGift = fragment.giftCount == 0 ? 0 : fragment.totalGifts / fragment.giftCount;
        boolean anyRewarded = false;

        // an unclaimed reward whose level has been reached
        if (fragment.rewardItems != null && fragment.rewardItems.size() > 0 && fragment.minLevel > 0) {
            for (ShareInfo info : fragment.rewardItems) {
                if (info == null) {
                    continue;
                }
                // Items of kind 1 never count. Any other kind counts once its level is at or below
                // minLevel, and the first match ends the scan.
                if (info.kind != 1 && info.level <= fragment.minLevel) {
                    anyRewarded = true;
                    break;
                }
            }
        }
        boolean shouldShow = avg > 0 || avgGift > 0 || anyRewarded;
        if (fragment.listener != null) {
            ((ActivityTabFragment) fragment.listener).updateTabState(shouldShow, fragment.pageSource);
        }
    }

    /**
     * Type 1 claims the top card and type 2 the bottom card. Any other type disables neither
     * button but still sends the request. The type is passed to the callback so it knows which
     * card the result belongs to.
     */
    public static void requestReward(AnchorExcitationFragment fragment, int type) {
        if (type == 1) {
            fragment.topButton.setEnabled(false);
        } else if (type == 2) {
            fragment.bottomButton.setEnabled(false);
        }
        HttpManager.getInstance().send(new CounterRequest(fragment.anchorId, type, new SearchResultCallback(new AnchorExcitationCallback(fragment, type))));
    }
}
