/*
 * Holds one legion ranking list. onViewCreated reads rankType from the arguments, binds a
 * LegionRanksItemViewModel and wires LegionRankListAdapter with a refresh and load-more listener.
 * It registers observers for list, join, detail and quit results, then enqueues the first page
 * request. rankType 1 sends LegionListRequest(1, 2, 1) to listResult; any other value sends
 * LegionListRequest(1, 3, 1) to joinResult. handleRankResponse appends returned items and decides
 * whether more pages can load.
 */
package com.hl.legion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.ActionResult;
import app.dispatch3.ObserverDispatcher;
import app.legion.TaggedObserver;
import app.legion.request.LegionListRequest;
import app.legion.ui2.LegionOuterRankingsObserver;
import app.legion.ui2.LegionRankingsRefreshListener;
import util.strings.StringDecoder;
import itemmodel.ItemDetail;
import itemmodel.ItemList;

import app.net3.ApiManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionRankListAdapter;
import com.hl.legion.viewmodel.LegionRanksItemViewModel;
import com.hl.live.uicommon.databinding.FragmentLegionRankingsListLayoutBinding;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.List;

/**
 * 军团主页--排行榜列表容器
 */
public class LegionOuterRankingsFragment extends BaseFra {
    /**
     * Argument key for the rank type; RANK_TYPE is the same key under another name.
     */
    public static final String ARG_RANK_TYPE = StringDecoder.decode("", "");
    public static final String RANK_TYPE = ARG_RANK_TYPE;
    public static final String TAG = LegionOuterRankingsFragment.class.getSimpleName();
    /**
     * Stays -1 when no argument is given, which selects the non-1 branch below.
     */
    public int rankType = -1;
    public LegionRanksItemViewModel viewModel;
    public FragmentLegionRankingsListLayoutBinding binding;
    public LegionRankListAdapter rankAdapter;
    /**
     * Items from every loaded page accumulate here; handleRankResponse only appends, so a refresh
     * has to clear it first or entries repeat.
     */
    public final ArrayList<ItemDetail> rankItems = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aaeezz, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            rankType = arguments.getInt(ARG_RANK_TYPE, -1);
        }
        binding = (FragmentLegionRankingsListLayoutBinding) DataBindingUtil.bind(view);
        // Stored in this fragment's own ViewModelStore under a key derived from its hash code.
        viewModel = new ViewModelProvider(this).get(hashCode() + "", LegionRanksItemViewModel.class);
        binding.setViewModel(viewModel);
        // Applies the view model to the layout at once, before the adapter and observers are
        // attached.
        binding.executePendingBindings();
        binding.refreshList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rankAdapter = new LegionRankListAdapter(this);
        binding.refreshList.setAdapter(rankAdapter);
        binding.refreshList.setOnRefreshAndLoadMoreListener(new LegionRankingsRefreshListener(this));
        viewModel.listResult.observe(getViewLifecycleOwner(), new LegionOuterRankingsObserver(this,0));
        //加入结果
        viewModel.joinResult.observe(getViewLifecycleOwner(), new TaggedObserver(this,2));
        //军团详情查询结果
        viewModel.detailResult.observe(getViewLifecycleOwner(), new ObserverDispatcher(this,1));
        //退出军团的观察者
        viewModel.quitResult.observe(getViewLifecycleOwner(), new LegionOuterRankingsObserver(this,1));

        if (rankType == 1) {
            viewModel.pageIndex = 1;
            ApiManager.BaseRequest request = new LegionListRequest(1, 2, 1);
            // The response is delivered to this LiveData, so it must be set before enqueueing.
            request.liveData = viewModel.listResult;
            HttpManager.getInstance().enqueue(request);
        } else {
            viewModel.pageIndex = 1;
            ApiManager.BaseRequest request = new LegionListRequest(1, 3, 1);
            request.liveData = viewModel.joinResult;
            HttpManager.getInstance().enqueue(request);
        }
    }

    public final void handleRankResponse(ActionResult result) {
        // Only status 1 with ItemList data counts as success.
        if (result.status == 1 && result.data instanceof ItemList) {
            final List<ItemDetail> models = ((ItemList) result.data).items;
            if (null != models && models.size() > 0) {
                rankItems.addAll(models);
                // The adapter is pointed at the shared accumulated list, not a copy.
                rankAdapter.items = rankItems;
                if (viewModel.pageIndex == 1) {
                    // Page 1 allows more only with at least 10 items: 7 items stops loading and 10
                    // allows another page. On later pages this branch always passes true because
                    // models is non-empty here.
                    binding.refreshList.setHasMore(models.size() >= 10);
                } else {
                    binding.refreshList.setHasMore(models.size() > 0);
                }
            } else {
                binding.refreshList.setHasMore(false);
            }
        } else {
            // A failed first page sets selected on the view model; a failed later page just stops
            // load-more.
            if (viewModel.pageIndex == 1) {
                viewModel.selected.set(true);
            } else {
                binding.refreshList.setHasMore(false);
            }
        }
    }

}
