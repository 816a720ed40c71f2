package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionMemberListViewModel;

/**
 * The binding of the legion member list item (layout aappqq) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemLegionMemberListBindingImpl hands them over.
 */
public abstract class ItemLegionMemberListBinding extends ViewDataBinding {

  @NonNull
  public final View itemLayout;

  @Nullable
  public LegionMemberListViewModel viewModel;

  public ItemLegionMemberListBinding(Object _bindingComponent, View _root, int _localFieldCount, View itemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLayout = itemLayout;
  }

  public abstract void setViewModel(@Nullable LegionMemberListViewModel viewModel);
}
