package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionSearchListViewModel;

/**
 * The binding of the legion search list item (layout aappvv) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemLegionSearchListLayoutBindingImpl hands them over.
 */
public abstract class ItemLegionSearchListLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionSearchListViewModel viewModel;

  public ItemLegionSearchListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionSearchListViewModel viewModel);
}
