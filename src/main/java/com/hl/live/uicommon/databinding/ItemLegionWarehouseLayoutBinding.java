package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionDecorateViewModel;

/**
 * The binding of the legion warehouse item (layout aappww) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemLegionWarehouseLayoutBindingImpl hands them over.
 */
public abstract class ItemLegionWarehouseLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionDecorateViewModel viewModel;

  public ItemLegionWarehouseLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionDecorateViewModel viewModel);
}
