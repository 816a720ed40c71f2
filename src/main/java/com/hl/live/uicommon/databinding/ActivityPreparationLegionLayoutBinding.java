package com.hl.live.uicommon.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.widget5.LoadMoreRefreshView;
import com.hl.legion.viewmodel.LegionPreparationViewModel;

/**
 * The binding of the legion preparation page (layout ffoo) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityPreparationLegionLayoutBindingImpl hands them over.
 */
public abstract class ActivityPreparationLegionLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final LoadMoreRefreshView recyclerView;

  @Nullable
  public LegionPreparationViewModel viewModel;

  public ActivityPreparationLegionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tipsText, LoadMoreRefreshView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipsText = tipsText;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable LegionPreparationViewModel viewModel);
}
