package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionListLoadMoreViewModel;

/**
 * The binding of the legion lists' load-more footer (layout bbiiee) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ListLoadMoreLayoutBindingImpl hands them over.
 */
public abstract class ListLoadMoreLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionListLoadMoreViewModel viewModel;

  public ListLoadMoreLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionListLoadMoreViewModel viewModel);
}
