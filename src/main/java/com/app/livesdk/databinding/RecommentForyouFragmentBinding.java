/*
 * Abstract binding base for the recommend fragment layout, holding its content view, list view and
 * pull-to-refresh layout as final fields that the subclass sets.
 */
package com.app.livesdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lorbenix.lmviewcomponent.textview.LMTextView;

import app.pulltorefresh.PullToRefreshLayout;

import app.widget5.BitmapSafeImageView;

public abstract class RecommentForyouFragmentBinding extends ViewDataBinding {

  @NonNull
  public final View contentView;
  @NonNull
  public final BitmapSafeImageView listView;
  @NonNull
  public final PullToRefreshLayout refreshLayout;

  /**
   * Parameters arrive in the order of the subclass's slot casts, and each stored view goes into
   * the field of the same name.
   */
  public RecommentForyouFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, BitmapSafeImageView listView, PullToRefreshLayout refreshLayout, LMTextView toTalks) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }
}
