package com.hl.live.uicommon.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.legion.viewmodel.LegionHomeFragmentViewModel;
import com.lorbenix.lmviewcomponent.textview.LMAppCompatTextView;

import app.comment.GradientTextView;
import app.flash.FlashView;
import app.widget5.GradientProgressView;
import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;
import app.widget5.SafeImageView;
import app.widget5.ServerImageView;

/**
 * The legion home page's binding as its fragment and FragmentLegionHomeDetailsLayoutBindingImpl use it: the views
 * that they read by name, and the model. The constructor takes the layout's views in the order the Impl hands them
 * over; those that nothing reads by name are not kept.
 */
public abstract class FragmentLegionHomeDetailsLayoutBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout contentView;
  @NonNull
  public final GradientTextView bannerView;
  @NonNull
  public final LoadingImageView pendingFeatureView;
  @NonNull
  public final SafeImageView iconImage;
  @NonNull
  public final LoadingImageView dialogEntryView;
  @NonNull
  public final LoadingImageView warehouseEntryView;
  @NonNull
  public final ProgressBar loadingView;
  @NonNull
  public final SafeImageView logoImage;
  @NonNull
  public final LoadingImageView powerSquareEntryView;
  @NonNull
  public final LoadingImageView searchView;
  @NonNull
  public final LabelImageView powerSquareIconView;
  @NonNull
  public final NestedScrollView refreshView;
  @NonNull
  public final GradientProgressView progressView;
  @NonNull
  public final RecyclerView memberList;
  @NonNull
  public final ServerImageView searchHintView;
  @NonNull
  public final ServerImageView emptyView;
  @NonNull
  public final LMAppCompatTextView dialogEntryText;
  @NonNull
  public final LMAppCompatTextView titleText;
  @NonNull
  public final LMAppCompatTextView actionButton;
  @NonNull
  public final FlashView flashView;
  @NonNull
  public final LMAppCompatTextView buttonRightText;
  @NonNull
  public final LMAppCompatTextView footerText;
  @NonNull
  public final LMAppCompatTextView headerText;
  @NonNull
  public final LMAppCompatTextView avatarText;

  @Nullable
  public LegionHomeFragmentViewModel mModel;

  public FragmentLegionHomeDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentView, GradientTextView bannerView, View divider, LoadingImageView pendingFeatureView,
      SafeImageView iconImage, LoadingImageView dialogEntryView, LoadingImageView warehouseEntryView,
      ProgressBar loadingView, LabelImageView labelImage, SafeImageView logoImage, LoadingImageView firstImage,
      LoadingImageView powerSquareEntryView, LoadingImageView searchView, LoadingImageView secondImage,
      LabelImageView powerSquareIconView, NestedScrollView refreshView, GradientProgressView progressView,
      RecyclerView memberList, ServerImageView searchHintView, ServerImageView emptyView,
      LMAppCompatTextView dialogEntryText, LMAppCompatTextView titleText, LMAppCompatTextView actionButton,
      LMAppCompatTextView firstText, FlashView flashView, LMAppCompatTextView buttonRightText,
      LMAppCompatTextView secondText, LMAppCompatTextView footerText, LMAppCompatTextView headerText,
      LMAppCompatTextView avatarText, LMAppCompatTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.bannerView = bannerView;
    this.pendingFeatureView = pendingFeatureView;
    this.iconImage = iconImage;
    this.dialogEntryView = dialogEntryView;
    this.warehouseEntryView = warehouseEntryView;
    this.loadingView = loadingView;
    this.logoImage = logoImage;
    this.powerSquareEntryView = powerSquareEntryView;
    this.searchView = searchView;
    this.powerSquareIconView = powerSquareIconView;
    this.refreshView = refreshView;
    this.progressView = progressView;
    this.memberList = memberList;
    this.searchHintView = searchHintView;
    this.emptyView = emptyView;
    this.dialogEntryText = dialogEntryText;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.flashView = flashView;
    this.buttonRightText = buttonRightText;
    this.footerText = footerText;
    this.headerText = headerText;
    this.avatarText = avatarText;
  }

  public abstract void setModel(@Nullable LegionHomeFragmentViewModel model);
}
