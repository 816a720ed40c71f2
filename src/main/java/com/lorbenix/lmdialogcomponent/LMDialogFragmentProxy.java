/*
 * Abstract base that callers subclass to supply a dialog through createDialog. Each instance
 * creates its own LMDialogFragment and writes its class name into that fragment's arguments, so
 * the fragment can rebuild the proxy after recreation. show2 adds the fragment on the main thread,
 * and the fragment then creates the dialog and wires its callbacks. The accessors read
 * fragment.dialog, so before that they return null or do nothing, throwing first when strict mode
 * is on. Lifecycle comes from the proxy's own LMDialogLifecycleOwner, while the ViewModel store is
 * the fragment's; the empty hooks are for subclasses, and the fragment calls several of them
 * through its forwarding methods and wrapped listeners.
 */
package com.lorbenix.lmdialogcomponent;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;
import app.lang.KeyCombiner;
import window.FloatingWindow;

@SuppressWarnings({ "NonEmptyMethodInInterface", "Unused" })
public abstract class LMDialogFragmentProxy
    implements DialogInterface, LifecycleOwner, ViewModelStoreOwner {

  // Replaced by the hosting fragment in its onGetLayoutInflater when this proxy was rebuilt by
  // reflection.
  public LMDialogFragment fragment;
  public Context context;
  // Used to re-post show calls that arrive off the main thread.
  public Handler mainHandler = new Handler(Looper.getMainLooper());
  public LMDialogLifecycleOwner lifecycleOwner = new LMDialogLifecycleOwner();
  public boolean cancelable = true;
  public OnKeyListener onKeyListener;
  public OnCancelListener onCancelListener;
  public OnDismissListener onDismissListener;
  public OnShowListener onShowListener;
  /** true once the fragment's lifecycle has been destroyed (set by the lifecycle observer) */
  public boolean destroyed = false;
  /** the fragment that holds the dialog: the same object as {@link #fragment} */
  public LMDialogFragment dialogHolder;

  // Every instance, including one made by reflection, owns a fragment whose arguments carry this
  // class's name.
  public LMDialogFragmentProxy() {
    fragment = new LMDialogFragment(this);
    dialogHolder = fragment;
    String clsName = getClass().getName();

    fragment.args.putString(KeyCombiner.combine("", ""), clsName);
  }

  // The extras live in the fragment arguments, so they are kept with the class name when the
  // fragment is recreated.
  public void setExtras(Bundle bundle){
    fragment.args.putBundle(KeyCombiner.combine("", ""), bundle);
  }

  public void show2(androidx.fragment.app.FragmentManager fragmentMgr, String tag) {
    // Off the main thread the call is re-posted and returns at once, so the fragment is not yet
    // added when the caller continues.
    if (Looper.myLooper() != Looper.getMainLooper()) {
      mainHandler.post(() -> show2(fragmentMgr, tag));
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
    // An already added fragment gets onStart called directly to show the dialog again rather than
    // being added twice; otherwise the add runs synchronously and allows state loss.
    if (fragment.isAdded()) {
      fragment.onStart();
    } else {
      FragmentTransaction ft = fragmentMgr.beginTransaction();
      ft.add(fragment, tag);
      ft.commitNowAllowingStateLoss();
    }
  }

  @Override
  public void cancel() {
    // Does nothing before the fragment has created the dialog; dismiss below behaves the same way.
    if (fragment.dialog != null) {
      fragment.dialog.cancel();
    }
  }

  @Override
  public void dismiss() {
    if (fragment.dialog != null) {
      fragment.dialog.dismiss();
    }
  }

  @NonNull
  @Override
  public Lifecycle getLifecycle() {
    return lifecycleOwner.getLifecycle();
  }

  @NonNull
  @Override
  public ViewModelStore getViewModelStore() {
    return fragment.getViewModelStore();
  }

  public <T extends View> T findViewById3(@IdRes int id){
    BaseDialog baseDialog = fragment.dialog;
    // Strict mode throws before the dialog exists; otherwise null is returned, and findViewById4
    // and findViewById give the same result.
    if (baseDialog == null) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", "") +  this
                + KeyCombiner.combine("", ""));
      }
    }
    if (baseDialog != null) {
      return ((LMDialogImpl) baseDialog).findViewById3(id);
    }
    return null;
  }

  public <T extends View> T findViewById4(@IdRes int id) {
    return findViewById3(id);
  }

  public <T extends View> T findViewById(@IdRes int id) {
    return findViewById3(id);
  }

  public void showDialog(androidx.fragment.app.FragmentManager fragmentMgr, String tag) {
    show2(fragmentMgr, tag);
  }

  public void show(androidx.fragment.app.FragmentManager fragmentMgr, String tag) {
    show2(fragmentMgr, tag);
  }

  public Bundle getExtras(){
    return fragment.args.getBundle(KeyCombiner.combine("", ""));
  }

  /**
   * create dialog
   */
  public abstract BaseDialog createDialog(Context context);

  /**
   * 当前获得焦点的view
   * @return
   */
  public View getFocusedView(){
    BaseDialog baseDialog = fragment.dialog;
    if (baseDialog == null) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", "") +  this
                + KeyCombiner.combine("", ""));
      }
    }
    // Focus is searched from the window's parent view, and the result is null when there is no
    // dialog, no window, no parent view or no focused view.
    View parent = null;
    if (baseDialog!=null) {
      FloatingWindow floatingWindow = ((LMDialogImpl) baseDialog).windowDelegate;
      if (floatingWindow != null) {
        parent = floatingWindow.getParentView();
      }
    }
    if (parent != null){
      return parent.findFocus();
    }
    return null;
  }

  public FragmentManager getFragmentManager(){
    // Returns the fragment's child manager for nested fragments, and only while the fragment is
    // added.
    if (!fragment.isAdded()){
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", "") + this
                + KeyCombiner.combine("", ""));
      }
    }
    if (fragment.isAdded()){
      return fragment.getChildFragmentManager();
    }
    return null;
  }

  public LMDialogWindow getDialogHelper() {
    BaseDialog baseDialog = fragment.dialog;
    if (baseDialog == null) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", "") + this
                + KeyCombiner.combine("", ""));
      }
    }
    // Null when the dialog does not exist yet and strict mode is off.
    return baseDialog!=null?baseDialog.getWindow():null;
  }

  public boolean isShowing() {
    if (fragment.dialog != null) {
      // False before the dialog has been created.
      return fragment.dialog.isShow();
    }
    return false;
  }

  /**
   * The dialog is created: the lifecycle observer calls it with the proxy state saved before (or null).
   */
  @MainThread
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // A subclass overriding onCreate2 without calling super no longer reaches onRestoreState.
    onCreate2(savedInstanceState);
  }

  /** Looks up and fills the dialog's views; by default it hands on to {@link #onRestoreState(Bundle)}. */
  @MainThread
  public void onCreate2(@Nullable Bundle savedInstanceState) {
    onRestoreState(savedInstanceState);
  }

  @MainThread
  public void onStart() { }

  @MainThread
  public void onResume() { }

  @MainThread
  public void onPause() { }

  @MainThread
  public void onStop() { }

  @MainThread
  public void onDestroy() { }

  @MainThread
  public void onPrepare(){

  }

  @MainThread
  public void onRestoreState(@Nullable android.os.Bundle savedInstanceState){

  }

  @MainThread
  public void onShowing() {

  }

  @MainThread
  public void onHiding(){

  }

  @MainThread
  public void onEnter() {

  }

  @MainThread
  public void onExit(){

  }

  public void onVisibilityChanged2(boolean changed){

  }

  /**
   * @see LMDialogFragment#onRequestPermissionsResult(int, String[], int[])
   */
  @Deprecated
  public void onRequestPermissionsResult(int i, @NonNull String[] strings,
      @NonNull int[] ints) {

  }

  /**
   * @see LMDialogFragment#onConfigurationChanged(Configuration)
   */
  public void onConfigurationChanged(@NonNull Configuration newConfig){

  }

  /**
   *
   * @see {@link LMDialogFragment#onActivityResult(int, int, Intent)}
   * @param requestCode
   * @param resultCode
   * @param data
   */
  @Deprecated
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data){

  }

}
