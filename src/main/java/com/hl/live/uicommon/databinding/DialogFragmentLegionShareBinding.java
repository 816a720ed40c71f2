package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hl.legion.viewmodel.LegionShareViewModel;
import indicator.TabIndicator;

/**
 * The binding of the legion share dialog (layout ppvv) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order DialogFragmentLegionShareBindingImpl hands them over.
 */
public abstract class DialogFragmentLegionShareBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabIndicator tabLayout;

  @Nullable
  public LegionShareViewModel viewModel;

  public DialogFragmentLegionShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, TabIndicator tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable LegionShareViewModel viewModel);
}
