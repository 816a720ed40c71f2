/*
 * Abstract binding base that holds the send view's divider and three text views, each final and
 * set once by the subclass constructor.
 */
package com.app.livesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

public abstract class GarriTiaSendViewBinding extends ViewDataBinding {

  @NonNull
  public final View divider;
  @NonNull
  public final LMTextView firstText;
  @NonNull
  public final LMTextView secondText;
  @NonNull
  public final LMTextView thirdText;

  /**
   * The parameters list the three texts before the divider, so a subclass must pass views in this
   * order whatever their slots in the bindings array.
   */
  public GarriTiaSendViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LMTextView firstText, LMTextView secondText, LMTextView thirdText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.divider = divider;
  }
}
