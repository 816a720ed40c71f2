/*
 * Declares the seven child views of a single-gift result item, from background and label image
 * through the tag, extra and price texts, plus a nullable GarriTiaGiftInfo variable whose storing
 * and rebinding a subclass must supply. Each view arrives through the constructor and stays fixed
 * in a public final field.
 */
package com.app.livesdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hl.game.garritia.bean.GarriTiaGiftInfo;
import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LabelImageView;
import app.widget5.LoadingImageView;

public abstract class GarriTiaResultSingleGiftItemBinding extends ViewDataBinding {

  @NonNull
  public final View giftItemBackground;
  @NonNull
  public final LabelImageView giftLabelImage;
  @NonNull
  public final LoadingImageView giftImage;
  @NonNull
  public final LinearLayout giftInfoLayout;
  @NonNull
  public final LMTextView giftTagText;
  @NonNull
  public final LMTextView giftExtraText;
  @NonNull
  public final LMTextView giftPriceText;

  /**
   * Holds the value given to setGiftInfo; null until it is called.
   */
  @Nullable
  protected GarriTiaGiftInfo mGiftInfo;

  /**
   * Arguments are stored in the order given, so callers must pass the views in exactly this
   * sequence; _localFieldCount goes to ViewDataBinding unchanged.
   */
  public GarriTiaResultSingleGiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View giftItemBackground, LabelImageView giftLabelImage, LoadingImageView giftImage,
      LinearLayout giftInfoLayout, LMTextView giftTagText, LMTextView giftExtraText, LMTextView giftPriceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftItemBackground = giftItemBackground;
    this.giftLabelImage = giftLabelImage;
    this.giftImage = giftImage;
    this.giftInfoLayout = giftInfoLayout;
    this.giftTagText = giftTagText;
    this.giftExtraText = giftExtraText;
    this.giftPriceText = giftPriceText;
  }

  /**
   * A subclass decides how the gift info is stored and when a rebind is requested.
   */
  public abstract void setGiftInfo(@Nullable GarriTiaGiftInfo giftInfo);
}
