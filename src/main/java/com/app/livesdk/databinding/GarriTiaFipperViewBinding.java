/*
 * Base binding for a layout whose only exposed child is the TextView tvContent, set once in the
 * constructor.
 */
package com.app.livesdk.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GarriTiaFipperViewBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvContent;

  public GarriTiaFipperViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvContent = tvContent;
  }
}
