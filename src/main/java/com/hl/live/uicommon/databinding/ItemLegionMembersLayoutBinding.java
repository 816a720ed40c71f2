package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionHomeMemberListViewModel;

/**
 * The binding of the legion home's member item (layout aappss) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemLegionMembersLayoutBindingImpl hands them over.
 */
public abstract class ItemLegionMembersLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionHomeMemberListViewModel viewModel;

  public ItemLegionMembersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionHomeMemberListViewModel viewModel);
}
