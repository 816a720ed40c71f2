/*
 * A lazily loaded rankings tab that holds child ranking lists in the fl_content container and
 * moves between them by hiding and showing, never replacing. lazyLoad builds the first child with
 * rank type 1 and records it as current. showChildFragment then switches children, so
 * currentFragment must always point at the one on screen. The refresh and switch events of the
 * view model are observed for as long as the view lives.
 */
package com.hl.legion.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch3.ObserverDispatcher;
import app.dispatch3.ScreenResultObserver;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionRankingsViewModel;
import com.hl.live.uicommon.databinding.FragmentLegionRankingsLayoutBinding;
import com.hl.livesdk.LazyFragment;

public class LegionRankingsFragment extends LazyFragment {

    public LegionRankingsViewModel viewModel;
    public FragmentLegionRankingsLayoutBinding binding;
    public LegionOuterRankingsFragment rankingsTabFragment;
    public LegionOuterRankingsFragment spareRankingsFragment;
    public Fragment currentFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legion_rankings_layout, container, false);
        return view;
    }

    @Override
    public void lazyLoad() {
        // The first child is built here rather than in onViewCreated, so its cost is paid only
        // when lazyLoad runs.
        rankingsTabFragment = new LegionOuterRankingsFragment();
        Bundle params = new Bundle();
        params.putInt(LegionOuterRankingsFragment.ARG_RANK_TYPE, 1);
        rankingsTabFragment.setArguments(params);
        // commitAllowingStateLoss avoids an exception if this runs after the host saved its state,
        // at the cost that this add may not be restored.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, rankingsTabFragment).commitAllowingStateLoss();
        // This is recorded immediately so the first showChildFragment call knows which fragment to
        // hide.
        currentFragment = rankingsTabFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);

        viewModel = new ViewModelProvider(this).get(LegionRankingsViewModel.class);
        binding.setViewModel(viewModel);
        viewModel.refreshEvent.observe(getViewLifecycleOwner(), new ObserverDispatcher(this, 3));
        viewModel.switchEvent.observe(getViewLifecycleOwner(), new ScreenResultObserver(this, 3));
    }

    public final void showChildFragment(Fragment show){
        // A null target or the fragment already on screen returns without starting a transaction.
        if (null == show || currentFragment == show) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null != currentFragment){
            transaction.hide(currentFragment);
        }
        // The first visit adds the child and later visits only show it. For example, switching to
        // spareRankingsFragment hides rankingsTabFragment and adds the spare one, and switching
        // back hides the spare one and shows the kept instance.
        if (!show.isAdded()){
            transaction.add(R.id.fl_content, show).commitAllowingStateLoss();
        }else {
            transaction.show(show).commitAllowingStateLoss();
        }
        // The commit runs asynchronously, so this field records the requested state before the
        // transaction has actually executed.
        currentFragment = show;
    }

}
