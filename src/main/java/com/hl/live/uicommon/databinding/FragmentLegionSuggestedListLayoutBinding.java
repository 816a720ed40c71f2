package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.widget5.LoadMoreRefreshView;
import com.hl.legion.viewmodel.LegionSuggestedItemViewModel;

/**
 * The binding of the suggested legions list page (layout aaffcc) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order FragmentLegionSuggestedListLayoutBindingImpl hands them over.
 */
public abstract class FragmentLegionSuggestedListLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LoadMoreRefreshView refreshList;

  @Nullable
  public LegionSuggestedItemViewModel viewModel;

  public FragmentLegionSuggestedListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadMoreRefreshView refreshList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshList = refreshList;
  }

  public abstract void setViewModel(@Nullable LegionSuggestedItemViewModel viewModel);
}
