package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionPowerSquareActViewModel;

/**
 * The binding of the power square activity's fragment container (layout ddpp) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityFragmentContainerLayoutBindingImpl hands them over.
 */
public abstract class ActivityFragmentContainerLayoutBinding extends ViewDataBinding {

  @Nullable
  public LegionPowerSquareActViewModel viewModel;

  public ActivityFragmentContainerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable LegionPowerSquareActViewModel viewModel);
}
