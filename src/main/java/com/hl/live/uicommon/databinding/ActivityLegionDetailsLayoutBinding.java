package com.hl.live.uicommon.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.hl.legion.viewmodel.LegionDetailsViewModel;
import indicator.TabIndicator;

/**
 * The binding of the legion details page (layout eenn) as its callers use it: the views that they read by name, and the
 * model. The constructor takes the views in the order ActivityLegionDetailsLayoutBindingImpl hands them over.
 */
public abstract class ActivityLegionDetailsLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TabIndicator infoPanel;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View tipAnchor;

  @Nullable
  public LegionDetailsViewModel viewModel;

  public ActivityLegionDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager viewPager, TabIndicator infoPanel, View contentLayout, View tipAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
    this.infoPanel = infoPanel;
    this.contentLayout = contentLayout;
    this.tipAnchor = tipAnchor;
  }

  public abstract void setViewModel(@Nullable LegionDetailsViewModel viewModel);
}
