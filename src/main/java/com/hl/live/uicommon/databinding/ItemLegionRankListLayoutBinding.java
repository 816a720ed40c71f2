package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionRankListViewModel;

/**
 * The binding of the legion rank list item (layout aapptt) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemLegionRankListLayoutBindingImpl hands them over.
 */
public abstract class ItemLegionRankListLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionRankListViewModel viewModel;

  public ItemLegionRankListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionRankListViewModel viewModel);
}
