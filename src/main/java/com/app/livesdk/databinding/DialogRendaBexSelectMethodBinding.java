/*
 * An abstract data binding with no view fields and no variables. It only hands its arguments to
 * ViewDataBinding.
 */
package com.app.livesdk.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class DialogRendaBexSelectMethodBinding extends ViewDataBinding {

  public DialogRendaBexSelectMethodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
