package com.hl.live.uicommon.databinding;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.widget5.LoadMoreRefreshView;
import com.hl.legion.viewmodel.LegionSearchViewModel;

/**
 * The binding of the legion search page (layout eepp) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityLegionSearchLayoutBindingImpl hands them over.
 */
public abstract class ActivityLegionSearchLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LoadMoreRefreshView recyclerView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final View rootLayout;

  @Nullable
  public LegionSearchViewModel viewModel;

  public ActivityLegionSearchLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadMoreRefreshView recyclerView, EditText searchEdit, View rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable LegionSearchViewModel viewModel);
}
