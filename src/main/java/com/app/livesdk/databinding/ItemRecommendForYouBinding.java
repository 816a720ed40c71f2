/*
 * Declares the five child views of a recommend item: two SafeImageView images, cover and badge,
 * and three TextViews for count, title and subtitle, each set once through the constructor.
 */
package com.app.livesdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.widget5.SafeImageView;

public abstract class ItemRecommendForYouBinding extends ViewDataBinding {

  @NonNull
  public final SafeImageView cover;
  @NonNull
  public final SafeImageView badge;
  @NonNull
  public final TextView countText;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  /**
   * Views must be passed in the order cover, badge, countText, titleText, subtitleText to land in
   * the matching fields.
   */
  public ItemRecommendForYouBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SafeImageView cover, SafeImageView badge, TextView countText, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.badge = badge;
    this.countText = countText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
