package com.hl.live.uicommon.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.legion.viewmodel.LegionPopHomeMenuViewModel;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

public abstract class PopLegionMenuLayoutBinding extends ViewDataBinding {

  @NonNull
  public final LMAppCompatTextView tvEditLegion;

  @Nullable
  public LegionPopHomeMenuViewModel mViewModel;

  public PopLegionMenuLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LMAppCompatTextView tvEditLegion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvEditLegion = tvEditLegion;
  }

  public abstract void setViewModel(@Nullable LegionPopHomeMenuViewModel viewModel);
}
