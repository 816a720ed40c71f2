/*
 * Holds one legion recommendation list. onViewCreated reads listType from the arguments, binds a
 * LegionSuggestedItemViewModel and wires LegionSuggestedAdapter, which copies listType into each
 * row. It registers observers for list, join, detail and quit results, then enqueues the first
 * page request. listType 1 sets joined true and sends LegionListRequest(2, 4, 1) to listResult;
 * any other value sets joined false and sends LegionListRequest(1, 5, 1) to joinResult.
 * handleSuggestedResponse appends returned items and decides whether more pages can load.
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
import app.dispatch3.ScreenResultObserver;
import app.legion.request.LegionListRequest;
import app.legion.ui2.LegionOuterSuggestedListener;
import app.legion.ui2.LegionOuterSuggestedObserver;
import util.strings.StringDecoder;
import itemmodel.ItemDetail;
import itemmodel.ItemList;

import app.net3.ApiManager;

import com.highlive.live.R;
import com.hl.common.http.HttpManager;
import com.hl.legion.adapter.LegionSuggestedAdapter;
import com.hl.legion.viewmodel.LegionSuggestedItemViewModel;
import com.hl.live.uicommon.databinding.FragmentLegionSuggestedListLayoutBinding;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;
import java.util.List;

/**
 * 军团主页--推荐列表容器
 */
public class LegionOuterSuggestedFragment extends BaseFra {
    public static final String ARG_LIST_TYPE = StringDecoder.decode("", "");
    /**
     * Stays -1 without an argument, which takes the non-1 branch and is also what rows receive as
     * pageIndex.
     */
    public int listType = -1;
    public LegionSuggestedItemViewModel viewModel;
    public FragmentLegionSuggestedListLayoutBinding binding;
    public LegionSuggestedAdapter suggestedAdapter;
    /**
     * Items from every loaded page accumulate here; the handler only appends, so a refresh has to
     * clear it first or entries repeat.
     */
    public final ArrayList<ItemDetail> items = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.aaffcc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            listType = arguments.getInt(ARG_LIST_TYPE, -1);
        }
        binding = (FragmentLegionSuggestedListLayoutBinding) DataBindingUtil.bind(view);
        // Stored in this fragment's own ViewModelStore under a key derived from its hash code.
        viewModel = new ViewModelProvider(this).get(hashCode() + "", LegionSuggestedItemViewModel.class);
        binding.setViewModel(viewModel);
        // Applies the view model to the layout at once, before the adapter and observers are
        // attached.
        binding.executePendingBindings();
        binding.refreshList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // listType is passed to the adapter, which sets each row's pageIndex and turns on its
        // loading flag when that value is 1.
        suggestedAdapter = new LegionSuggestedAdapter(this, listType);
        binding.refreshList.setAdapter(suggestedAdapter);
        binding.refreshList.setOnRefreshAndLoadMoreListener(new LegionOuterSuggestedListener(this));
        viewModel.listResult.observe(getViewLifecycleOwner(), new LegionOuterSuggestedObserver(this,0));
        viewModel.joinResult.observe(getViewLifecycleOwner(), new ObserverDispatcher(this,2));
        //军团详情查询结果
        viewModel.detailResult.observe(getViewLifecycleOwner(), new ScreenResultObserver(this,1));
        //退出军团的观察者
        viewModel.quitResult.observe(getViewLifecycleOwner(), new LegionOuterSuggestedObserver(this,1));

        if (listType == 1) {
            // The joined flag is set before the request goes out, so the layout reflects the list
            // variant immediately.
            viewModel.joined.set(true);
            viewModel.pageIndex = 1;
            ApiManager.BaseRequest request = new LegionListRequest(2, 4, 1);
            // The response is delivered to this LiveData, so it must be set before enqueueing.
            request.liveData = viewModel.listResult;
            HttpManager.getInstance().enqueue(request);
        } else {
            viewModel.joined.set(false);
            viewModel.pageIndex = 1;
            ApiManager.BaseRequest request = new LegionListRequest(1, 5, 1);
            request.liveData = viewModel.joinResult;
            HttpManager.getInstance().enqueue(request);
        }
    }

    public final void handleSuggestedResponse(ActionResult result) {
        // Only status 1 with ItemList data counts as success.
        if (result.status == 1 && result.data instanceof ItemList) {
            final List<ItemDetail> models = ((ItemList) result.data).items;
            if (null != models && models.size() > 0) {
                items.addAll(models);
                // The adapter is pointed at the shared accumulated list, not a copy.
                suggestedAdapter.items = items;
                if (viewModel.pageIndex == 1) {
                    // Page 1 allows more only with at least 10 items: 9 items stops loading and 12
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
            // A failed first page shows the empty state through showEmpty; a failed later page
            // just stops load-more.
            if (viewModel.pageIndex == 1) {
                viewModel.showEmpty.set(true);
            } else {
                binding.refreshList.setHasMore(false);
            }
        }

    }

}
