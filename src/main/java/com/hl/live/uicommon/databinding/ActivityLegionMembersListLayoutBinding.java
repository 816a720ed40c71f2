package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.widget5.LoadMoreRefreshView;
import com.hl.legion.viewmodel.LegionMembersViewModel;

/**
 * The binding of the legion members page (layout eeoo) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityLegionMembersListLayoutBindingImpl hands them over.
 */
public abstract class ActivityLegionMembersListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LoadMoreRefreshView membersView;

  @Nullable
  public LegionMembersViewModel viewModel;

  public ActivityLegionMembersListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadMoreRefreshView membersView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.membersView = membersView;
  }

  public abstract void setViewModel(@Nullable LegionMembersViewModel viewModel);
}
