package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionHomeMemberInviteViewModel;

/**
 * The binding of the legion home's member invite item (layout aapprr) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemLegionMembersInviteLayoutBindingImpl hands them over.
 */
public abstract class ItemLegionMembersInviteLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionHomeMemberInviteViewModel viewModel;

  public ItemLegionMembersInviteLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionHomeMemberInviteViewModel viewModel);
}
