package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionSuggestedViewModel;

/**
 * The binding of the suggested legions page (layout aaffbb) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order FragmentLegionSuggestedLayoutBindingImpl hands them over.
 */
public abstract class FragmentLegionSuggestedLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionSuggestedViewModel viewModel;

  public FragmentLegionSuggestedLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionSuggestedViewModel viewModel);
}
