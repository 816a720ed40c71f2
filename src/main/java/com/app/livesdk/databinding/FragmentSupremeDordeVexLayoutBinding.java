/*
 * Declares the header, turntable and footer views of a Supreme DordeVex layout together with a
 * nullable DordeVexViewModel that the subclass stores and rebinds.
 */
package com.app.livesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.game.newluckyturnplate.viewmodel.DordeVexViewModel;

import dz.DordeVexView;

public abstract class FragmentSupremeDordeVexLayoutBinding extends ViewDataBinding {

  @NonNull
  public final View headerLayout;
  @NonNull
  public final DordeVexView turntableView;
  @NonNull
  public final View footerLayout;

  /**
   * Last value handed to setViewModel, null before the first call.
   */
  @Nullable
  protected DordeVexViewModel mViewModel;

  /**
   * The three views are fixed for the life of the binding; _localFieldCount is only forwarded to
   * ViewDataBinding.
   */
  public FragmentSupremeDordeVexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View headerLayout, DordeVexView turntableView, View footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerLayout = headerLayout;
    this.turntableView = turntableView;
    this.footerLayout = footerLayout;
  }

  public abstract void setViewModel(@Nullable DordeVexViewModel viewModel);
}
