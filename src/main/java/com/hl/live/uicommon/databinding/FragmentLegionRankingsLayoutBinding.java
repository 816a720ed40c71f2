package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionRankingsViewModel;

/**
 * The binding of the legion rankings page (layout aaeeyy) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order FragmentLegionRankingsLayoutBindingImpl hands them over.
 */
public abstract class FragmentLegionRankingsLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionRankingsViewModel viewModel;

  public FragmentLegionRankingsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionRankingsViewModel viewModel);
}
