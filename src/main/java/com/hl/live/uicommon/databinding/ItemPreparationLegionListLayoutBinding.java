package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionPreparationListViewModel;

/**
 * The binding of the legion preparation list item (layout aarroo) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemPreparationLegionListLayoutBindingImpl hands them over.
 */
public abstract class ItemPreparationLegionListLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionPreparationListViewModel viewModel;

  public ItemPreparationLegionListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionPreparationListViewModel viewModel);
}
