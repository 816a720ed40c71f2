/*
 * Shows one guide step where the user chooses among gifts laid out in a two-row horizontal grid.
 * onCreate takes the gift list, step index and step data from the fragment arguments.
 * onViewCreated then writes a numbered step title, wires the grid and two click targets, and
 * copies the gifts into the adapter. Clicks go to DispatchClickListener and ClickDispatcher, each
 * handed this fragment and a fixed number.
 */
package com.valnelor.video.chat.privatepaylive.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banner4.ClickDispatcher;
import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.adapter.GuideChooseGiftAdapter;
import com.valnelor.video.chat.privatepaylive.bean.GuideGiftListBean;
import com.valnelor.video.chat.privatepaylive.process.ProcessStepData;

import in.DispatchClickListener;

public class GuideChoseGiftFragment extends BaseFra {

    public static final String ARG_STEP_INDEX = StringDecoder.decode("", "");
    public static final String ARG_GIFT_LIST = StringDecoder.decode("", "");
    public static final String ARG_STEP_DATA = StringDecoder.decode("", "");
    /**
     * The KEY_ names share their values with the ARG_ names, so a caller may fill the arguments
     * Bundle using either set.
     */
    public static final String KEY_FLOW_ID = ARG_STEP_INDEX;
    public static final String KEY_GIFT_LIST = ARG_GIFT_LIST;
    public static final String KEY_STEP_DATA = ARG_STEP_DATA;

    public GuideGiftListBean giftListBean;
    public int stepIndex;
    public ProcessStepData stepData;

    public LMTextView titleText;
    public RecyclerView giftRecycler;
    public LMTextView confirmButton;
    public GuideChooseGiftAdapter giftAdapter;

    public GuideChoseGiftFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Missing arguments leave these fields null or zero, but stepData must still be
            // present, since onViewCreated reads it without a check.
            giftListBean = bundle.getParcelable(ARG_GIFT_LIST);
            stepIndex = bundle.getInt(ARG_STEP_INDEX);
            stepData = bundle.getParcelable(ARG_STEP_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.aaeeuu, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.iikkss);
        StringBuffer sb = new StringBuffer();
        // The step shown is currentStep + 1. With currentStep 0 and totalSteps 4, the text carries
        // 1 and 4 between the decoded pieces and is then placed into the R.string.ggkkdd format.
        sb.append(StringDecoder.decode("", "")).append(stepData.currentStep + 1);
        sb.append(StringDecoder.decode("", "")).append(stepData.totalSteps);
        sb.append(StringDecoder.decode("", ""));
        titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggkkdd, sb.toString()));
        giftRecycler = view.findViewById(R.id.ggzzrr);
        confirmButton = view.findViewById(R.id.iiqqzz);

        // With a horizontal orientation, the span count of 2 sets two rows, so positions 0 and 1
        // share the first column before the grid moves right.
        giftRecycler.setLayoutManager(new GridLayoutManager(hostActivity, 2, GridLayoutManager.HORIZONTAL, false));
        giftAdapter = new GuideChooseGiftAdapter(hostActivity);
        giftRecycler.setAdapter(giftAdapter);
        // With no item animator, notifyDataSetChanged redraws at once, without change animations.
        giftRecycler.setItemAnimator(null);

        confirmButton.setOnClickListener(new DispatchClickListener(this, 10));
        view.findViewById(R.id.ddmmrr).setOnClickListener(new ClickDispatcher(this, 12));

        if (giftListBean != null) {
            // The adapter's list is cleared before the copy, so running this again does not
            // duplicate gifts.
            giftAdapter.gifts.clear();
            giftAdapter.gifts.addAll(giftListBean.gifts);
            giftAdapter.notifyDataSetChanged();
        }
    }
}
