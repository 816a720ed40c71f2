package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.widget5.LoadMoreRefreshView;
import com.hl.legion.viewmodel.LegionWarehouseViewModel;

/**
 * The binding of the legion warehouse page (layout ggkk) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityWarehouseLegionLayoutBindingImpl hands them over.
 */
public abstract class ActivityWarehouseLegionLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LoadMoreRefreshView recyclerView;

  @Nullable
  public LegionWarehouseViewModel viewModel;

  public ActivityWarehouseLegionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, LoadMoreRefreshView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LegionWarehouseViewModel viewModel);
}
