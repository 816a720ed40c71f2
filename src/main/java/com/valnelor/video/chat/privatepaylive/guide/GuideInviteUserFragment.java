/*
 * Shows one guide step that lists users to invite in a vertical list. onCreate takes the invite
 * list bean, step index and step data from the arguments. onViewCreated builds a numbered title,
 * sets up the list and two click targets, and loads the bean's invites into the adapter. The
 * confirm button goes to ClickDispatcher with 13 and the other view to DispatchClickListener with
 * 11, each handed this fragment.
 */
package com.valnelor.video.chat.privatepaylive.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.assets.ResourceHelper;

import util.strings.StringDecoder;

import com.highlive.live.R;
import com.hl.user.fra.BaseFra;
import com.lorbenix.lmviewcomponent.textview.LMTextView;
import com.valnelor.video.chat.privatepaylive.adapter.GuideInviteUserAdapter;
import com.valnelor.video.chat.privatepaylive.bean.GuideInviteListBean;
import com.valnelor.video.chat.privatepaylive.process.ProcessStepData;

import chat.ui2.ClickDispatcher;

import in.DispatchClickListener;

public class GuideInviteUserFragment extends BaseFra {

    public static final String TAG = GuideInviteUserFragment.class.getSimpleName();

    public static final String ARG_INVITE_LIST = StringDecoder.decode("", "");
    public static final String ARG_STEP_INDEX = StringDecoder.decode("", "");
    public static final String ARG_STEP_DATA = StringDecoder.decode("", "");
    /**
     * Each KEY_ constant is the same string as its ARG_ twin, so either name fills the same Bundle
     * entry.
     */
    public static final String KEY_FLOW_ID = ARG_STEP_INDEX;
    public static final String KEY_INVITE_LIST = ARG_INVITE_LIST;
    public static final String KEY_STEP_DATA = ARG_STEP_DATA;

    public GuideInviteListBean inviteListBean;
    public int stepIndex;
    public ProcessStepData stepData;
    public LMTextView titleText;
    public RecyclerView inviteRecycler;
    public LMTextView confirmButton;
    public GuideInviteUserAdapter inviteAdapter;

    public GuideInviteUserFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            inviteListBean = bundle.getParcelable(ARG_INVITE_LIST);
            stepIndex = bundle.getInt(ARG_STEP_INDEX);
            // Without arguments these fields stay null or 0, yet onViewCreated needs stepData and
            // reads its step counters with no null check.
            stepData = bundle.getParcelable(ARG_STEP_DATA);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.aaeevv, container, false);
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText = view.findViewById(R.id.iikkss);
        StringBuffer sb = new StringBuffer();
        // One is added to currentStep for display. With currentStep 2 of totalSteps 5, the text
        // carries 3 and 5 and then fills the R.string.ggkkll format.
        sb.append(StringDecoder.decode("", "")).append(stepData.currentStep + 1);
        sb.append(StringDecoder.decode("", "")).append(stepData.totalSteps);
        sb.append(StringDecoder.decode("", ""));
        titleText.setAppText(ResourceHelper.getInstance().getFormattedString(R.string.ggkkll, sb.toString()));
        inviteRecycler = view.findViewById(R.id.ggzzvv);
        confirmButton = view.findViewById(R.id.iinnzz);

        inviteRecycler.setLayoutManager(new LinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false));
        inviteAdapter = new GuideInviteUserAdapter(hostActivity);
        inviteRecycler.setAdapter(inviteAdapter);
        // Clearing the item animator keeps the full refresh below from animating rows.
        inviteRecycler.setItemAnimator(null);

        confirmButton.setOnClickListener(new ClickDispatcher(this, 13));
        view.findViewById(R.id.ddmmrr).setOnClickListener(new DispatchClickListener(this, 11));

        // The adapter's invites are replaced only when a bean is present; clearing first makes a
        // repeated call leave exactly the bean's list.
        if (inviteListBean != null) {
            inviteAdapter.invites.clear();
            inviteAdapter.invites.addAll(inviteListBean.invites);
            inviteAdapter.notifyDataSetChanged();
        }
    }
}
