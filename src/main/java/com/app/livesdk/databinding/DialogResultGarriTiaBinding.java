/*
 * An abstract data binding for the layout of GarriTiaResultFragment's result dialog. It holds nine
 * views, set once by the constructor and marked non-null, plus a nullable fragment variable; a
 * concrete subclass stores that variable through setFragment.
 */
package com.app.livesdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hl.game.garritia.fragment.GarriTiaResultFragment;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.ServerImageView;

public abstract class DialogResultGarriTiaBinding extends ViewDataBinding {

  @NonNull
  public final View rootLayout;
  @NonNull
  public final View contentLayout;
  @NonNull
  public final LMTextView titleText;
  @NonNull
  public final ImageView resultImage;
  @NonNull
  public final LMTextView giftTips;
  @NonNull
  public final View winLayout;
  @NonNull
  public final ServerImageView worldImage;
  @NonNull
  public final RecyclerView giftList;
  @NonNull
  public final LMTextView actionButton;

  /**
   * May be null. It is protected so the subclass that implements setFragment can hold it.
   */
  @Nullable
  protected GarriTiaResultFragment mFragment;

  public DialogResultGarriTiaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View rootLayout, View contentLayout, LMTextView titleText, ImageView resultImage, LMTextView giftTips,
      View winLayout, ServerImageView worldImage, RecyclerView giftList, LMTextView actionButton) {
    // The super call has to come first. The views are then stored in final fields, so they cannot
    // be replaced after construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.resultImage = resultImage;
    this.giftTips = giftTips;
    this.winLayout = winLayout;
    this.worldImage = worldImage;
    this.giftList = giftList;
    this.actionButton = actionButton;
  }

  /**
   * Each concrete binding decides how the fragment is stored and whether a rebind follows.
   */
  public abstract void setFragment(@Nullable GarriTiaResultFragment fragment);
}
