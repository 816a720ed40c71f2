/*
 * Base binding for an H5 fragment layout that exposes one RoundedCornerLayout child, stored as
 * webView.
 */
package com.app.livesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.widget5.RoundedCornerLayout;

public abstract class FragmentGarriTiaH5Binding extends ViewDataBinding {

  /**
   * Set once from the constructor argument and final thereafter.
   */
  @NonNull
  public final RoundedCornerLayout webView;

  public FragmentGarriTiaH5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedCornerLayout webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }
}
