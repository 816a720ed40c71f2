package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hl.legion.viewmodel.LegionPowerSquareFragmentViewModel;
import indicator.TabIndicator;

/**
 * The binding of the power square page (layout aaffoo) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order FragmentPowerSquareLayoutBindingImpl hands them over.
 */
public abstract class FragmentPowerSquareLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TabIndicator tabLayout;

  @NonNull
  public final ViewPager viewPager;

  @Nullable
  public LegionPowerSquareFragmentViewModel viewModel;

  public FragmentPowerSquareLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TabIndicator tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable LegionPowerSquareFragmentViewModel viewModel);
}
