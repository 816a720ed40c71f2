/*
 * Hosts a dialog built by a proxy inside a fragment, and the fragment shows nothing of its own
 * beyond the dialog's content view. onGetLayoutInflater does most of the work. It binds the proxy,
 * rebuilding it by reflection from the class name in the arguments when needed. It then creates
 * the dialog, restores saved state and wraps the dialog's callbacks so the proxy's listeners are
 * called too. onCreateView returns the window's content view only when that step marked the dialog
 * ready, and otherwise removes the fragment. onStart shows the dialog for proxies that are not
 * state proxies, onSaveInstanceState stores the window's view state in nested bundles, and
 * onDestroyView dismisses the dialog; the dismissed, dialogReady and saved-state fields carry
 * state between these callbacks in that order.
 */
package com.lorbenix.lmdialogcomponent;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleEventObserver;

import java.lang.reflect.Constructor;

import com.lorbenix.lmdialogcomponent.LMDialogConfig;
import app.dialog8.DialogLifecycleObserver;
import app.dialog8.FragmentDialogCallback;
import app.lang.KeyCombiner;
import app.dialog.presenter.CallbackAdapter;
import app.format.TextHelper;
import window.FloatingWindow;

/**
 * Fragment that hosts the dialog of a {@link LMDialogFragmentProxy}. When the proxy is not
 * passed in, it is recreated from the class name stored in the fragment arguments.
 */
public class LMDialogFragment extends Fragment {
  public static final String KEY_SAVED_STATE = KeyCombiner.combine("", "");
  public static final String KEY_PROXY_STATE = KeyCombiner.combine("", "");
  public static final String KEY_DIALOG_STATE = KeyCombiner.combine("", "");
  public static final String KEY_PROXY_CLASS_NAME;
  /**
   * Set once removal has begun or the view is destroyed, so removeFragment runs its transaction at
   * most once; onStart clears it again when a ready dialog is shown.
   */
  public boolean dismissed;
  /**
   * True only after onGetLayoutInflater finished every setup step; onCreateView and onStart check
   * it before touching the dialog, and it is reset in onDestroyView and at the start of each
   * onGetLayoutInflater.
   */
  public boolean dialogReady;
  /**
   * Created at most once through proxy.createDialog and kept across later view recreations,
   * because creation only happens while it is null.
   */
  public BaseDialog dialog;
  public Bundle savedDialogState;
  /** the same bundle as savedDialogState (the lifecycle observer reads it under this name) */
  public Bundle savedInstanceState;
  public LifecycleEventObserver lifecycleObserver = new DialogLifecycleObserver(this, 0);
  public LMDialogFragmentProxy proxy;
  /**
   * Either the fresh bundle made by the proxy constructor, into which the proxy writes its class
   * name and extras, or the bundle read back from getArguments on a recreated fragment.
   */
  public Bundle args;

  static {
    KeyCombiner.combine("", "");
    KEY_PROXY_CLASS_NAME = KeyCombiner.combine("", "");
  }

  /**
   * Used when the framework recreates the fragment; with no proxy no arguments are set here, and
   * onGetLayoutInflater rebuilds the proxy from the restored arguments.
   */
  public LMDialogFragment() {
    this(null);
  }

  public LMDialogFragment(LMDialogFragmentProxy proxy) {
    this.proxy = proxy;
    if (proxy != null){
      args = new Bundle();
      this.setArguments(args);
    }
  }

