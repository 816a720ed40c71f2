/*
 * Declares five child views of a recommendation item, held in final fields a, b, c, d and q with
 * the types LoadingImageView, TextView, LMTextView, ImageView and TextView.
 */
package com.app.livesdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.widget5.LoadingImageView;

public abstract class ItemNewUserRecommendBinding extends ViewDataBinding {

  @NonNull
  public final LoadingImageView a;
  @NonNull
  public final TextView b;
  @NonNull
  public final LMTextView c;
  @NonNull
  public final ImageView d;
  @NonNull
  public final TextView q;

  /**
   * Each argument is stored in the field of the same name; _localFieldCount is passed to
   * ViewDataBinding.
   */
  public ItemNewUserRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LoadingImageView a, TextView b, LMTextView c, ImageView d, TextView q) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.q = q;
  }
}
