/*
 * A lazily loaded suggested-legions tab holding LegionOuterSuggestedFragment children in
 * fl_content. lazyLoad creates the first child with list type 1 and marks it as current. Later
 * switches go through showChildFragment, which hides the old child and adds or shows the new one
 * in a single transaction, so each child keeps its state while hidden. The view model's refresh
 * and switch events are observed for the lifetime of the view.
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch3.ScreenResultObserver;
import app.legion.TaggedObserver;

import com.highlive.live.R;
import com.hl.legion.viewmodel.LegionSuggestedViewModel;
import com.hl.live.uicommon.databinding.FragmentLegionSuggestedLayoutBinding;
import com.hl.livesdk.LazyFragment;

public class LegionSuggestedFragment extends LazyFragment {

    public LegionSuggestedViewModel viewModel;
    public FragmentLegionSuggestedLayoutBinding binding;
    public Fragment currentFragment;
    public LegionOuterSuggestedFragment suggestedOuterFragment;
    public LegionOuterSuggestedFragment spareOuterFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_legion_suggested_layout, container, false);
        return view;
    }

    @Override
    public void lazyLoad() {
        // The child is created on first load rather than with the view, so an unvisited tab builds
        // no list.
        suggestedOuterFragment = new LegionOuterSuggestedFragment();
        Bundle params = new Bundle();
        params.putInt(LegionOuterSuggestedFragment.ARG_LIST_TYPE, 1);
        suggestedOuterFragment.setArguments(params);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss does not throw after the host has saved state, but this add may
        // then be missing after restoration.
        transaction.add(R.id.fl_content, suggestedOuterFragment).commitAllowingStateLoss();
        // Recording the first child here is what lets the first switch hide it.
        currentFragment = suggestedOuterFragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding = DataBindingUtil.bind(view);

        viewModel = new ViewModelProvider(this).get(LegionSuggestedViewModel.class);

        binding.setViewModel(viewModel);

        viewModel.refreshEvent.observe(getViewLifecycleOwner(), new ScreenResultObserver(this, 4));

        // Both observers use the view lifecycle owner, so they are removed with the view and
        // registered again on the next onViewCreated.
        viewModel.switchEvent.observe(getViewLifecycleOwner(), new TaggedObserver(this, 3));

    }

    public final void showChildFragment(Fragment show) {
        // Returning early on null or on the current child avoids a useless hide-and-show of the
        // same fragment.
        if (null == show || currentFragment == show) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (null != currentFragment) {
            transaction.hide(currentFragment);
        }
        // isAdded separates a first visit, which adds the child, from a later one, which only
        // shows the kept instance. Going back to suggestedOuterFragment therefore reuses it
        // instead of building a new list.
        if (!show.isAdded()) {
            transaction.add(R.id.fl_content, show).commitAllowingStateLoss();
        } else {
            transaction.show(show).commitAllowingStateLoss();
        }
        // The commit is asynchronous, so this field reflects the requested child before the
        // transaction has executed.
        currentFragment = show;
    }
}
