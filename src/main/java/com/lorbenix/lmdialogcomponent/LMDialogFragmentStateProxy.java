/*
 * Adds its fragment at most once and re-shows the same dialog on later calls. The fragment's
 * onStart skips showing for this type, so show2 here is what calls show on the dialog. A view
 * marked hidden is made visible and detached from its parent before it is shown again.
 */
package com.lorbenix.lmdialogcomponent;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;
import app.lang.KeyCombiner;
import window.FloatingWindow;

/**
 * Proxy whose fragment is added only once; later shows make the dialog view visible again
 * instead of adding the fragment anew.
 */
@SuppressWarnings("all")
public abstract class LMDialogFragmentStateProxy extends LMDialogFragmentProxy {

  /**
   * fragment has been added
   */
  public boolean attached = false;
  /**
   * When set, the next show2 makes the window's parent view visible and detaches it from its
   * current parent before showing; it is then cleared.
   */
  public boolean viewHidden = false;

  @Override
  public void show2(FragmentManager fragmentMgr, String tag) {
    // Like the base version, it re-posts to the main thread; it shows only if adding the fragment
    // produced a ready dialog.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(() -> LMDialogFragmentStateProxy.this.show2(fragmentMgr, tag));
      return;
    }

    if (!fragment.isAdded()) {
      showFragment(fragmentMgr, tag);
    }

    if (fragment.dialog != null && fragment.dialogReady) {
      if (viewHidden) {
        // 重新添加view
        LMDialogImpl dialogImpl = (LMDialogImpl) fragment.dialog;
        FloatingWindow windowHelper = dialogImpl.windowDelegate;
        if (windowHelper != null) {
          View view = windowHelper.getParentView();
          if (view != null) {
            view.setVisibility(View.VISIBLE);
            if (view.getParent() instanceof ViewGroup){
              ((ViewGroup) view.getParent()).removeView(view);
            }
          }
        }
        viewHidden = false;
      }
      fragment.dialog.show();
    }
  }

  /**
   * Adds the fragment the first time; later calls are rejected.
   * @param fragmentMgr
   * @param tag
   */
  public void showFragment(FragmentManager fragmentMgr, String tag) {
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(() -> LMDialogFragmentStateProxy.this.showFragment(fragmentMgr, tag));
      return;
    }
    // The attached flag is set just before the add and never cleared here, so any second call is
    // rejected even after the fragment was removed; it is a separate flag from
    // lifecycleOwner.attached.
    if (attached) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", "") + this
                + KeyCombiner.combine("", ""));
      }
      return;
    }
    if (fragmentMgr == null) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(KeyCombiner.combine("", ""));
      }
      return;
    }
    if (fragmentMgr.isDestroyed()) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(KeyCombiner.combine("", ""));
      }
      return;
    }
    if (!fragment.isAdded()) {
      this.attached = true;
      FragmentTransaction ft = fragmentMgr.beginTransaction();
      ft.add(fragment, tag);
      ft.commitNowAllowingStateLoss();
    }
  }

}
