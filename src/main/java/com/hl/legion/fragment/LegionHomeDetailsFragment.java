/*
 * Shows one legion's home details. onViewCreated reads the legion id and source type from the
 * arguments, binds the layout with its content hidden, and sets up a horizontal member list. It
 * then registers observers on the view model's home, search, create, share and reload LiveData,
 * each built with this fragment and an integer tag. Finally it calls requestSearch(legionId). When
 * LegionManager.currentLegion has the same id, the fragment sets isMyLegion and also listens to
 * LegionManager.refreshEvent; every emission there issues the search again. All observers are
 * bound to the view lifecycle.
 */
package com.hl.legion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.legion.LegionManager;
import app.legion.TaggedObserver;
import app.legion.ui2.LegionHomeDetailsObserver;
import app.legion.ui2.LegionHomeInfoObserver;
import util.strings.StringDecoder;
import app.topic.ui.LegionDetailsActivity;

import com.highlive.live.R;
import com.hl.legion.adapter.LegionMemberListAdapter;
import com.hl.legion.viewmodel.LegionHomeFragmentViewModel;
import com.hl.legionmodel.LegionBasicInfo;
import com.hl.legionmodel.LegionHomeDetailModel;
import com.hl.live.uicommon.databinding.FragmentLegionHomeDetailsLayoutBinding;
import com.hl.livesdk.LazyFragment;

/**
 * 军团主页--军团详情
 */
public class LegionHomeDetailsFragment extends LazyFragment {
    /**
     * Fallback source type used when the arguments lack one.
     */
    public static final int DEFAULT_TYPE = 0x00;
    public LegionDetailsActivity.Callback listener;

    public int sourceType = DEFAULT_TYPE;
    public String legionId;
    public LegionHomeFragmentViewModel viewModel;
    public FragmentLegionHomeDetailsLayoutBinding binding;
    public LegionHomeDetailModel homeDetail;
    /** 军团基本信息（searchResult 的结果）；当前军团是否就是本页的军团。 */
    public LegionBasicInfo legionInfo;
    public boolean isMyLegion;
    /**
     * Set once a refreshEvent emission has triggered a reload; nothing else here sets it.
     */
    public boolean loaded2 = false;
    public LegionMemberListAdapter memberAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aaeexx, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without arguments, legionId stays null, sourceType stays DEFAULT_TYPE, and the
            // search is requested with a null id.
            legionId = bundle.getString(StringDecoder.decode("", ""));
            sourceType = bundle.getInt(StringDecoder.decode("", ""), DEFAULT_TYPE);
        }
        binding = (FragmentLegionHomeDetailsLayoutBinding) DataBindingUtil.bind(view);
        viewModel = new ViewModelProvider(this).get(LegionHomeFragmentViewModel.class);
        //默认隐藏
        binding.contentView.setVisibility(View.GONE);
        binding.setModel(viewModel);
        //成员列表初始化
        binding.memberList.setLayoutManager(new LinearLayoutManager(mActivity == null ? getActivity() : mActivity, LinearLayoutManager.HORIZONTAL, false));
        // The adapter gets the legionId read above, so the arguments must be read before this
        // line.
        memberAdapter = new LegionMemberListAdapter(this, legionId);
        binding.memberList.setAdapter(memberAdapter);
        //详情数据
        viewModel.homeResult.observe(getViewLifecycleOwner(), new LegionHomeDetailsObserver(this,0));
        //军团基本信息
        viewModel.searchResult.observe(getViewLifecycleOwner(), new LegionHomeInfoObserver(this,0));
        //创建军团的观察者
        viewModel.createEvent.observe(getViewLifecycleOwner(), new TaggedObserver(this, 1));
        //分享的观察者
        viewModel.shareEvent.observe(getViewLifecycleOwner(), new LegionHomeDetailsObserver(this,1));
        //刷新的观察者
        viewModel.reloadEvent.observe(getViewLifecycleOwner(), new LegionHomeInfoObserver(this,1));

        //当前军团为本军团时，监听刷新事件
        LegionBasicInfo legion = LegionManager.currentLegion;
        // Matches only when a current legion exists and its id equals this page's id; only then is
        // the page treated as the user's own legion.
        if (null != legion && legion.legionId.equals(legionId)) {
            isMyLegion = true;
            // Tied to the view lifecycle, so the subscription ends when the view is destroyed and
            // is added again if the view is recreated.
            LegionManager.refreshEvent.observe(getViewLifecycleOwner(), basicInfoObserver);
        }
        //请求详情信息
        viewModel.requestSearch(legionId);
    }

    /**
     * The Boolean value is ignored; any emission counts as a refresh request.
     */
    public final Observer<Boolean> basicInfoObserver = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            loaded2 = true;
            //请求详情信息
            viewModel.requestSearch(legionId);
        }
    };

    @Override
    public void lazyLoad() {

    }

}
