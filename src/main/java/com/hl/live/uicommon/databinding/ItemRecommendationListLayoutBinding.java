package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionSuggestedFragmentViewModel;

/**
 * The binding of the suggested legion item (layout aarrzz) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ItemRecommendationListLayoutBindingImpl hands them over.
 */
public abstract class ItemRecommendationListLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionSuggestedFragmentViewModel viewModel;

  public ItemRecommendationListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionSuggestedFragmentViewModel viewModel);
}
