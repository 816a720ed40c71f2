/*
 * Hosts the legion power square screen. It inflates the layout, binds it to a view model scoped to
 * this fragment, and connects that view model's event streams and the global LegionManager dismiss
 * event to observer objects that each hold a reference back to this fragment. Loading starts as
 * soon as the view exists, and the loading flag is raised first. The tab lists, adapter, child
 * fragment fields and dataLoaded start empty, null or false and are never set in this class.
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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.dispatch3.ScreenResultObserver;
import app.legion.LegionManager;
import app.legion.ui2.LegionPowerSquareListener;
import app.legion.ui2.LegionPowerSquareObserver;
import app.lifecycle.CallbackRegistry;

import com.highlive.live.R;
import com.hl.legion.adapter.LegionTabLayoutAdapter;
import com.hl.legion.viewmodel.LegionPowerSquareFragmentViewModel;
import com.hl.live.uicommon.databinding.FragmentPowerSquareLayoutBinding;
import com.hl.user.fra.BaseFra;

import java.util.ArrayList;

public class LegionPowerSquareFragment extends BaseFra {

    public static final int INITIAL_TAB;
    public LegionPowerSquareFragmentViewModel viewModel;
    public FragmentPowerSquareLayoutBinding binding;
    public final ArrayList<String> tabTitles = new ArrayList<>();
    public final ArrayList<Fragment> tabFragments = new ArrayList<>();
    public LegionTabLayoutAdapter tabAdapter;
    public boolean dataLoaded = false;
    public LegionRankingsFragment rankingsFragment;
    public LegionSuggestedFragment suggestedFragment;

    static {
        INITIAL_TAB = 0;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself; passing true would add it twice.
        View view = inflater.inflate(R.layout.fragment_power_square_layout, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding the view after inflation only works if the layout is a data binding layout.
        binding = DataBindingUtil.bind(view);

        // The view model is scoped to the fragment, so it outlives a destroyed view, while the
        // observers below are registered again on every onViewCreated.
        viewModel = new ViewModelProvider(this).get(LegionPowerSquareFragmentViewModel.class);
        binding.setViewModel(viewModel);
        // Using the view lifecycle owner removes these observers when the view is destroyed, so
        // returning from the back stack does not leave duplicate observers firing twice.
        viewModel.refreshEvent.observe(getViewLifecycleOwner(), new ScreenResultObserver(this, 2));
        viewModel.switchEvent.observe(getViewLifecycleOwner(), new LegionPowerSquareObserver(this, 0));
        viewModel.reloadEvent.observe(getViewLifecycleOwner(), new LegionPowerSquareFlagObserver(this, 1));
        LegionManager manager = LegionManager.INSTANCE;
        // dismissEvent is static and shared across screens, so this observer must stay tied to the
        // view lifecycle to stop receiving events once this view is gone.
        LegionManager.dismissEvent.observe(getViewLifecycleOwner(), statusObserver);
        // The flag is set before loadData so the bound layout shows loading even if the result
        // comes back right away.
        viewModel.showLoading.set(true);
        viewModel.loadData();
        // This registration is tied to the fragment lifecycle, not to the view lifecycle used by
        // the observers around it.
        CallbackRegistry.INSTANCE.register(getLifecycle(), 1, new LegionPowerSquareListener(this));
        viewModel.legionStatusEvent.observe(getViewLifecycleOwner(), new LegionPowerSquareObserver(this, 1));
    }

    /**
     * Field initializers run in the constructor, so this observer already exists when
     * onViewCreated passes it to dismissEvent, even though it is declared further down.
     */
    public final Observer<Boolean> statusObserver = new LegionPowerSquareFlagObserver(this, 0);
}