  /**
   * immediate selects commitAllowingStateLoss, which does not throw once the host state is saved;
   * commit would throw in that case. A second call returns early because dismissed is already
   * true.
   */
  public final void removeFragment(boolean immediate) {
    if (dismissed) {
      return;
    }
    dismissed = true;
    FragmentManager fragmentManager = getParentFragmentManager();
    if (fragmentManager != null) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.remove(this);
      if (immediate) {
        transaction.commitAllowingStateLoss();
      } else {
        transaction.commit();
      }
    }
  }

  /**
   * Results are forwarded only once a proxy is bound; on a recreated fragment the proxy stays null
   * until onGetLayoutInflater has loaded it.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (proxy != null) {
      proxy.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (proxy != null) {
      proxy.onConfigurationChanged(newConfig);
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // A ready dialog whose window has no content view throws in every mode, not just strict mode.
    if (dialog != null && ((LMDialogImpl) dialog).windowDelegate != null && dialogReady) {
      View view = ((LMDialogImpl) dialog).windowDelegate.getContentView();
      if (view == null) {
        throw new IllegalStateException(KeyCombiner.combine("", ""));
      }
      return view;
    } else {
      // Reached when setup failed or was skipped, for example when the proxy class could not be
      // loaded outside strict mode; the fragment removes itself at once and returns an empty
      // placeholder view.
      removeFragment(true);
      return new View(getContext());
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Marks the fragment dismissed and drops the restored bundles before dismissing the dialog, so
    // the next onGetLayoutInflater starts from clean state while keeping the same dialog object.
    dismissed = true;
    dialogReady = false;
    savedDialogState = null;
    this.savedInstanceState = null;
    if (dialog != null) {
      dialog.dismiss();
    }
  }

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cleared on every call so an earlier view's state is never reused; dialogReady is set again
    // only when every step below succeeds.
    savedDialogState = null;
    this.savedInstanceState = null;
    dialogReady = false;
    Context context = getContext();
    // Without a context no proxy or dialog can be built; outside strict mode the plain inflater is
    // returned and onCreateView then removes the fragment.
    if (context == null) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", "")
                + this
                + KeyCombiner.combine("", ""));
      }
      return inflater;
    }
    boolean findProxyFlag = true;
    if (proxy == null) {
      findProxyFlag = false;
      // On a recreated fragment, the stored class name is loaded with the context's class loader
      // and its public no-argument constructor is invoked, so a proxy subclass without one cannot
      // be restored.
      args = getArguments();
      if (args != null) {
        String clsName = args.getString(KEY_PROXY_CLASS_NAME);

        try {
          @SuppressWarnings("unchecked")
          Class<LMDialogFragmentProxy> cls = (Class<LMDialogFragmentProxy>) context.getClassLoader()
              .loadClass(clsName);
          Constructor<LMDialogFragmentProxy> constructor = cls.getConstructor();
          proxy = constructor.newInstance();
          findProxyFlag = true;
        } catch (Exception e) {
          // Any failure here leaves the proxy null and findProxyFlag false; strict mode throws
          // with the class name, otherwise the inflater is returned unchanged.
          KeyCombiner.combine("", "");
          e.toString();
          if (LMDialogConfig.instance.strictMode) {
            throw new IllegalStateException(
                TextHelper.newBuilder(clsName)
                    .append(
                        KeyCombiner.combine(
                            "", ""))
                    .append(clsName)
                    .append(
                        KeyCombiner.combine(
                            "", ""))
                    .toString());
          }
        }
      }
    }
    if (!findProxyFlag) {
      return inflater;
    }

    // Rebinds the proxy to this fragment; a proxy built by reflection created its own separate
    // fragment in its constructor, and that fragment is replaced here.
    proxy.context = context;
    proxy.fragment = this;
    proxy.dialogHolder = this;
    if (dialog == null) {
      dialog = proxy.createDialog(context);
    }
    if (dialog == null) {
      if (LMDialogConfig.instance.strictMode) {
        throw new IllegalStateException(
            KeyCombiner.combine("", ""));
      }
      return inflater;
    }

    // With reuse enabled and the dialog already visible, the method returns before dialogReady is
    // set, so onCreateView removes this fragment and leaves the visible dialog alone.
    if (LMDialogConfig.instance.reuseEnable && dialog.getContext().isDialogVisible()) {
      return inflater;
    }
    dialogReady = true;
    if (savedInstanceState != null){
      // Reads back the nested bundle that onSaveInstanceState wrote; it stays null on first
      // creation.
      savedDialogState = savedInstanceState.getBundle(KEY_SAVED_STATE);
      this.savedInstanceState = savedDialogState;
    }
    // 设置监听
    LMDialogImpl dialogImpl = (LMDialogImpl) dialog;
    // Each dialog callback is captured in a local before its field is replaced, and the
    // replacement calls the captured callback first, so callbacks set earlier on the dialog still
    // run.
    BaseDialog.CreateCallback onCreateCallback =  dialogImpl.onCreateCallback;
    boolean isStateProxy = proxy instanceof LMDialogFragmentStateProxy;
    // Only state proxies get this fragment's observer on their lifecycle and follow the fragment's
    // lifecycle; attaching also sets the owner's attached flag that onSaveInstanceState checks.
    if (isStateProxy){
      proxy.lifecycleOwner.getLifecycle().addObserver(lifecycleObserver);// 强制被监听生命周期
      proxy.lifecycleOwner.attachLifecycle(this.getLifecycle());// 监听fragment的生命周期
    }
    dialogImpl.onCreateCallback = new FragmentDialogCallback(this, onCreateCallback, isStateProxy);
    dialogImpl.onDismissCallback = new FragmentStateListener(this, isStateProxy);
    BaseDialog.DismissCallback onDismissCallback = dialogImpl.onDismissListenerCallback;
    dialogImpl.setOnShowListener(d -> {
      if (onDismissCallback != null) {
        onDismissCallback.onCancel(d);
      }
      if (proxy.onCancelListener != null) {
        proxy.onCancelListener.onCancel(proxy);
      }
    });
    BaseDialog.DismissListener onShowCallback = dialogImpl.onShowCallback;
    dialogImpl.setOnCancelListener(d -> {
      if (onShowCallback != null) {
        onShowCallback.onDismiss(d);
      }
      proxy.onHiding();
      if (proxy.onDismissListener != null) {
        proxy.onDismissListener.onDismiss(proxy);
      }
    });
    BaseDialog.NotifyConfig onKeyCallback = dialogImpl.onKeyCallback;
    dialogImpl.setOnTouchListener2(new CallbackAdapter(this, onKeyCallback, 5));
    BaseDialog.ShowListener onCancelCallback = dialogImpl.onCancelCallback;
    dialogImpl.setOnKeyListener(d -> {
      if (onCancelCallback != null) {
        onCancelCallback.onShow(d);
      }
      proxy.onShowing();
      if (proxy.onShowListener != null) {
        proxy.onShowListener.onShow(proxy);
      }
    });
    BaseDialog.KeyListener listener = dialogImpl.onKeyCallbackHandler;
    // A key counts as consumed if the dialog's earlier handler consumed it; only when it did not
    // is the proxy's onKeyListener asked, because of the short-circuit or.
    dialogImpl.onKeyCallbackHandler = (d, keyCode, e) -> (listener != null && listener.onKey(d, keyCode, e))
        || (proxy.onKeyListener != null && proxy.onKeyListener.onKey(proxy, keyCode, e));
    BaseDialog.Tag tag = dialogImpl.onVisibilityCallback;
    dialogImpl.onVisibilityCallback = new CallbackAdapter(this, tag, 6);

    return inflater;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[],
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (proxy != null) {
      proxy.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only proxies whose lifecycle owner was attached save anything, which in onGetLayoutInflater
    // happens only for state proxies.
    if (proxy != null && proxy.lifecycleOwner.attached) {
      // Layout written: outState[KEY_SAVED_STATE] holds KEY_PROXY_STATE with an empty bundle and
      // KEY_DIALOG_STATE, which holds a window bundle with the view hierarchy and the focused id.
      Bundle savedState = new Bundle();
      Bundle proxyState = new Bundle();
      savedState.putBundle(KEY_PROXY_STATE, proxyState);
      LMDialogImpl dialogImpl = (LMDialogImpl) dialog;
      Bundle dialogState = new Bundle();
      if (dialogImpl.created) {
        FloatingWindow floatingWindow = dialogImpl.windowDelegate;
        if (floatingWindow != null) {
          String windowKey = LMDialogImpl.KEY_WINDOW_STATE;
          Bundle windowState = new Bundle();
          View view = floatingWindow.getContentView();
          if (view != null) {
            SparseArray<Parcelable> hierarchyState = new SparseArray<>();
            view.saveHierarchyState(hierarchyState);
            windowState.putSparseParcelableArray(FloatingWindow.KEY_HIERARCHY_STATE, hierarchyState);
            View focusedView = view.findFocus();
            // A focused view without an id is skipped, because only an id lets the focused view be
            // found again after restore.
            if (focusedView != null && focusedView.getId() != View.NO_ID) {
              windowState.putInt(FloatingWindow.KEY_FOCUSED_ID, focusedView.getId());
            }
          }
          dialogState.putBundle(windowKey, windowState);
        }
      }
      savedState.putBundle(KEY_DIALOG_STATE, dialogState);
      outState.putBundle(KEY_SAVED_STATE, savedState);
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    if (dialog != null && dialogReady) {
      // Clearing dismissed lets a later removeFragment run its transaction again after the dialog
      // has been shown once more.
      dismissed = false;
      // state proxies show the dialog themselves in show2()
      if (!(proxy instanceof LMDialogFragmentStateProxy)) {
        dialog.show();
      }
    }
  }

}
